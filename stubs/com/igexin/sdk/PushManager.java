// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves: no push channel connects here; the launcher badge counts the app sets are held here.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private int hwBadgeNum;
    private int oppoBadgeNum;
    private int vivoBadgeNum;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setHwBadgeNum(Context context, int num) {
        hwBadgeNum = num;
    }

    public void setOPPOBadgeNum(int num) {
        oppoBadgeNum = num;
    }

    public void setVivoAppBadgeNum(int num) {
        vivoBadgeNum = num;
    }
}
