/*
 * Gives the player a render view that wraps a new TextureRenderView in SwipeVideoRenderView on
 * each createRenderView call, and create() simply builds the factory.
 */
package com.garrezo.insurance.video.swipe.ui

import android.content.Context

import com.garrezo.thirdparty.player.control.render.IRenderView
import com.garrezo.thirdparty.player.control.render.RenderViewFactory
import com.garrezo.thirdparty.player.control.render.TextureRenderView

class SwipeVideoRenderViewFactory : RenderViewFactory() {

    override fun createRenderView(context: Context): IRenderView? {
        return SwipeVideoRenderView(TextureRenderView(context))
    }

    companion object {
        fun create(): SwipeVideoRenderViewFactory {
            return SwipeVideoRenderViewFactory()
        }
    }
}
