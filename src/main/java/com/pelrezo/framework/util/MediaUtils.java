/*
 * Reads a media file's duration and returns it as a string of whole seconds, always releasing the
 * retriever.
 */
package com.pelrezo.framework.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.IOException;

public class MediaUtils {

	public static String getVoiceDuration(String filePath) {
		String duration;
		MediaMetadataRetriever retriever = new MediaMetadataRetriever();
		try {
		retriever.setDataSource(filePath);

		String d = retriever
				.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
		if (!TextUtils.isEmpty(d)) {
			// The metadata duration is in milliseconds, and integer division truncates, so "2750"
			// becomes "2".
			duration = "" + Long.parseLong(d) / 1000;
		} else {
			// Empty or null metadata is passed through unchanged.
			duration = d;
		}
		} finally {

		// Newer SDKs declare that releasing may throw; the duration is already read.
		try {
			retriever.release();
		} catch (IOException e) {
			e.printStackTrace();
		}
		}

		return duration;
	}
}
