/*
 * Listener that BaseActivity calls for each key press and key release it receives.
 */
package com.garrezo.common.android

import android.view.KeyEvent

interface KeyCallback {

    fun onKeyDown(keyCode: Int, event: KeyEvent?)

    fun onKeyUp(keyCode: Int, event: KeyEvent?)

}
