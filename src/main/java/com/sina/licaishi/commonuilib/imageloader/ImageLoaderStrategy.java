package com.sina.licaishi.commonuilib.imageloader;

import android.widget.ImageView;

/**
 * Image-loading contract. Overloads differ only in which placeholder, error image and border they
 * supply, and the implementation picks the defaults.
 */
public interface ImageLoaderStrategy {

    /**
     * Circular image with no placeholder, error image or border.
     */
    void loadCircleImage(ImageView imgView, String url);

    /**
     * @param placeHolder 默认图
     *                    显示圆形图
     */
    void loadCircleImage(ImageView imgView, String url, int placeHolder);

    /**
     * @param placeHolder 默认图
     * @param errorHolder 加载失败显示的图片
     *                    显示圆形图
     */
    void loadCircleImage(ImageView imgView, String url, int placeHolder, int errorHolder);

    /**
     * @param borderWidth 边框的宽度
     * @param borderColor 边框的颜色
     *                    显示圆形图
     */
    void loadCircleImage(ImageView imgView, String url, float borderWidth, int borderColor);

    /**
     * @param placeHolder 默认图
     * @param borderWidth 边框的宽度
     * @param borderColor 边框的颜色
     *                    显示圆形图
     */
    void loadCircleImage(ImageView imgView, String url, int placeHolder, float borderWidth, int borderColor);

    /**
     * @param placeHolder 默认图
     * @param errorHolder 加载失败时的图
     * @param borderWidth 边框的宽度
     * @param borderColor 边框的颜色
     *                    显示圆形图
     */
    void loadCircleImage(ImageView imgView, String url, int placeHolder, int errorHolder, float borderWidth, int borderColor);


    /**
     * Plain image with no placeholder or error image.
     */
    void loadImage(ImageView imgView, String url);

    /**
     * @param placeHolder 默认图
     */
    void loadImage(ImageView imgView, String url, int placeHolder);

    /**
     * @param placeHolder 默认图
     * @param errorHolder 加载失败时的图
     */
    void loadImage(ImageView imgView, String url, int placeHolder, int errorHolder);
    /**
     * @param placeHolder 默认图
     * @param errorHolder 加载失败时的图
     * @param isCenterCrop 是否剪切
     */
    void loadImage(ImageView imgView, String url, int placeHolder, int errorHolder, boolean isCenterCrop);

    /**
     * 显示圆角图
     */
    void loadRoundImage(ImageView imgView, String url, float radius);

    /**
     * @param placeHolder 默认图
     *                    显示圆角图
     */
    void loadRoundImage(ImageView imgView, String url, int placeHolder, float radius);

    /**
     * @param placeHolder 默认图
     * @param errorHolder 加载失败时的图
     *                    显示圆角图
     */
    void loadRoundImage(ImageView imgView, String url, int placeHolder, int errorHolder, float radius);

    /**
     * 加载大图, 按图片比例调整高度
     * @param placeHolder 默认图
     * @param errorHolder 加载失败时的图
     */
    void loadImageOriginal(ImageView imgView, String url, int placeHolder, int errorHolder);
}
