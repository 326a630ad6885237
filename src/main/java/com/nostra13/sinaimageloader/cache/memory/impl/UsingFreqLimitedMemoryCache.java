/*
 * Size-limited bitmap cache that keeps a read count for each bitmap in a synchronized map
 * alongside the parent's storage. put sets the count to 0, get adds one, and remove and clear drop
 * entries. removeNext picks the bitmap with the lowest count and stops tracking it.
 */
package com.nostra13.sinaimageloader.cache.memory.impl;

import android.graphics.Bitmap;

import com.nostra13.sinaimageloader.cache.memory.LimitedMemoryCache;

import java.util.Collections;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Cache which uses for storing weak references to bitmaps. Provides least frequently used logic.
 */
public class UsingFreqLimitedMemoryCache extends LimitedMemoryCache {

	/**
	 * Keyed by the bitmap rather than the cache key, so one bitmap stored under two keys has a
	 * single count, which each put resets to 0.
	 */
	private final Map<Bitmap, Integer> usingCounts = Collections.synchronizedMap(new HashMap<Bitmap, Integer>());

	public UsingFreqLimitedMemoryCache(int sizeLimit) {
		super(sizeLimit);
	}

	@Override
	public boolean put(String key, Bitmap value) {
		if (super.put(key, value)) {
			usingCounts.put(value, 0);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public Bitmap get(String key) {
		Bitmap value = super.get(key);
		// Increment usage count for value if value is contained in hardCahe
		if (value != null) {
			Integer usageCount = usingCounts.get(value);
			if (usageCount != null) {
				usingCounts.put(value, usageCount + 1);
			}
		}
		return value;
	}

	@Override
	public Bitmap remove(String key) {
		// Looks the value up through super.get so that removing it does not add to its count, and
		// drops the count before the parent entry goes.
		Bitmap value = super.get(key);
		if (value != null) {
			usingCounts.remove(value);
		}
		return super.remove(key);
	}

	@Override
	public void clear() {
		usingCounts.clear();
		super.clear();
	}

	@Override
	protected int getSize(Bitmap value) {
		// Bytes per row times rows, e.g. 400-byte rows × 100 rows = 40,000 bytes.
		return value.getRowBytes() * value.getHeight();
	}

	@Override
	protected Bitmap removeNext() {
		Integer minUsageCount = null;
		Bitmap leastUsedValue = null;
		Set<Map.Entry<Bitmap, Integer>> entries = usingCounts.entrySet();
		// Iterating a synchronized map's entry set needs the map's own lock. On ties the first
		// entry seen wins, so {A:3, B:1, C:1} yields B or C by hash order.
		synchronized (usingCounts) {
			for (Map.Entry<Bitmap, Integer> entry : entries) {
				if (leastUsedValue == null) {
					leastUsedValue = entry.getKey();
					minUsageCount = entry.getValue();
				} else {
					Integer lastValueUsage = entry.getValue();
					if (lastValueUsage < minUsageCount) {
						minUsageCount = lastValueUsage;
						leastUsedValue = entry.getKey();
					}
				}
			}
		}
		usingCounts.remove(leastUsedValue);
		return leastUsedValue;
	}

	@Override
	protected Reference<Bitmap> createReference(Bitmap value) {
		return new WeakReference<Bitmap>(value);
	}
}
