/*
 * Declares the image-loading operations: plain, transformed, fit-width, rounded-corner, GIF and
 * target loads, plus downloading to a Bitmap. The top-level extensions below fetch the
 * implementation from ImageLoadFactory on every call. They map rounded, circle and blur requests
 * onto loadRoundImage or the TransFormType overload.
 */
package com.garrezo.insuarce.ui.image.api

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.garrezo.lib.ext.dp2px

interface ImageLoader {

    enum class TransFormEnum {
        CircleTrans, BlurTrans, RadiusTrans
    }

    /**
     * What radius means depends on trans: loadCircle passes 0, and loadBlur passes 25.
     */
    class TransFormType(val trans: TransFormEnum, val radius: Int = 0)

    /**
     * With only imageView and url given, Kotlin resolves to this overload, with placeHolder null
     * and transType -1.
     */
    fun loadImage(
        imageView: ImageView?,
        url: String?,
        placeHolder: Int? = null,
        transType: Int? = -1
    )

    fun loadImage(imageView: ImageView?, url: String?, trans: TransFormType, placeHolder: Int? = null)

    /**
     * Unlike the other overloads, imageView is non-null here. fitWidth has no default, so skipping
     * placeHolder needs a named argument.
     */
    fun loadImage(imageView: ImageView, url: String?, placeHolder: Int? = null, fitWidth: Boolean)

    fun downloadImage(context: Context, url: String?, callbacks: (Bitmap?) -> Unit)

    /**
     * @param position 1：左上，2：右上，3：右下，4：左下, 0:全部
     */
    fun loadRoundImage(imageView: ImageView?, url: String?, radius: Int, position: Int = 0)

    fun loadGifImage(imageView: ImageView?, id: Int?, corner: Int? = null)

    fun loadTargetImage(imageView: ImageView?, url: String?)
}

/**
 * 加载圆角图片，radius表示圆角，单位dp
 */
fun ImageView.loadRound(url: String?, radius: Int) {
    // The radius is given in dp and converted to px here. Position 2 is all corners in
    // loadRoundImage's position codes.
    ImageLoadFactory.getImageLoader().loadRoundImage(this, url, radius.dp2px(), 2)
}

/**
 * Both loadRound functions would compile to a static loadRound(ImageView, String, int), so this
 * one takes another JVM name.
 */
@JvmName("loadRoundOf")
fun loadRound(imageView: ImageView, url: String?, radius: Int) = imageView.loadRound(url, radius)

/**
 * 加载圆形图片
 */
fun ImageView.loadCircle(url: String?, resourceId: Int? = null) {
    // resourceId is passed as the placeholder, and the radius of 0 is carried but not needed for a
    // circle.
    ImageLoadFactory.getImageLoader()
        .loadImage(this, url, ImageLoader.TransFormType(ImageLoader.TransFormEnum.CircleTrans, 0), resourceId)
}

/**
 * 加载模糊图片
 */
fun ImageView.loadBlur(url: String?) {
    // placeHolder is left at its null default, so no placeholder is requested.
    ImageLoadFactory.getImageLoader().loadImage(this, url, ImageLoader.TransFormType(ImageLoader.TransFormEnum.BlurTrans, 25))
}
