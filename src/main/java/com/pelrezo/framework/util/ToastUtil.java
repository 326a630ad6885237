/*
 * Shows short custom toast messages in four styles (a banner near the top, a centred plain
 * message, a message near the bottom, and a centred card with an image) through groups of
 * overloads that fill in a default context and Toast.LENGTH_SHORT and lead into one create method
 * per style. Every create method first cancels and drops the toast kept in the static mViewToast,
 * so a new call replaces the message on screen at once. Each builds its view from the application
 * context. It then passes the toast through hook, which on API level 25 wraps the toast's internal
 * handler so that an exception while handling its messages is printed instead of propagating.
 */
package com.pelrezo.framework.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.R;

import java.lang.reflect.Field;

public class ToastUtil {

    /**
     * The last toast shown by any create method, shared by all of them; each cancels it before
     * building its own, which is how a new message replaces the current one.
     */
    private static Toast mViewToast;

    /**
     * Reflective handle on Toast's private mTN field, paired with the mHandler field below; both
     * stay null unless the static block succeeds.
     */
    private static Field sField_TN;
    private static Field sField_TN_Handler;

    static {
        // The lookup runs only when the device reports API level 25; on any other level, or if
        // either field is not found, both fields stay null and the exception is swallowed.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                // The handler field is looked up on the declared type of mTN, not on Toast,
                // because it belongs to that inner object.
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
            } catch (Exception ignored) {
            }
        }

    }

    /**
     * Swaps the toast's internal handler for a SafelyHandlerWarpper that forwards to the original.
     * When the static lookup did not run or failed, sField_TN is null, the first get throws
     * NullPointerException, and the catch leaves the toast unchanged, so callers can pass every
     * toast through here on any API level.
     */
    private static void hook(Toast toast) {
        try {
            Object tn = sField_TN.get(toast);
            Handler originHandler = (Handler) sField_TN_Handler.get(tn);
            // Writes the wrapper back into the same TN object, so later reads of that field get
            // the wrapper rather than the original handler.
            sField_TN_Handler.set(tn, new SafelyHandlerWarpper(originHandler));
        } catch (Exception e) {
        }
    }

    /**
     * The application instance, used by the overloads that take no context or receive a null one.
     */
    private static Context getContext() {
        return FrameworkApp.getInstance();
    }

    /**
     * Overloads without a context use the application instance, and those without a duration use
     * Toast.LENGTH_SHORT; the int variants pass a string resource id, which TextView.setText(int)
     * resolves, not a number to print.
     */
    public static void showRefreshMessage(int message) {
        showRefreshMessage(message, Toast.LENGTH_SHORT);
    }

    /**
     * Refresh group: every overload ends in createRefreshToast, the banner near the top of the
     * screen.
     */
    public static void showRefreshMessage(int message, int duration) {
        showRefreshMessage(FrameworkApp.getInstance(), message, duration);
    }

    public static void showRefreshMessage(Context context, int messages, int duration) {
        createRefreshToast(context, messages, duration);
    }

    public static void showRefreshMessage(String message) {
        showRefreshMessage(message, Toast.LENGTH_SHORT);
    }

    public static void showRefreshMessage(String message, int duration) {
        showRefreshMessage(FrameworkApp.getInstance(), message, duration);
    }

    public static void showRefreshMessage(Context context, String messages, int duration) {
        createRefreshToast(context, messages, duration);
    }

    public static void showRefreshMessage(Context context, String message) {
        createRefreshToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showRefreshMessage(Context context, int message) {
        createRefreshToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Despite its name, this group ends in createBottomMessage, which places the text near the
     * bottom edge.
     */
    public static void showCommonMessage(int message) {
        showCommonMessage(message, Toast.LENGTH_SHORT);
    }

    public static void showCommonMessage(int message, int duration) {
        showCommonMessage(FrameworkApp.getInstance(), message, duration);
    }

    public static void showCommonMessage(Context context, int messages, int duration) {
        createBottomMessage(context, messages, duration);
    }

    public static void showCommonMessage(String message) {
        showCommonMessage(message, Toast.LENGTH_SHORT);
    }

    public static void showCommonMessage(String message, int duration) {
        showCommonMessage(FrameworkApp.getInstance(), message, duration);
    }

    public static void showCommonMessage(Context context, String messages, int duration) {
        createBottomMessage(context, messages, duration);
    }

    public static void showCommonMessage(Context context, String message) {
        createBottomMessage(context, message, Toast.LENGTH_SHORT);
    }

    public static void showCommonMessage(Context context, int message) {
        createBottomMessage(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * The plain showMessage group ends in createCommonToast, which centres the text on screen.
     */
    public static void showMessage(int message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(int message, int duration) {
        showMessage(FrameworkApp.getInstance(), message, duration);
    }

    public static void showMessage(Context context, int messages, int duration) {
        createCommonToast(context, messages, duration);
    }

    public static void showMessage(String message) {
        showMessage(message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String message, int duration) {
        showMessage(FrameworkApp.getInstance(), message, duration);
    }

    public static void showMessage(Context context, String messages, int duration) {
        createCommonToast(context, messages, duration);
    }

    public static void showMessage(Context context, String message) {
        createCommonToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessage(Context context, int message) {
        createCommonToast(context, message, Toast.LENGTH_SHORT);
    }

    /**
     * Image variant: the text plus the given drawable resource id, shown in a centred card that is
     * 120dp on each side.
     */
    public static void showImageMessage(Context context, String messages, int imageId, int duration) {
        createImageMessage(context, messages, imageId, duration);
    }

    public static void showImageMessage(Context context, String messages, int imageId) {
        createImageMessage(context, messages, imageId, Toast.LENGTH_SHORT);
    }


    /**
     * Uses a fixed default text and shows it as the top banner, exactly like
     * showSuccessMsg(String).
     */
    public static void showSuccessMsg() {
        showSuccessMsg("\u5df2\u4e3a\u4f60\u83b7\u53d6\u6700\u65b0\u5185\u5bb9");
    }

    public static void showSuccessMsg(String successMsg) {
        createRefreshToast(getContext(), successMsg, Toast.LENGTH_SHORT);
    }

    /**
     * A null context falls back to the application instance; otherwise the caller's application
     * context is used, so the toast is not built on an activity passed in.
     */
    public static void showSuccessMsg(Context context, String successMsg) {
        if (context == null)
            createRefreshToast(getContext(), successMsg, Toast.LENGTH_SHORT);
        else
            createRefreshToast(context.getApplicationContext(), successMsg, Toast.LENGTH_SHORT);
    }

    /**
     * Calls getApplicationContext on the argument directly, so unlike the two-argument overload, a
     * null context throws NullPointerException here instead of falling back.
     */
    public static void showSuccessMsg(Context context) {
        createRefreshToast(context.getApplicationContext(), "\u5df2\u4e3a\u4f60\u83b7\u53d6\u6700\u65b0\u5185\u5bb9", Toast.LENGTH_SHORT);
    }

    /**
     * Failure messages use the same top banner as success messages; only the text differs.
     */
    public static void showFailMsg(String failMsg) {
        createRefreshToast(getContext(), failMsg, Toast.LENGTH_SHORT);
    }

    public static void showFailMsg(Context context, String failMsg) {
        if (context == null)
            createRefreshToast(getContext(), failMsg, Toast.LENGTH_SHORT);
        else
            createRefreshToast(context.getApplicationContext(), failMsg, Toast.LENGTH_SHORT);
    }

    /**
     * Has the same non-null requirement as showSuccessMsg(Context); the default text contains a
     * newline, so the banner shows two lines.
     */
    public static void showFailMsg(Context context) {
        createRefreshToast(context.getApplicationContext(), "\u7f51\u7edc\u4e0d\u7ed9\u529b\n\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u60c5\u51b5", Toast.LENGTH_SHORT);
    }

    public static void showFailMsg() {
        showFailMsg("\u7f51\u7edc\u4e0d\u7ed9\u529b\n\u8bf7\u68c0\u67e5\u4f60\u7684\u7f51\u7edc\u60c5\u51b5");
    }

    /**
     * Builds the image card: inflates layout_common_image_toast, sizes its root LinearLayout to
     * 120dp by 120dp through DensityUtil, sets the bg_toast_shape_12dp background, then fills in
     * the text and image. Any failure, including a null context or a missing view id, is printed
     * and no toast appears.
     */
    private static void createImageMessage(Context mContext, String messages, int imageId, int duration) {
        // Cancelling happens before the try, so the old toast is gone even if building the new one
        // fails below.
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }
        try {
            // The view and the toast are built from the application context rather than the
            // caller's, so neither refers to an activity.
            mContext = mContext.getApplicationContext();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_common_image_toast, (ViewGroup) null);      //配置toast布局
            LinearLayout layoutView = (LinearLayout) view.findViewById(R.id.layout);
            float width = DensityUtil.convertDpToPixels(mContext, 120);
            float toastHeight = DensityUtil.convertDpToPixels(mContext, 120);
            // DensityUtil returns floats, which are truncated to whole pixels here.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) width, (int) toastHeight);
            layoutView.setLayoutParams(layoutParams);
            layoutView.setBackground(mContext.getDrawable(R.drawable.bg_toast_shape_12dp));

            ImageView toastImageView = (ImageView) view.findViewById(R.id.image);      //获取toast图标
            TextView toastTextView = (TextView) view.findViewById(R.id.tv_msg);
            toastTextView.setText(messages);
            toastImageView.setImageResource(imageId);

            mViewToast = new Toast(mContext);
            mViewToast.setGravity(Gravity.CENTER, 0, 0);
            mViewToast.setView(view);
            mViewToast.setDuration(duration);
            // hook runs after the toast exists and before show, so the wrapper is already in place
            // when show is called.
            hook(mViewToast);
            mViewToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Top banner: layout_common_toast with the bg_toast_shape_18dp background, anchored at the top
     * centre. Errors are printed and swallowed, leaving nothing on screen.
     */
    public static void createRefreshToast(Context mContext, String messages, int duration) {
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }
        try {
            mContext = mContext.getApplicationContext();
            //加载布局
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_common_toast, (ViewGroup) null);

            TextView toastTextView = (TextView) view.findViewById(R.id.tv_msg);
            toastTextView.setText(messages);
            toastTextView.setBackground(mContext.getDrawable(R.drawable.bg_toast_shape_18dp));


            mViewToast = new Toast(mContext);
            // TOP | CENTER with a y offset of 300 places the banner 300 raw pixels below the top
            // edge and centred horizontally, so its physical distance varies with screen density.
            mViewToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 300);
            mViewToast.setView(view);
            mViewToast.setDuration(duration);
            hook(mViewToast);
            mViewToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as the String variant, but the text comes from a string resource id; an id that is not
     * a string resource makes setText throw, and the catch prints it.
     */
    public static void createRefreshToast(Context mContext, int messages, int duration) {
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }
        try {
            mContext = mContext.getApplicationContext();
            //加载布局
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_common_toast, (ViewGroup) null);

            TextView toastTextView = (TextView) view.findViewById(R.id.tv_msg);
            toastTextView.setBackground(mContext.getDrawable(R.drawable.bg_toast_shape_18dp));
            toastTextView.setText(messages);

            mViewToast = new Toast(mContext);
            mViewToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 300);
            mViewToast.setView(view);
            mViewToast.setDuration(duration);
            hook(mViewToast);
            mViewToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Centred message with the bg_toast_shape_2dp background and no offset; showMessage leads
     * here.
     */
    public static void createCommonToast(Context mContext, String messages, int duration) {
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }
        try {
            mContext = mContext.getApplicationContext();
            //加载布局
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_common_toast, (ViewGroup) null);      //配置toast布局
            TextView toastTextView = (TextView) view.findViewById(R.id.tv_msg); //获取toast内容
            toastTextView.setBackground(mContext.getDrawable(R.drawable.bg_toast_shape_2dp));
            toastTextView.setText(messages);

            mViewToast = new Toast(mContext);
            mViewToast.setGravity(Gravity.CENTER, 0, 0);
            mViewToast.setView(view);
            mViewToast.setDuration(duration);
            hook(mViewToast);
            mViewToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource-id form of the method above; the same catch handles a bad id.
     */
    public static void createCommonToast(Context mContext, int messages, int duration) {
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }
        try {
            mContext = mContext.getApplicationContext();
            //加载布局
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_common_toast, (ViewGroup) null);      //配置toast布局
            TextView toastTextView = (TextView) view.findViewById(R.id.tv_msg); //获取toast内容
            toastTextView.setBackground(mContext.getDrawable(R.drawable.bg_toast_shape_2dp));
            toastTextView.setText(messages);

            mViewToast = new Toast(mContext);
            mViewToast.setGravity(Gravity.CENTER, 0, 0);
            mViewToast.setView(view);
            mViewToast.setDuration(duration);
            hook(mViewToast);
            mViewToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Bottom message: same view and background as createCommonToast, but with BOTTOM gravity and a
     * y offset of 200 pixels, measured upward from the bottom edge.
     */
    public static void createBottomMessage(Context mContext, String messages, int duration) {
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }
        try {
            mContext = mContext.getApplicationContext();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_common_toast, (ViewGroup) null);      //配置toast布局

            TextView toastTextView = (TextView) view.findViewById(R.id.tv_msg); //获取toast内容
            toastTextView.setBackground(mContext.getDrawable(R.drawable.bg_toast_shape_2dp));
            toastTextView.setText(messages);

            mViewToast = new Toast(mContext);
            mViewToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 200);
            mViewToast.setView(view);
            mViewToast.setDuration(duration);
            hook(mViewToast);
            mViewToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resource-id form of the bottom message.
     */
    public static void createBottomMessage(Context mContext, int messages, int duration) {
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }
        try {
            mContext = mContext.getApplicationContext();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.layout_common_toast, (ViewGroup) null);      //配置toast布局

            TextView toastTextView = (TextView) view.findViewById(R.id.tv_msg); //获取toast内容
            toastTextView.setBackground(mContext.getDrawable(R.drawable.bg_toast_shape_2dp));
            toastTextView.setText(messages);

            mViewToast = new Toast(mContext);
            mViewToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 200);
            mViewToast.setView(view);
            mViewToast.setDuration(duration);
            hook(mViewToast);
            mViewToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handler that forwards each message to the toast's original handler inside a try/catch, so an
     * exception from that handler is printed instead of propagating up the looper.
     */
    private static class SafelyHandlerWarpper extends Handler {

        private Handler impl;

        /**
         * The no-argument Handler constructor binds this wrapper to the looper of the thread
         * calling hook; on a thread without a looper it throws, and hook's catch then skips the
         * wrapping.
         */
        public SafelyHandlerWarpper(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                impl.handleMessage(msg);//需要将消息分发给系统的handler处理
            } catch (Exception e) {
                e.printStackTrace();//做全局的异常捕获，避免崩溃
            }
        }
    }
}
