// Stands in for the repackaged DKPlayer helper of this name (not part of the served library).
package com.garrezo.thirdparty.player.ui

import android.view.View
import android.view.ViewGroup

object Utils {
    /** Detaches the view from its parent, so it can be added elsewhere. */
    @JvmStatic
    fun removeViewFormParent(v: View?) {
        (v?.parent as? ViewGroup)?.removeView(v)
    }
}
