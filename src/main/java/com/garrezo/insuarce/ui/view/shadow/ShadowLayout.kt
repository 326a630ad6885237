package com.garrezo.insuarce.ui.view.shadow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A frame around its content; the shadow it is named for is drawn as the layout's background.
 */
class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
