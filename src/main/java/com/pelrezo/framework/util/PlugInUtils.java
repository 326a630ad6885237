package com.pelrezo.framework.util;

import android.os.Environment;

/**
 * Where a downloaded plugin APK is saved, and the name of the last plugin downloaded.
 */
public class PlugInUtils {
    public static String installPath = Environment.getExternalStorageDirectory() + "/wcs/plugin/";
    public static String plugin_apkName;
}
