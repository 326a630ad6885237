// Stand-in for the Walle channel reader (com.meituan.android.walle), which no registry serves. Walle reads the
// channel written into the APK signing block; an app run from classes has no APK, so there is no channel.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
