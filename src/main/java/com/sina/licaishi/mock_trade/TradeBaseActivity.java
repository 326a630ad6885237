/*
 * Base activity for trade screens that hides the soft keyboard when the user taps outside the
 * focused text field. dispatchTouchEvent checks each ACTION_DOWN. isShouldHideKeyboard needs an
 * EditText to have focus, asks isSoftShowing whether the keyboard seems open, and then compares
 * the tap with the field's bounds. The event is always passed on to super, so hiding the keyboard
 * does not consume the tap.
 */
package com.sina.licaishi.mock_trade;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 基类，for 交易界面
 */
public class TradeBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public  void setContentView(@LayoutRes int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the down event is checked, so a drag or long press triggers at most one check.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                // v is non-null here because isShouldHideKeyboard returns false for null.
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘
     *
     * @param v     当前点击的组件
     * @param event 触摸事件
     * @return 是否要隐藏键盘
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Returns false when the keyboard looks closed. The position check only runs when the
        // keyboard looks open.
        if ((v != null) && (v instanceof EditText)) {
            // Checking the keyboard first skips the position work and the hide call when no
            // keyboard seems to be shown.
            if(!isSoftShowing(this)){
                return false;
            }
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // Example: a field at window position (40, 300) that is 200 by 80 spans x from 40 to
            // 240 and y from 300 to 380.
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();

            // The touch is compared with the field's window position. Only touches outside its
            // left, top, right and bottom edges count.
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);

        }
        // 如果焦点不是EditText则忽略
        return false;
    }


    /**
     * Guesses whether the keyboard is open by checking how much the visible frame has shrunk.
     * Example: with a decor height of 1920, the limit is 1280; a visible bottom of 1000 plus a 0
     * navigation bar gives true, while 1800 gives false.
     */
    private boolean isSoftShowing(Activity activity) {
        //获取当前屏幕的高度：activity的根视图
        int screenHeight = activity.getWindow().getDecorView().getHeight();

        //获取可见区域
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        // Integer arithmetic: multiplying before dividing keeps 1920 * 2 / 3 at exactly 1280.
        return screenHeight * 2 / 3 > rect.bottom + getSoftButtonsBarHeight(activity);

    }

    /**
     * Estimates the soft navigation bar height as real height minus usable height, for example
     * 2340 - 2208 = 132. It returns 0 when there is no difference.
     */
    private int getSoftButtonsBarHeight(Activity activity) {

        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;

        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     *
     * @param token 窗口token
     */
    protected void hideKeyboard(IBinder token) {
        // A view that is not attached has a null window token, and that case is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
