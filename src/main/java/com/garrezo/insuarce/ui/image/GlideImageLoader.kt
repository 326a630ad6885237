package com.garrezo.insuarce.ui.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.garrezo.insuarce.ui.image.api.ImageLoader
import com.garrezo.insuarce.ui.image.transformation.BlurTransformation

object GlideImageLoader : ImageLoader {


    override fun loadImage(
        imageView: ImageView?,
        url: String?,
        placeHolder: Int?,
        transType: Int?,
    ) {

        // Glide.with refuses a destroyed Activity, so loads for a finished screen return early.
        if (imageView == null) return
        if (imageView.context is Activity) {
            if ((imageView.context as Activity).isDestroyed) return
        }

        // Only transType 0 gets an explicit cross-fade. Any other value, including null, loads
        // without a transition option.
        if (transType == 0) {
            Glide.with(imageView)
                .load(url)
                .placeholder(placeHolder ?: 0)
                .error(placeHolder ?: 0)
                .transition(
                    DrawableTransitionOptions.withCrossFade(
                        DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                    )
                )
                .into(imageView)
        } else {
            Glide.with(imageView)
                .load(url)
                .placeholder(placeHolder ?: 0)
                .error(placeHolder ?: 0)
                .into(imageView)
        }
    }

    override fun loadImage(
        imageView: ImageView,
        url: String?,
        placeHolder: Int?,
        fitWidth: Boolean,
    ) {
        if (imageView.context is Activity) {
            if ((imageView.context as Activity).isDestroyed) return
        }
        if (!fitWidth) {
            loadImage(imageView, url, placeHolder)
        } else {
            // FitWidthBitmapImageViewTarget reads view.width, so the load starts only once the
            // view has a laid-out width. Otherwise it waits for the next layout pass.
            if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
                Glide.with(imageView.context)
                    .asBitmap()
                    .load(url)
                    .placeholder(placeHolder ?: 0)
                    .error(placeHolder ?: 0)
                    .into(FitWidthBitmapImageViewTarget(imageView))
            } else {
                imageView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int,
                    ) {
                        // Removing the listener first makes the load run once, not on every later
                        // layout change.
                        imageView.removeOnLayoutChangeListener(this)
                        Glide.with(imageView.context)
                            .asBitmap()
                            .load(url)
                            .placeholder(placeHolder ?: 0)
                            .error(placeHolder ?: 0)
                            .into(FitWidthBitmapImageViewTarget(imageView))
                    }
                })
            }
        }
    }

    override fun downloadImage(context: Context, url: String?, callbacks: (Bitmap?) -> Unit) {

        // A null or blank url reports null at once without starting a request.
        if (url.isNullOrBlank()) {
            callbacks.invoke(null)
        } else {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    // The bitmap is only handed to callbacks, so nothing is held here to drop when
                    // Glide clears the target.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // Failure reports null, the same value the callback gets for a blank url.
                        callbacks.invoke(null)
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?,
                    ) {
                        Log.e("download", true.toString())
                        callbacks.invoke(resource)
                    }
                })
        }
    }

    fun loadTopRoundImage(
        imageView: ImageView?,
        url: String?,
        radius: Int,
        width: Int,
        height: Int,
    ) {
        if (imageView == null) return
        if (imageView.context is Activity) {
            if ((imageView.context as Activity).isDestroyed) return
        }

        // TopCircleImageViewTarget crops the result to a 151dp square and rounds only its top
        // corners by 6dp.
        Glide.with(imageView)
            .asBitmap()
            .load(url)
            .into(TopCircleImageViewTarget(imageView))
    }

    override fun loadRoundImage(
        imageView: ImageView?,
        url: String?,
        radius: Int,
        position: Int,
    ) {
        // Positions 0 and 1 round the top corners, 2 rounds all corners, and any other value
        // rounds the left ones. The margin is always 0.
        val transform = when (position) {
            0 -> {
                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP)
            }
            1 -> {
                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.TOP)
            }
            2 -> {
                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.ALL)
            }
            else -> {
                RoundedCornersTransformation(radius, 0, RoundedCornersTransformation.CornerType.LEFT)
            }
        }
        // CenterCrop runs first, so corners are cut on the already cropped image.
        val options = MultiTransformation(CenterCrop(), transform)
        if (imageView == null) return
        if (imageView.context is Activity) {
            if ((imageView.context as Activity).isDestroyed) return
        }
        Glide.with(imageView)
            .load(url)
            .apply(RequestOptions.bitmapTransform(options))
            .into(imageView)
    }


    override fun loadGifImage(
        imageView: ImageView?,
        id: Int?,
        corner: Int?,
    ) {
        if (imageView == null) return
        if (imageView.context is Activity) {
            if ((imageView.context as Activity).isDestroyed) return
        }
        Glide.with(imageView)
            .asGif()
            .load(id)
            .into(imageView)
    }

    override fun loadImage(
        imageView: ImageView?,
        url: String?,
        trans: ImageLoader.TransFormType,
        placeHolder: Int?,
    ) {
        if (imageView == null) return
        if (imageView.context is Activity) {
            if ((imageView.context as Activity).isDestroyed) return
        }
        // This when is used as a value and must be exhaustive, so a new TransFormEnum entry has to
        // be handled here.
        val t = when (trans.trans) {
            ImageLoader.TransFormEnum.BlurTrans -> {
                BlurTransformation(imageView.context, trans.radius)
            }

            ImageLoader.TransFormEnum.CircleTrans -> {
                CircleCrop()
            }
            ImageLoader.TransFormEnum.RadiusTrans -> {
                // RoundedCorners takes its radius in pixels.
                RoundedCorners(trans.radius)
            }
        }

        Glide.with(imageView)
            .load(url)
            .placeholder(placeHolder ?: 0)
            .error(placeHolder ?: 0)
            .transform(t)
            .into(imageView)
    }

    override fun loadTargetImage(imageView: ImageView?, url: String?) {
        if (imageView == null) return
        if (imageView.context is Activity) {
            if ((imageView.context as Activity).isDestroyed) return
        }
        Glide.with(imageView)
            .load(url)
            .into(
                PopImageViewTarget(imageView)
            )


    }
}
