/*
 * Memory cache that wraps each stored bitmap in a weak reference, letting garbage collection
 * reclaim bitmaps nothing else holds.
 */
package com.nostra13.sinaimageloader.cache.memory.impl;

import android.graphics.Bitmap;

import com.nostra13.sinaimageloader.cache.memory.BaseMemoryCache;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class WeakMemoryCache extends BaseMemoryCache {

	@Override
	protected Reference<Bitmap> createReference(Bitmap value) {
		return new WeakReference<Bitmap>(value);
	}
}
