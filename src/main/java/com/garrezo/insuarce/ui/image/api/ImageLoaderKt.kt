@file:JvmName("ImageLoaderKt")

package com.garrezo.insuarce.ui.image.api

import android.widget.ImageView
import com.garrezo.lib.ext.dp2px

/**
 * 加载圆角图片，radius表示圆角，单位dp
 */
fun ImageView.loadRound(url: String?, radius: Int) {
    // The radius is given in dp and converted to px here. Position 2 is all corners in
    // loadRoundImage's position codes.
    ImageLoadFactory.getImageLoader().loadRoundImage(this, url, radius.dp2px(), 2)
}

@JvmName("loadRoundOf")
fun loadRound(imageView: ImageView, url: String?, radius: Int) = imageView.loadRound(url, radius)

/**
 * 加载圆形图片
 */
fun ImageView.loadCircle(url: String?, resourceId: Int? = null) {
    // resourceId is passed on as the placeholder, and the radius is 0 for CircleTrans.
    ImageLoadFactory.getImageLoader()
        .loadImage(this, url, ImageLoader.TransFormType(ImageLoader.TransFormEnum.CircleTrans, 0), resourceId)
}

/**
 * 加载模糊图片
 */
fun ImageView.loadBlur(url: String?) {
    // The blur strength is fixed at 25, and no placeholder is passed.
    ImageLoadFactory.getImageLoader().loadImage(this, url, ImageLoader.TransFormType(ImageLoader.TransFormEnum.BlurTrans, 25))
}
