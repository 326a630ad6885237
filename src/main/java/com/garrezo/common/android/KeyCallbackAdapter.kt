/*
 * No-op KeyCallback to extend when only one of the two key events is needed.
 */
package com.garrezo.common.android

import android.view.KeyEvent

open class KeyCallbackAdapter : KeyCallback {

    override fun onKeyDown(keyCode: Int, event: KeyEvent?) {
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?) {
    }

}
