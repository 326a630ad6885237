package com.garrezo.insuarce.ui.image

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.garrezo.insuarce.ui.image.api.ImageLoadFactory
import com.garrezo.insuarce.ui.image.api.loadCircle
import kotlin.math.min

fun Int.dp2px(): Int {
    val dd = Resources.getSystem().displayMetrics.density
    // Uses the system display density and truncates. For example, 151 at density 2.75 gives 415.
    return (this * dd).toInt()
}

fun crop(bitmap: Bitmap, width: Int, height: Int): Bitmap {
    // If the bitmap is smaller than the requested size in either dimension, it is returned
    // uncropped.
    if (bitmap.width < width || bitmap.height < height) {
        return bitmap
    }
    // Centred crop: cutting 600x600 from 1000x800 starts at (200, 100).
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
    if (bitmap.width / 2 < radius || bitmap.height / 2 < radius) {
        r = min(bitmap.width, bitmap.height) / 2
    }
    val re = crop(bitmap, r * 2, r * 2)
    val bm = Bitmap.createBitmap(re.width, re.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bm)
    canvas.drawARGB(0, 0, 0, 0)
    val paint = Paint()
    paint.isAntiAlias = true
    canvas.drawCircle((bm.width / 2).toFloat(), (bm.height / 2).toFloat(), r.toFloat(), paint)
    val rect1 = Rect(0, 0, bm.width, bm.height)
    // SRC_IN keeps bitmap pixels only where the circle was drawn, leaving the corners transparent.
    paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(re, rect1, rect1, paint)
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

    // Anything starting with "http", https included, goes to the loader. Other strings are parsed
    // as a drawable resource id.
    if (url?.startsWith("http") == true) {

        ImageLoadFactory.getImageLoader().loadImage(this, url, placeHolder, fitWidth)
    } else {

        // A non-numeric url throws here. The error is only printed, and the view keeps its current
        // image.
        try {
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
