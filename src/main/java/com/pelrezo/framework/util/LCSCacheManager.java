/*
 * Stores strings as Base64 text in files named from MD5Utils.hexdigest of a URL, in a fixed
 * subfolder of external storage when it is mounted, otherwise of the app cache directory. Reads
 * return the decoded text only when the file's age is within a given timeout, and null otherwise.
 * Writing, reading and removal all locate the file through getCacheFile, while cleanup sweeps both
 * folders and deletes files older than a given age.
 */
package com.pelrezo.framework.util;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.io.File;

public class LCSCacheManager {
	/**
	 * 尽量不使用系统缓存
	 */
	public static final int CONFIG_NO_CACHE = 0;
	/**
	 * Two minutes in milliseconds: 2 * 60 * 1000 = 120000.
	 */
	public static final int CONFIG_CACHE_TIMEOUT = 2 * 60 * 1000;
	
	/**
	 * 1天
	 */
	public static final int CACHE_DURATION_ONE_DAY = 24 * 60 * 60 * 1000;

	/**
	 * 设置api内容
	 * @param context
	 * @param content
	 * @param cacheUrl
	 */
	public static void setContentCache(Context context, String content, String cacheUrl) {
		File cacheFile = getCacheFile(context, cacheUrl);
		try {
			// Any failure is only printed, so the caller cannot tell that nothing was cached.
			FileUtils.writeTextFile(cacheFile, Base64.encodeToString(content.getBytes(), Base64.DEFAULT));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * 获取api内容（无超时限制）
	 * @param context
	 * @param cacheUrl
	 * @return
	 */
	public static String getContentCache(Context context, String cacheUrl) {
		// A timeout of Long.MAX_VALUE accepts any file whose age is not negative.
		return getContentCache(context, cacheUrl, Long.MAX_VALUE);
	}
	/**
	 * 获取api内容（某段时间以内）
	 * @param context
	 * @param cacheUrl
	 * @param cacheTimeOut
	 * @return
	 */
	public static String getContentCache(Context context, String cacheUrl, long cacheTimeOut) {
		File cacheFile = getCacheFile(context, cacheUrl);
		if(cacheFile.exists()) {
			long currentTime = System.currentTimeMillis();
			//如果这个api缓存时间大于超时时间不取
			long lastModified = cacheFile.lastModified();
			// The age must fall between 0 and the timeout inclusive, so a file dated in the future
			// is rejected; with a timeout of 120000, a file written 90000 ms ago is returned,
			// while one written 130000 ms ago gives null.
			if(currentTime - lastModified >= 0 &&
					currentTime - lastModified <= cacheTimeOut) {
				try {
					// A read or decode failure also gives null, just like a miss.
					byte input[] = Base64.decode(FileUtils.readTextFile(cacheFile).getBytes(), Base64.DEFAULT);
					return new String(input);
				} catch (Exception e) {
					e.printStackTrace();
					return null;
				}
			}
		}
		return null;
	}
	
	public static File getCacheFile(Context context, String cacheUrl) {
		File file = null;
		// The folder depends on the storage state at call time, so text written while external
		// storage was mounted is not found after it unmounts.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			File dir = new File(Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/"+"sina/licaishi/framework/cache/");
			if(!dir.exists()) {
				dir.mkdirs();
			}
			file = new File(dir.getAbsolutePath() 
					+ "/" + MD5Utils.hexdigest(cacheUrl));
		} else {
			File dir = new File(context.getCacheDir()
					.getAbsolutePath() + "/"+"sina/licaishi/framework/cache/");
			if(!dir.exists()) {
				dir.mkdirs();
			}
			file = new File(dir.getAbsolutePath() 
					+ "/" + MD5Utils.hexdigest(cacheUrl));
		}
		return file;
	}
	
	public static boolean removeCacheFile(Context context, String cacheUrl) {
		File cacheFile = getCacheFile(context, cacheUrl);
		if(cacheFile.exists()) {
			// False covers both an absent file and a failed delete.
			return cacheFile.delete();
		}
		return false;
	}
	
	public static void cleanCacheFile(Context context) {
		// Three days is 3 * 86400000 = 259200000 ms.
		cleanCacheFile(context, 3 * CACHE_DURATION_ONE_DAY);
	}
	
	/**
	 * 清理缓存文件
	 * @param context
	 * @param daytime
	 */
	public static void cleanCacheFile(Context context, long daytime) {
		File sina_path = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/"+"sina/licaishi/framework/cache/");
		File sina_inner_path = new File(context.getCacheDir()
				.getAbsolutePath() + "/"+"sina/licaishi/framework/cache/");
		//find all
		String[] names = sina_path.list();
		// list() gives null for a missing folder, and that folder is then skipped.
		if(names != null) {
			for(String name : names) {
				File file = new File(sina_path.getAbsolutePath() + "/" + name);
				//delete timeout cache
				if(System.currentTimeMillis() > file.lastModified() + daytime) {
					file.delete();
				}
			}
		}
		//find all inner
		names = sina_inner_path.list();
		if(names != null) {
			for(String name : names) {
				File file = new File(sina_inner_path.getAbsolutePath() + "/" + name);
				//delete timeout cache
				if(System.currentTimeMillis() > file.lastModified() + daytime) {
					file.delete();
				}
			}
		}
	}
}
