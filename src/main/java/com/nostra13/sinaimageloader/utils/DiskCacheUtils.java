package com.nostra13.sinaimageloader.utils;

import com.nostra13.sinaimageloader.cache.disc.DiskCache;

import java.io.File;

/**
 * Utility for Disk cache
 */
public final class DiskCacheUtils {

	private DiskCacheUtils() {
	}

	/** Returns {@link File} of cached image. Can return <b>null</b> if image was not cached. */
	public static File findInCache(String imageUri, DiskCache diskCache) {
		File image = diskCache.get(imageUri);
		// The cache may map a URI to a path with no file on disk, so existence is checked.
		return (image != null && image.exists()) ? image : null;
	}

	/** Removes image file associated with incoming URI. */
	public static boolean removeFromCache(String imageUri, DiskCache diskCache) {
		File image = diskCache.get(imageUri);
		// False when no file exists or delete fails.
		return image != null && image.exists() && image.delete();
	}
}
