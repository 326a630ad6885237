/*
 * Decides when to show a guide that asks the user to turn on push notifications, and opens the
 * system screens for that. Its state sits in SPUtils: the no-longer-remind flag, the time of the
 * last showing, the first-open flag and a show counter. A caller gets a vendor dialog from
 * createPushEnableDialog, which returns null on other ROMs or after three showings. The caller
 * passes that dialog to showPushEnableDialog, which checks the opt-out and the five-day gap, shows
 * the dialog and then records the time and count. The setting launchers fall back from
 * notification settings to app details to system settings.
 */
package com.garrezo.insurance.common.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garrezo.insurance.common.push.dialog.GuideEnableHwPushDialog;
import com.garrezo.insurance.common.push.dialog.GuideEnableOppoPushDialog;
import com.garrezo.insurance.common.push.dialog.GuideEnableXmPushDialog;
import com.garrezo.lib.utils.RomUtil;
import com.garrezo.lib.utils.SPUtils;

public class PushHelper {

    public static final String SP_KEY_LAST_SHOW_TIME = "PG_LAST_SHOW_TIME";
    public static final String SP_KEY_NO_LONGER_REMIND = "PG_NO_LONGER_REMIND";
    public static final String SP_KEY_FIRST_OPEN = "PG_FIRST_OPEN";
    /**
     * 432,000,000 ms; the 1000l literal makes the whole product long arithmetic.
     */
    public static final long TIME_SHOW_PUSH_GUIDE_INTERVAL = 1000l * 60 * 60 * 24 * 5; // 5 天

    /**
     * The opt-out wins; with no saved show time the guide is due; otherwise it is due once the gap
     * reaches five days. Example: shown at T, a check at T + 4 days gives false and one at T + 5
     * days gives true; a clock set back before T gives a negative gap and false.
     */
    public static boolean isNeedShowPushGuide(Context context) {
        if (isNoLongerRemind(context)) {
            return false;
        }
        if (!SPUtils.INSTANCE.contains(SP_KEY_LAST_SHOW_TIME)) {
            return true;
        }
        long lastShowTime = SPUtils.INSTANCE.get(SP_KEY_LAST_SHOW_TIME, 0l);
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastShowTime >= TIME_SHOW_PUSH_GUIDE_INTERVAL) {
            return true;
        }
        return false;
    }

    public static void setNoLongerRemindTrue(Context context) {
        SPUtils.INSTANCE.put(SP_KEY_NO_LONGER_REMIND,true);
    }

    public static void setNoLongerRemindFalse(Context context) {
        SPUtils.INSTANCE.put(SP_KEY_NO_LONGER_REMIND,false);
    }

    public static boolean getNoLongerRemind(Context context){
          return isNoLongerRemind(context);
    }

    public static boolean isNoLongerRemind(Context context) {
        return !isNeedRemind(context);
    }

    /**
     * A missing key and a stored false both mean remind, so only a stored true returns false;
     * isNoLongerRemind and getNoLongerRemind return the opposite.
     */
    public static boolean isNeedRemind(Context context) {
        if (SPUtils.INSTANCE.contains(SP_KEY_NO_LONGER_REMIND)) {
            boolean isNoLongerRemind = SPUtils.INSTANCE.get(SP_KEY_NO_LONGER_REMIND,false);
            if (isNoLongerRemind) { // 已经设置了不再提醒
                Log.d("nolongerremind","==已设置\"不再提醒\"");
                return false;
            } else { // 之前设置了不再提醒,但是被取消了
                Log.d("nolongerremind","==设置过\"不再提醒\", 但是被取消了");
                return true;
            }
        } else { // 从来"没有设置过不再提醒"
            Log.d("nolongerremind","==没有设置\"不再提醒\"");
            return true;
        }
    }

    public static void setFirstOpenGuideFalse(Context context) {
        SPUtils.INSTANCE.put(SP_KEY_FIRST_OPEN,false);
    }

    /**
     * True until setFirstOpenGuideFalse stores false; no method here stores true again.
     */
    public static boolean isFirstOpenGuide(Context context) {
        if (!SPUtils.INSTANCE.contains(SP_KEY_FIRST_OPEN)) {
            return true;
        } else {
            return SPUtils.INSTANCE.get(SP_KEY_FIRST_OPEN, true);
        }
    }

    /**
     * 26以上
     */
    public static void startPushSetting26(Activity activity) {
        if (activity == null) {
            return;
        }
        // If no activity handles this intent, startActivity throws and startPushSetting catches
        // it.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE,activity.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);
        activity.startActivity(intent);
    }

    public static void startPushSetting21(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // Uses the plain keys app_package and app_uid instead of the Settings extras used for API
        // 26 and up.
        intent.putExtra("app_package",activity.getPackageName());
        intent.putExtra("app_uid",activity.getApplicationInfo().uid);
        activity.startActivity(intent);

    }

    /**
     * 打开当前应用的推送设置
     */
    public static void startPushSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // Android 8.0 (API 26) and up takes the Settings-extras path; any exception from
            // either path falls back to the app details screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startPushSetting26(activity);
            } else {
                startPushSetting21(activity);
            }
        } catch (Exception e) {
            startAppSetting(activity);
        }
    }

    /**
     * 打开软件管理界面
     */
    public static void startAppSetting(Activity context) {
        if (context == null) {
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI points the details screen at this app; on failure the general
            // settings screen is tried, and a failure there is not caught.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } catch (Exception e) {
            startSystemSetting(context);
        }
    }

    /**
     * 打开系统设置界面
     */
    public static void startSystemSetting(Activity context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        context.startActivity(intent);
    }

    /**
     * 创建推送大弹窗对象
     */
    public static DialogFragment createPushEnableDialog(Context context){ //厂商弹窗
        // Other ROMs get null, and showPushEnableDialog returns on null without doing anything.
        if (!RomUtil.isEmui() && !RomUtil.isMiui() && !RomUtil.isOppo()) {
            return null;
        }
        // One counter, despite the Oppo name, is shared by all three ROMs. Counts 0, 1 and 2 pass,
        // so at most three dialogs are ever shown. The count goes up in showPushEnableDialog only
        // when a dialog is actually shown.
        int showCount  = SPUtils.INSTANCE.get("GuideEnableOppoPushDialog_show_count", 0);
        if (showCount > 2) {
            return null;
        }

        // Oppo is tested before MIUI, and the else branch is reached only on EMUI because the
        // guard above excluded every other ROM.
        if (RomUtil.isOppo()){
            return GuideEnableOppoPushDialog.Companion.build(); //OPPO
        }else if (RomUtil.isMiui()){
            return GuideEnableXmPushDialog.Companion.build(); //小米
        } else {
            return GuideEnableHwPushDialog.Companion.build(); //华为
        }
    }

    /**
     * 展示大弹窗
     */
    public static void showPushEnableDialog(Context context,FragmentManager manager,DialogFragment dialog) {
        if (dialog == null) {
            return;
        }
        if (!RomUtil.isEmui() && !RomUtil.isMiui() && !RomUtil.isOppo()) {
            return;
        }
        if (dialog.isVisible()) { // 已经展示了,就别再来了.
            return;
        }
        if (!isNeedShowPushGuide(context)) {
            return;
        }
        // The time and count are saved only after show, so every early return leaves them
        // unchanged. Example: a count of 2 becomes 3, and the next createPushEnableDialog returns
        // null.
        dialog.show(manager, "guide_enable_push");
        SPUtils.INSTANCE.put(SP_KEY_LAST_SHOW_TIME, System.currentTimeMillis());
        int showCount  = SPUtils.INSTANCE.get("GuideEnableOppoPushDialog_show_count", 0);
        SPUtils.INSTANCE.put("GuideEnableOppoPushDialog_show_count", ++showCount);
    }


}
