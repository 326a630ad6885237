/*
 * Gives the application Context, read from FrameworkApp.getInstance() on each access.
 */
package com.pelrezo.framework.util

import android.content.Context
import com.pelrezo.framework.FrameworkApp

/**
 * 应用级 Context
 */
object AppUtils {

    val context: Context
        get() = FrameworkApp.getInstance()
}
