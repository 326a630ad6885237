/*
 * Module initialization hook that installs a global video player configuration using the
 * ExoPlayer-backed factory, with logging off and playback allowed on mobile networks.
 */
package com.garrezo.insurance.video

import android.content.Context
import com.sina.app_common.IBaseModule
import com.garrezo.thirdparty.player.control.player.VideoViewConfig
import com.garrezo.thirdparty.player.control.player.VideoViewManager
import com.garrezo.thirdparty.player.exo.ExoMediaPlayerFactory

class VideoModule : IBaseModule {
    companion object {
        private const val TAG = "TestModule"
    }

    override fun init(context: Context) {
        super.init(context)
        VideoViewManager.setConfig(
            VideoViewConfig.newBuilder()
                // 使用ExoPlayer解码
                .setLogEnabled(false).setPlayOnMobileNetwork(true)
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build()
        )
    }

    override fun getModuleName(): String {
        // The reported module name is the TAG value "TestModule", not a name derived from the
        // class.
        return TAG
    }
}
