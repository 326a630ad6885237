/*
 * Sets Glide's cache sizes as the app's AppGlideModule. The disk cache sits in the app's internal
 * cache directory under the folder name "Glide" and is capped at IMAGE_DISK_CACHE_MAX_SIZE. The
 * memory cache and the bitmap pool are each 1.2 times the sizes that MemorySizeCalculator picks
 * for the device. Manifest parsing is turned off, so GlideModule entries declared in manifests are
 * not loaded.
 */
package com.garrezo.insuarce.ui.image

import android.content.Context
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator
import com.bumptech.glide.module.AppGlideModule

/**
 * GlideImageModule 缓存相关配置
 */
@GlideModule
class QJGlideModule : AppGlideModule() {

    /**
     * 100 * 1024 * 1024 is 104,857,600 bytes, which the factory takes as a Long.
     */
    companion object {
        //硬盘缓存大小(单位 Byte)
        const val IMAGE_DISK_CACHE_MAX_SIZE = 100 * 1024 * 1024
    }

    /**
     * Glide calls this once while building its singleton, before any request, so these sizes hold
     * for every load.
     */
    override fun applyOptions(context: Context, builder: GlideBuilder) {
        /**
         * 设置磁盘缓存大小
         */
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, "Glide", IMAGE_DISK_CACHE_MAX_SIZE.toLong()))


        /**
         * 内存缓存和 Bitmap 池的大小根据应用程序可用的内存自动调整大小。
         * 可以通过实现 AppGlideModule 来更改 MemorySizeCalculator#Builder 构造函数中的因子和最大大小。
         * setMemoryCache(): 设置图片内存缓存
         * setBitmapPool(): 设置Bitmap对象池
         * 详看 `GlideModule`
         */

        //计算默认的内存缓存和Bitmap池大小
        val memoryCalculator = MemorySizeCalculator.Builder(context).build()
        val defaultMemoryCacheSize = memoryCalculator.memoryCacheSize
        val defaultBitmapPoolSize = memoryCalculator.bitmapPoolSize
        // For example, a default of 40,000,000 bytes becomes 48,000,000. The product is truncated
        // to Int and then widened to Long.
        builder.setMemoryCache(LruResourceCache((defaultMemoryCacheSize * 1.2).toInt().toLong()))
        builder.setBitmapPool(LruBitmapPool((defaultBitmapPoolSize * 1.2).toInt().toLong()))
    }


    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
