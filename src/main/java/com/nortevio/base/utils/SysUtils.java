/*
 * Reads device and window facts from a Context or Activity and converts between dp and px.
 * getDisplay feeds getWidth and getHeight. dp2px supplies the 25dp fallback for the status bar
 * height, which getStatusBarDpHeight converts back to dp.
 */
package com.nortevio.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

public class SysUtils {

    public static boolean isPort(Context c) {
        return c.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static int[] getDisplay(Context context) {
        int[] displays = new int[2];
        Display display;
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point outSize = new Point();
        // Without a window manager the size stays 0 by 0.
        if (wm != null) {
            display = wm.getDefaultDisplay();
            display.getSize(outSize);
        }

        displays[0] = outSize.x;
        displays[1] = outSize.y;
        return displays;
    }

    public static int getWidth(Context c) {
        return getDisplay(c)[0];
    }

    public static int getHeight(Context c) {
        return getDisplay(c)[1];
    }


    public static float getDensity(Context c) {
        return c.getResources().getDisplayMetrics().density;
    }

    public static float dp2px(Context c, float dp) {
        float dpr = getDensity(c);
        // The 0.5f rounds to nearest when callers cast to int: density 3 and 25dp give 75.5, which
        // casts to 75.
        return dp * dpr + 0.5f;
    }

    public static float px2dp(Context c, float px) {
        float dpr = getDensity(c);
        return px / dpr + 0.5f;
    }

    public static int getStatusBarHeight(Context c) {
        try {
            // Reads the platform's internal status_bar_height resource by reflection. Any failure,
            // or a size that is not positive, falls back to 25dp.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object obj = dimenClass.newInstance();
            Integer rid = Integer.parseInt(dimenClass.getField("status_bar_height").get(obj).toString());
            if (c.getResources().getDimensionPixelSize(rid) <= 0) {
                return (int) dp2px(c, 25);
            }
            return c.getResources().getDimensionPixelSize(rid);
        } catch (Exception e) {
            e.printStackTrace();
            return (int) dp2px(c, 25);
        }
    }

    public static int getStatusBarDpHeight(Context context) {
        // With density 3, 75 px gives 25.5, which casts to 25.
        return (int) px2dp(context, getStatusBarHeight(context));
    }

    public static void setWindowsAlpha(Activity activity, float alpha) {
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Changing the copy returned by getAttributes has no effect until setAttributes is called
        // with it.
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }
}
