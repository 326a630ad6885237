package com.pelrezo.framework.ui.widget;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * 自定义Gif加载监听
 */
public interface GifLoadResultListener {
    /**
     * 返回已加载的Gif集合
     *
     * @return
     */
    public Map<String, ByteBuffer> getGifsMap();

    /**
     * Gif下载完成回调
     *
     * @param uuid
     * @param buffer
     */
    public void onGifDownloaded(String uuid, ByteBuffer buffer);

    /**
     * 错误回调
     *
     * @param exception
     */
    public void onDownloadFailed(Exception exception);

}
