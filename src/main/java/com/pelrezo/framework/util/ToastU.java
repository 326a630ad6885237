/*
 * Shows custom-layout toasts in four styles: top "refresh", centred common, bottom, and a centred
 * 120dp image style. The public show* overloads fill in the FrameworkApp context and
 * Toast.LENGTH_SHORT where omitted, then delegate to a create* method. Every create* method
 * cancels and drops the toast in the shared static mViewToast before building a new one, so a new
 * message replaces the visible one instead of queueing behind it. On API 25 a static initializer
 * prepares reflective access so hook can wrap the toast's internal Handler and catch exceptions
 * thrown while it handles messages.
 */
package com.pelrezo.framework.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.R;

import java.lang.reflect.Field;

/**
 * Toast的简单封装
 */

public class ToastU  {
    /**
     * The one toast currently owned by this class; each create* method cancels it, then replaces
     * it with the newly shown toast.
     */
    private static Toast mViewToast;
    /**
     * Set only on API 25, and only if the lookup succeeds; otherwise null.
     */
    private static Field sField_TN;
    /**
     * The mHandler field inside the type of mTN, found by reflection on that field's declared
     * type.
     */
    private static Field sField_TN_Handler;
    static{
        //仅在API 25（Android7.1）上通过反射取得Toast内部Handler，以便包装并捕获其异常
        if(Build.VERSION.SDK_INT == 25){
            try {
                sField_TN = Toast.class.getDeclaredField("mTN");
                sField_TN.setAccessible(true);
                sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
                sField_TN_Handler.setAccessible(true);
            }catch (Exception e){}
        }
    }

    /**
     * Swaps the toast's internal handler for a wrapper around it. On other API levels the fields
     * are null, so the first get throws and the empty catch makes this a no-op.
     */
    private static void hook(Toast toast) {
        try {
            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            // Must run before show, so the wrapper is already in place when the toast's show and
            // hide messages are handled.
            sField_TN_Handler.set(tn,new SafelyHandlerWarpper(preHandler));
        }catch (Exception e){
        }
    }

    /**
     * Forwards each message to the wrapped handler and prints any Exception instead of letting it
     * escape. It is built with the no-argument Handler constructor, so it binds to the looper of
     * the thread calling hook.
     */
    private static class SafelyHandlerWarpper extends Handler{

        private Handler impl;

        public SafelyHandlerWarpper(Handler impl){
            this.impl = impl;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Calls handleMessage directly, not dispatchMessage, so only the wrapped handler's
                // handleMessage override runs, not any message callback.
                impl.handleMessage(msg);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Application-wide context used by the success and failure helpers when no context is given.
     */
    private static Context getContext() {
        return FrameworkApp.getInstance();
    }


    //1  刷新样式的Toast，顶部展示。

    // 默认 是用全局的context文字
    public static void showRefreshMessage(int text) {
        showRefreshMessage(text, Toast.LENGTH_SHORT);
    }

    /**
     * An int text is a string resource id; createRefreshToast resolves it through
     * TextView.setText.
     */
    public static void showRefreshMessage(int text, int time) {
        showRefreshMessage(FrameworkApp.getInstance(), text, time);
    }

    public static void showRefreshMessage(Context context, int text, int time) {
        createRefreshToast(context, text, time);
    }

    public static void showRefreshMessage(String text) {
        showRefreshMessage(text, Toast.LENGTH_SHORT);
    }

    public static void showRefreshMessage(String text, int time) {
        showRefreshMessage(FrameworkApp.getInstance(), text, time);
    }

    // 自定义 context ， string类型
    public static void showRefreshMessage(Context context, String text, int time) {
        createRefreshToast(context, text, time);
    }

    public static void showRefreshMessage(Context context, String text) {
        createRefreshToast(context, text, Toast.LENGTH_SHORT);
    }

    // 自定义 context ， int text类型
    public static void showRefreshMessage(Context context, int text) {
        createRefreshToast(context, text, Toast.LENGTH_SHORT);
    }


    //2  普通样式的toast。toast中间展示。

    public static void showCommonMessage(int text) {
        showCommonMessage(text, Toast.LENGTH_SHORT);
    }

    public static void showCommonMessage(int text, int time) {
        // With no context given, the application instance from FrameworkApp is used.
        showCommonMessage(FrameworkApp.getInstance(), text, time);
    }

    public static void showCommonMessage(Context context, int text, int time) {
        createCommonToast(context, text, time);
    }

    public static void showCommonMessage(String text) {
        showCommonMessage(text, Toast.LENGTH_SHORT);
    }

    public static void showCommonMessage(String text, int time) {
        showCommonMessage(FrameworkApp.getInstance(), text, time);
    }

    // 自定义 context ， string类型
    public static void showCommonMessage(Context context, String text, int time) {
        createCommonToast(context, text, time);
    }

    public static void showCommonMessage(Context context, String text) {
        createCommonToast(context, text, Toast.LENGTH_SHORT);
    }

    // 自定义 context ， int text类型
    public static void showCommonMessage(Context context, int text) {
        createCommonToast(context, text, Toast.LENGTH_SHORT);
    }
    ///////////////////////

    /**
     * 3  显示在底部的Toast
     */
    // 默认 是用全局的context文字
    public static void showMessage(int text) {
        showMessage(text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(int text, int time) {
        // Same delegation pattern as the refresh and common overloads, but ending in the
        // bottom-positioned toast.
        showMessage(FrameworkApp.getInstance(), text, time);
    }

    public static void showMessage(Context context, int text, int time) {
        createBottomMessage(context, text, time);
    }

    public static void showMessage(String text) {
        showMessage(text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String text, int time) {
        showMessage(FrameworkApp.getInstance(), text, time);
    }

    // 自定义 context ， string类型
    public static void showMessage(Context context, String text, int time) {
        createBottomMessage(context, text, time);
    }

    public static void showMessage(Context context, String text) {
        createBottomMessage(context, text, Toast.LENGTH_SHORT);
    }

    // 自定义 context ， int text类型
    public static void showMessage(Context context, int text) {
        createBottomMessage(context, text, Toast.LENGTH_SHORT);
    }
    ///////////////////////

    // 自定义带有图片的样式。
    public static void showImageMessage(Context context, String msg, int resId, int time) {
        // resId is a drawable resource shown above msg; time is a Toast duration such as
        // Toast.LENGTH_SHORT.
        createImageMessage(context, msg, resId, time);
    }

    public static void showImageMessage(Context context, String msg, int resId) {
        createImageMessage(context, msg, resId, Toast.LENGTH_SHORT);
    }
    ///////////////////////

    // 下面4个是提示成功的方法提示
    public static void showSuccessMsg() {
        // Uses the default success text; the toast is shown in the top refresh style.
        showSuccessMsg("已为你获取最新内容");
    }

    public static void showSuccessMsg(String str) {
        createRefreshToast(ToastU.getContext(), str, Toast.LENGTH_SHORT);
    }

    /**
     * A null context falls back to the application instance. Otherwise the given context's
     * application context is used, so the toast keeps no reference to an activity.
     */
    public static void showSuccessMsg(Context mContext, String str) {
        if (mContext == null)
            createRefreshToast(ToastU.getContext(), str, Toast.LENGTH_SHORT);
        else
            createRefreshToast(mContext.getApplicationContext(), str, Toast.LENGTH_SHORT);
    }

    public static void showSuccessMsg(Context mContext) {
        // mContext must be non-null here; only the two-argument overload falls back on null.
        createRefreshToast(mContext.getApplicationContext(), "已为你获取最新内容", Toast.LENGTH_SHORT);
    }

    /**
     * Failure messages use the same top refresh style as success messages; only the text differs.
     */
    public static void showFailMsg(String str) {
        createRefreshToast(ToastU.getContext(), str, Toast.LENGTH_SHORT);
    }

    public static void showFailMsg(Context mContext, String str) {
        if (mContext == null)
            createRefreshToast(ToastU.getContext(), str, Toast.LENGTH_SHORT);
        else
            createRefreshToast(mContext.getApplicationContext(), str, Toast.LENGTH_SHORT);
    }

    public static void showFailMsg(Context mContext) {
        // mContext must be non-null here, as in the matching success overload.
        createRefreshToast(mContext.getApplicationContext(), "网络不给力\n请检查你的网络情况", Toast.LENGTH_SHORT);
    }

    public static void showFailMsg() {
        showFailMsg("网络不给力\n请检查你的网络情况");
    }
    ///////////////////////


    // -------------------------------上面是对外暴露的方法，下面是具体实现----------------------------------------------------

    // 带图片的居中Toast
    private static void createImageMessage(Context context, String msg, int resId, int time) {
        // Cancels the previous toast so this one shows at once rather than waiting behind it.
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_common_image_toast,
                    null);

            LinearLayout linearLayout = (LinearLayout)layout.findViewById(R.id.layout);
            // Forces the container to a 120dp by 120dp square, converted to pixels for the given
            // context.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) DensityUtil
                    .convertDpToPixels(context,120f),(int) DensityUtil
                    .convertDpToPixels(context,120f));
            linearLayout.setLayoutParams(params);
            linearLayout.setBackground(context.getDrawable(R.drawable.bg_toast_shape_12dp));

            ImageView imageView = (ImageView) layout.findViewById(R.id.image);
            TextView tv = (TextView) layout.findViewById(R.id.tv_msg);

            tv.setText(msg);
            imageView.setImageResource(resId);
            mViewToast = new Toast(context);
            mViewToast.setGravity(Gravity.CENTER, 0, 0);

            mViewToast.setView(layout);

            mViewToast.setDuration(time);
            // Wraps the internal handler before show is called, so its messages are already
            // protected.
            hook(mViewToast);
            mViewToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // --------------刷新--------------
    // 刷新-- 只提供文本
    public static void createRefreshToast(Context context, String msg, int time) {
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_common_toast,
                    null);

            TextView tv = (TextView) layout.findViewById(R.id.tv_msg);
            tv.setText(msg);
            tv.setBackground(context.getDrawable(R.drawable.bg_toast_shape_18dp));
            mViewToast = new Toast(context);
            // Top-centred, with the y offset of 300 measured in pixels down from the top edge.
            mViewToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 300);

            mViewToast.setView(layout);

            mViewToast.setDuration(time);
            hook(mViewToast);
            mViewToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 只提供文本
    public static void createRefreshToast(Context context, int resId, int time) {

        // Same as the String overload, but setText resolves a string resource id. An unknown id
        // throws inside the try, so nothing is shown.
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_common_toast,
                    null);
            TextView tv = (TextView) layout.findViewById(R.id.tv_msg);
            tv.setBackground(context.getDrawable(R.drawable.bg_toast_shape_18dp));
            tv.setText(resId);

            mViewToast = new Toast(context);
            mViewToast.setGravity(Gravity.TOP | Gravity.CENTER, 0, 300);

            mViewToast.setView(layout);

            mViewToast.setDuration(time);
            hook(mViewToast);
            mViewToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // --------------刷新-------------end
    // --------------通用-------------
    // 通用 --  只提供文本
    public static void createCommonToast(Context context, String msg, int time) {
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_common_toast,
                    null);
            TextView tv = (TextView) layout.findViewById(R.id.tv_msg);
            // The common and bottom styles share the 2dp-corner background; the refresh style uses
            // the 18dp one.
            tv.setBackground(context.getDrawable(R.drawable.bg_toast_shape_2dp));
            tv.setText(msg);
            mViewToast = new Toast(context);
            // Centred with no offset; only the gravity separates this style from
            // createBottomMessage.
            mViewToast.setGravity(Gravity.CENTER, 0, 0);
            mViewToast.setView(layout);
            mViewToast.setDuration(time);
            hook(mViewToast);
            mViewToast.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 通用 --   只提供文本
    public static void createCommonToast(Context context, int resId, int time) {
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }
        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_common_toast,
                    null);
            TextView tv = (TextView) layout.findViewById(R.id.tv_msg);
            tv.setBackground(context.getDrawable(R.drawable.bg_toast_shape_2dp));
            tv.setText(resId);
            // Built from the caller's context as passed, not its application context.
            mViewToast = new Toast(context);
            mViewToast.setGravity(Gravity.CENTER, 0, 0);
            mViewToast.setView(layout);
            mViewToast.setDuration(time);
            hook(mViewToast);
            mViewToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // --------------通用-------------end
    // --------------toast-------------
    // toast -- 只提供文本
    public static void createBottomMessage(Context context, String msg, int time) {
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }

        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_common_toast,
                    null);
            TextView tv = (TextView) layout.findViewById(R.id.tv_msg);
            tv.setBackground(context.getDrawable(R.drawable.bg_toast_shape_2dp));
            tv.setText(msg);
            mViewToast = new Toast(context);
            // Bottom-centred, with the y offset of 200 measured in pixels up from the bottom edge.
            mViewToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 200);

            mViewToast.setView(layout);

            mViewToast.setDuration(time);
            hook(mViewToast);
            mViewToast.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Toast -- 只提供文本
    public static void createBottomMessage(Context context, int resId, int time) {
        if (mViewToast != null) {
            mViewToast.cancel();
            mViewToast = null;
        }

        try {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.layout_common_toast,
                    null);
            TextView tv = (TextView) layout.findViewById(R.id.tv_msg);
            tv.setBackground(context.getDrawable(R.drawable.bg_toast_shape_2dp));
            tv.setText(resId);
            // Same as the String overload; the text comes from a string resource id, and any
            // exception is only printed.
            mViewToast = new Toast(context);

            mViewToast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0, 200);
            mViewToast.setView(layout);

            mViewToast.setDuration(time);
            hook(mViewToast);
            mViewToast.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // --------------通用 -------------end

}
