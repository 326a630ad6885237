package com.garrezo.insurance.video.pip

/**
 * A tap on the float window: "enter" goes back to the live room, "close" closes the window.
 */
interface Click {
    fun onClick(name: String)
}
