// Stands in for the repackaged DKPlayer class of this name; hands on to the served DKPlayer (xyz.doikki.android.dkplayer).
package com.garrezo.thirdparty.player.control.render

typealias RenderViewFactory = xyz.doikki.videoplayer.render.RenderViewFactory
