/*
 * Chooses the ImageLoader implementation. Since isModuleBuild is fixed at false, every lookup
 * returns GlideImageLoader.
 */
package com.garrezo.insuarce.ui.image.api

import com.garrezo.insuarce.ui.image.GlideImageLoader

class ImageLoadFactory private constructor() {

    companion object {
        private val isModuleBuild = false

        /**
         * Renamed for Java because the property's default getter, getImageLoader(), would clash
         * with the function below.
         */
        @get:JvmName("imageLoaderValue")
        val imageLoader: ImageLoader
            get() = getImageLoader()

        fun getImageLoader(): ImageLoader {
            // A new EmptyImageLoader is built on each call, while GlideImageLoader is referenced
            // as a single shared object.
            return if (isModuleBuild) EmptyImageLoader() else GlideImageLoader
        }
    }

}
