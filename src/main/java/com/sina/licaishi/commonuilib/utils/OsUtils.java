package com.sina.licaishi.commonuilib.utils;

import android.os.Build;

public class OsUtils {

    /**
     * Name of the device's system maker, e.g. "Xiaomi".
     */
    public static String getName() {
        return Build.MANUFACTURER;
    }
}
