package com.garrezo.insuarce.ui.image.api

import android.net.Uri
import java.io.File

/**
 * requestId is chosen by the caller. cancel(requestId) affects only the last request made with
 * that id, while cancelAll drops every request submitted through loadImageWithProgress.
 */
interface ImageProgressLoader {
    /**
     * onFail carries the exception, and onFinish marks the end of the download as a separate call.
     * onProgress values stay within 0 to 100.
     */
    interface Callback {
        /**
         * 开始请求
         */
        fun onStart()

        /**
         * 缓存未命中时调用，表示开始加载图像。
         * @param imageType 图像类型
         * @param image 图像文件
         */
        fun onCacheMiss(imageType: Int, image: File)

        /**
         * 表示可从缓存中获取指定类型的图像。
         * @param imageType 表示缓存命中的图像类型的索引
         * @param image 表示缓存中命中的图像
         */
        fun onCacheHit(imageType: Int, image: File)


        /**
         * 表示下载进度。
         * @param progress 范围在0到100的进度值
         */
        fun onProgress(progress: Int)

        /**
         * 下载成功时执行
         * @param image 目标下载的图片文件
         */
        fun onSuccess(image: File)

        /**
         * 下载失败时执行
         * @param error 表示下载失败的异常信息
         */
        fun onFail(error: Exception)

        /**
         * 下载结束时执行
         */
        fun onFinish()
    }


    /**
     * 从给定的URI异步加载图像。
     *
     * @param requestId      我们代表哪个请求调用此函数。这用于取消。
     * @param uri            资源地址
     * @param onlyRetrieveFromCache 检查磁盘缓存中条目的存在，但如果不存在，则不检索。
     * @param callback       指定如何通知调用者有关于此查询的加载进度的回调。
     */

    fun loadImageWithProgress(
        requestId: Int,
        uri: Uri,
        onlyRetrieveFromCache: Boolean,
        callback: Callback
    )

    /**
     * 获取指定的链接uri的原始图像文件，检查缓存中是否已存在，若不存在，将下载它以保存到缓存中。
     */
    fun prefetch(uri: Uri)

    /**
     * 取消所有现有由loadImageWithProgress提交的请求。
     */
    fun cancelAll()

    /**
     * 取消由requestId提供的任何请求ID的最后请求，该请求ID由此加载程序独有
     */
    fun cancel(requestId: Int)
}
