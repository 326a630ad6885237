/*
 * Loads images into ImageViews through Glide, and holds the bitmap helpers the loaders use.
 * GlideImageLoader is the ImageLoader that the ImageView.loadImage extension reaches for http URLs
 * through ImageLoadFactory. Each load method first drops the request when the view's context is an
 * Activity that is already destroyed, then builds one Glide request. Fit-width loads must wait
 * until the view has a width, because the target scales by it. crop, cropCircle and dp2px are
 * shared with TopCircleImageViewTarget.
 */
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
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import androidx.annotation.DrawableRes
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insuarce.ui.image.api.loadCircle
import kotlin.math.min

object GlideImageLoader : ImageLoader {


    override fun loadImage(
        imageView: ImageView?,
        url: String?,
        placeHolder: Int?,
        transType: Int?,
    ) {

        // Glide.with on a destroyed Activity throws, so these loads return early instead of
        // starting a request.
        if (imageView == null) return
        if (imageView.context is Activity) {
            if ((imageView.context as Activity).isDestroyed) return
        }

        // Only 0 turns on the cross-fade; null and every other value take the plain request below.
        if (transType == 0) {
            // A null placeHolder is passed to Glide as resource id 0, both for the placeholder and
            // for the error image.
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
        // A false fitWidth falls through to the ordinary loader; only true uses
        // FitWidthBitmapImageViewTarget.
        if (!fitWidth) {
            loadImage(imageView, url, placeHolder)
        } else {
            // FitWidthBitmapImageViewTarget divides by and scales from view.width, which is 0
            // before layout, so the load starts now only when a finished layout has given the view
            // its size.
            if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
                // The request is bound to the view's context rather than the view, and is decoded
                // as a Bitmap because the target needs its pixel width and density.
                Glide.with(imageView.context)
                    .asBitmap()
                    .load(url)
                    .placeholder(placeHolder ?: 0)
                    .error(placeHolder ?: 0)
                    .into(FitWidthBitmapImageViewTarget(imageView))
            } else {
                // Before layout, the load is deferred until the next layout pass reports the
                // view's bounds.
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
                        // The listener removes itself first, so later layout changes don't start
                        // the load again.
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

    /**
     * Reports the result through callbacks, with either the decoded bitmap or null.
     */
    override fun downloadImage(context: Context, url: String?, callbacks: (Bitmap?) -> Unit) {

        if (url.isNullOrBlank()) {
            // A null or blank URL answers at once on the calling thread, without a Glide request.
            callbacks.invoke(null)
        } else {
            Glide.with(context)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    // Nothing here keeps the bitmap, so there is nothing to release when Glide
                    // clears it.
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        // A failed load reports null, the same as a blank URL.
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

        // The top-rounded look comes from TopCircleImageViewTarget, which draws at its own fixed
        // 151dp size and 6dp radius.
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
        // Positions 0 and 1 both round the top corners, 2 rounds all four, and any other value
        // rounds the left side; every case uses a margin of 0.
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
        // CenterCrop runs before the rounding, so the corners are cut on the already cropped
        // image.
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
        // id is passed to Glide as a drawable resource id and decoded as an animated GIF.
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
        // The when covers every TransFormEnum value, and trans.radius is used only by the blur and
        // rounded-corner cases.
        val transformation = when (trans.trans) {
            ImageLoader.TransFormEnum.BlurTrans -> {
                BlurTransformation(imageView.context, trans.radius)
            }

            ImageLoader.TransFormEnum.CircleTrans -> {
                CircleCrop()
            }
            ImageLoader.TransFormEnum.RadiusTrans -> {
                RoundedCorners(trans.radius)
            }
        }

        // Unlike loadRoundImage, this path keeps the placeholder and error image and uses
        // transform instead of bitmapTransform.
        Glide.with(imageView)
            .load(url)
            .placeholder(placeHolder ?: 0)
            .error(placeHolder ?: 0)
            .transform(transformation)
            .into(imageView)
    }

    override fun loadTargetImage(imageView: ImageView?, url: String?) {
        if (imageView == null) return
        if (imageView.context is Activity) {
            if ((imageView.context as Activity).isDestroyed) return
        }
        // The result goes to a PopImageViewTarget for this view instead of into the view itself.
        Glide.with(imageView)
            .load(url)
            .into(
                PopImageViewTarget(imageView)
            )


    }
}

/**
 * Uses the system display density and truncates; for example, 6 at density 2.75 gives 16.5, which
 * becomes 16.
 */
fun Int.dp2px(): Int {
    val density = Resources.getSystem().displayMetrics.density
    return (this * density).toInt()
}

/**
 * Returns the bitmap unchanged when it is smaller than the target in either dimension, so the
 * result is not always width x height.
 */
fun crop(bitmap: Bitmap, width: Int, height: Int): Bitmap {
    if (bitmap.width < width || bitmap.height < height) {
        return bitmap
    }
    // The window is centered; for example, a 500x400 bitmap cropped to 200x200 starts at x = 150,
    // y = 100.
    val x = (bitmap.width - width) / 2
    val y = (bitmap.height - height) / 2
    return Bitmap.createBitmap(bitmap, x, y, width, height)
}

/**
 * 从图片中心裁剪出直径为radius*2的圆形图片
 * 如果原图宽或高的一半小于radius，以原图宽高最小值的一半作为半径
 */
fun cropCircle(bitmap: Bitmap, radius: Int): Bitmap {
    var r = radius
    // For example, a 300x200 bitmap with radius 150 fails the height check, so r becomes 100 and
    // the crop is 200x200 starting at x = 50.
    if (bitmap.width / 2 < radius || bitmap.height / 2 < radius) {
        r = min(bitmap.width, bitmap.height) / 2
    }
    // Since 2r never exceeds the smaller side, crop always cuts a 2r square here rather than
    // returning the original.
    val cropped = crop(bitmap, r * 2, r * 2)
    val bm = Bitmap.createBitmap(cropped.width, cropped.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bm)
    canvas.drawARGB(0, 0, 0, 0)
    val paint = Paint()
    paint.isAntiAlias = true
    // The circle is drawn first as a mask on the transparent canvas.
    canvas.drawCircle((bm.width / 2).toFloat(), (bm.height / 2).toFloat(), r.toFloat(), paint)
    val rect = Rect(0, 0, bm.width, bm.height)
    // SRC_IN keeps the bitmap's pixels only where the circle was drawn, leaving the corners
    // transparent.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(cropped, rect, rect, paint)
    return bm
}

/**
 * 对ImageView的扩展，用于加载并且显示ImageView
 * 加载网络图片或本地资源图片
 *
 * @param url    图片的url
 * @param placeHolder   默认展位图
 * @param fitWidth 图片是否要自适应ImageView的宽度
 */

fun ImageView.loadImage(
    url: String?,
    @DrawableRes placeHolder: Int? = null,
    fitWidth: Boolean = false,
) {

    // Both http and https URLs go to the factory's loader; any other string is treated as a
    // drawable resource id in text form.
    if (url?.startsWith("http") == true) {

        ImageLoadFactory.getImageLoader().loadImage(this, url, placeHolder, fitWidth)
    } else {

        try {
            // A non-numeric string throws NumberFormatException, which is caught and printed. A
            // null url does nothing. No placeholder is applied on this branch.
            val resources = url?.let { Integer.parseInt(it) }
            if (resources != null) {
                setImageResource(resources)
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }


    }
}

/** Plain form: a circle image when isCircle, else as ImageView.loadImage. */
@JvmName("loadImageOf")
fun loadImage(imageView: ImageView, url: String?, @DrawableRes placeHolder: Int? = null, isCircle: Boolean = false) =
    if (isCircle) imageView.loadCircle(url, placeHolder) else imageView.loadImage(url, placeHolder)
