// Stand-in for Universal Image Loader's logger L as repackaged under com.nostra13.sinaimageloader
// (not in the tree, served by no registry): logs to logcat.
package com.nostra13.sinaimageloader.utils;

import android.util.Log;

public final class L {
    private static final String TAG = "ImageLoader";

    public static void e(Throwable e) {
        Log.e(TAG, Log.getStackTraceString(e));
    }
}
