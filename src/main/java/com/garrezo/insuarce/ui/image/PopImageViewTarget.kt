/*
 * Glide target that sets the loaded drawable and then pops the view in.
 */
package com.garrezo.insuarce.ui.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Shows the loaded image with a short scale-up from half size.
 */
class PopImageViewTarget(view: ImageView) : DrawableImageViewTarget(view) {

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        super.onResourceReady(resource, transition)
        // The scale is reset after super sets the image, so each load starts at half size and
        // grows to full over 300 ms.
        view.scaleX = 0.5f
        view.scaleY = 0.5f
        view.animate().scaleX(1f).scaleY(1f).setDuration(300).start()
    }
}
