/*
 * Provides an ImageLoader whose every method has an empty body, so any call leaves the ImageView
 * untouched and shows no placeholder. ImageLoadFactory hands it out only when its isModuleBuild
 * flag is true.
 */
package com.garrezo.insuarce.ui.image.api

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

class EmptyImageLoader : ImageLoader {
    override fun loadImage(
        imageView: ImageView?,
        url: String?,
        placeHolder: Int?,
        transType: Int?
    ) {
    }

    override fun loadImage(imageView: ImageView, url: String?, placeHolder: Int?, fitWidth: Boolean) {
    }

    override fun loadImage(imageView: ImageView?, url: String?, trans: ImageLoader.TransFormType, placeHolder: Int?) {
    }

    /**
     * The callback is never invoked, not even with null, so a caller waiting on it gets no result.
     */
    override fun downloadImage(context: Context, url: String?, callbacks: (Bitmap?) -> Unit) {
    }

    override fun loadRoundImage(imageView: ImageView?, url: String?, radius: Int, position: Int) {
    }

    override fun loadGifImage(imageView: ImageView?, id: Int?, corner: Int?) {
    }

    override fun loadTargetImage(imageView: ImageView?, url: String?) {
    }
}
