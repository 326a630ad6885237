// Stand-in for toolsfinal (cn.finalteam.toolsfinal), which no registry serves: device measures.
package cn.finalteam.toolsfinal;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class DeviceUtils {
    public static int dip2px(Context context, float dipValue) {
        return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static DisplayMetrics getScreenPix(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
