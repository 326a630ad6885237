/*
 * Clears Glide's memory cache, then its disk cache on a new thread.
 */
package com.garrezo.insuarce.ui.image

import android.content.Context
import com.bumptech.glide.Glide

class GlideImageManager {
    companion object {
        fun cleanCache(context: Context) {
            // Glide requires clearMemory to run on the main thread.
            Glide.get(context).clearMemory()
            //clearDiskCache不能在主线程中调用,会报错
            Thread { Glide.get(context).clearDiskCache() }.start()
        }
    }
}
