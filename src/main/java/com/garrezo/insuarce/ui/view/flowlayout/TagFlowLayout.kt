package com.garrezo.insuarce.ui.view.flowlayout

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.internal.FlowLayout

/**
 * Tag container that lays its children out in rows, wrapping to a new row when one is full.
 */
open class TagFlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FlowLayout(context, attrs)
