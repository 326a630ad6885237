/*
 * Base activity that wraps every subclass layout in a shared frame, which holds a toolbar, a
 * content area, a progress view, and empty and reload views that are inflated only when first
 * needed. Subclasses call setContentView to build the frame and make the toolbar the support
 * action bar. The show*Layout methods then switch which of these views is visible, and taps on the
 * empty or reload views lead back to the content view and then to reloadData or a given listener.
 * It also sets start and finish transition animations, finishes on the home button, builds up to
 * three action-bar items from resource ids stored before the menu is created, and passes
 * main-thread event-bus messages to onReceiverMessageEvent. Lifecycle callbacks record the paused
 * state and the whole seconds between onStart and onStop.
 */
package com.sina.lcs.quotation.webview.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.nostra13.sinaimageloader.core.ImageLoader;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.webview.util.ProgressDialogUtil;
import com.pelrezo.framework.ActivityManager;
import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.network.volley.MessageEvent;
import com.pelrezo.framework.util.DensityUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.reflect.Field;

public abstract class SinaBaseActionBarActivity extends AppCompatActivity {

    /**
     * Set in onCreate; both setContentView overrides use it, so they must not be called before
     * super.onCreate has run.
     */
    protected LayoutInflater mInflater;

    /**
     * Wrapper views found in setContentView(View); they stay null until it runs, which is why the
     * show methods check them.
     */
    protected View base_progress_layout;
    protected View base_content_layout;

    /**
     * Inflated by the show methods on first use; after that the inflated views below are reused
     * and only their visibility changes.
     */
    protected ViewStub base_empty_stub;
    protected ViewStub base_reload_stub;

    protected View base_empty_layout;
    protected View base_reload_layout;

    /**
     * Cached after the first lookup by some showEmptyLayout overloads, so styling applied by one
     * overload stays for later calls.
     */
    protected TextView tv_empty;
    protected ImageView iv_empty;
    protected TextView tv_empty_jump;
    protected Toolbar toolbar;

    public ImageLoader imageLoader;

    /**
     * Application
     */
    protected FrameworkApp mApplication;

    /**
     * Filled in the first global layout pass after setContentView(int); they stay zero before that
     * pass, or if only setContentView(View) is used.
     */
    protected int screenWidth;
    protected int screenHeight;

    protected FrameLayout mAllContentLayout;

    /**
     * Default false, so isBaseActionBarActivityVisible reports true even before the first
     * onResume.
     */
    private boolean isPause;

    /**
     * Holds the image that the empty view showed before the network-error icon replaced it. The
     * flag keeps a second error call from saving the error icon itself as the image to restore.
     */
    private Drawable mEmptyImageBeforeNetwork;
    private boolean mNetworkIconShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns off the window title, so the toolbar set as the action bar in setContentView(View)
        // is the only title bar.
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        mInflater = getLayoutInflater();
    }

    @Override
    protected void onResume() {
        isPause = false;
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The start time of the stay measured in onStop, even though the field name says resume.
        mResumeTime = System.currentTimeMillis();
    }

    /**
     * mStayInterval holds whole seconds as text. For example, 2500 ms between onStart and onStop
     * gives 2500 / 1000 = 2, stored as "2".
     */
    protected long mResumeTime = 0;
    protected String mStayInterval = "";
    @Override
    protected void onStop() {
        super.onStop();
        long timeStay = System.currentTimeMillis() - mResumeTime;
        try {
         mStayInterval = String.valueOf(timeStay / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        isPause = true;
        super.onPause();
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, then passed to the View overload, which puts it inside the
        // shared frame.
        final View contentView = mInflater.inflate(layoutResID, null);
        setContentView(contentView);
        ViewTreeObserver vto = contentView.getViewTreeObserver();
        // The listener removes itself at the end, so the registration and setup inside run only
        // once, on the first layout pass.
        vto.addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Registers this activity with the shared ActivityManager; onDestroy
                        // removes it again.
                        ActivityManager.getInstance().addActivity(SinaBaseActionBarActivity.this);
                        DisplayMetrics mMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(mMetrics);
                        screenWidth = mMetrics.widthPixels;
                        screenHeight = mMetrics.heightPixels;
                        mApplication = FrameworkApp.getInstance();

                        imageLoader = ImageLoader.getInstance();

                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
    }

    @Override
    public void setContentView(View view) {
        // Builds the shared frame. The caller's view goes into base_content_layout, and the frame
        // becomes the real window content.
        View viewAll = mInflater.inflate(R.layout.base_actionbaractivity_layout, null, false);
        base_empty_stub = viewAll.findViewById(R.id.base_empty_layout);
        base_reload_stub = viewAll.findViewById(R.id.base_reload_layout);
        mAllContentLayout = viewAll.findViewById(R.id.base_all_content_layout_id);
        base_progress_layout = viewAll.findViewById(R.id.base_progress_layout);
        base_content_layout = viewAll.findViewById(R.id.base_content_layout);
        ((ViewGroup) base_content_layout).addView(view);
        toolbar = (Toolbar) viewAll.findViewById(R.id.toolbar);
        // With the title set to null, the activity label does not show until a subclass sets its
        // own title.
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setTitle(null);
        // Must come before the frame is installed and before any use of getSupportActionBar, which
        // stays null until this call.
        setSupportActionBar(toolbar);
        super.setContentView(viewAll);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item, this);
        // The toolbar's home or up button hides the keyboard and closes the activity. The
        // instrumentation enter and exit calls are paired on both return paths.
        if (item.getItemId() == android.R.id.home) {
            hiddenKeyboard();
            finish();
            NBSActionInstrumentation.onOptionsItemSelectedExit();
            SensorsDataAutoTrackHelper.trackMenuItem(this, item);
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return handled;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Passing zero for both animations turns off the transition for plain startActivity calls.
        overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent,
                                       int requestCode) {
        super.startActivityForResult(intent,requestCode);
        // The new screen slides in from the right while this one stays still. finish() below plays
        // the matching slide out.
        overridePendingTransition(R.anim.activity_in_right_left_anim, R.anim.activity_none_anim);
    }

    /**
     * 跳转不带任何动画
     *
     * @param intent
     * @param requestCode
     */
    public void startActivityForResultNoAnim(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(0, 0);
    }

    /**
     * 跳转不带任何动画
     *
     * @param intent
     */
    public void startActivityNoAnim(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * 跳转带有淡入淡出的动画
     *
     * @param intent
     */
    public void startActivityFadeAnim(Intent intent) {
        super.startActivity(intent);
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, including the home-button path, so closing always slides out
        // toward the right.
        overridePendingTransition(R.anim.activity_none_anim,
                R.anim.activity_out_left_right_anim);
    }

    /**
     * Shows the reload view and hides the content, progress and empty views. The stub must already
     * be found by setContentView(View), or inflate fails on null.
     */
    public void showReloadLayout(View.OnClickListener onClickListener) {
        if (base_reload_layout != null) {
            base_reload_layout.setVisibility(View.VISIBLE);
        } else {
            // A stub's first inflate leaves the new view visible, so only later calls need the
            // setVisibility branch.
            base_reload_layout = base_reload_stub.inflate();
        }
        if (base_content_layout != null) {
            base_content_layout.setVisibility(View.GONE);
        }
        if (base_progress_layout != null) {
            base_progress_layout.setVisibility(View.GONE);
        }
        if (base_empty_layout != null) {
            base_empty_layout.setVisibility(View.GONE);
        }
        View base_reload_button = base_reload_layout
                .findViewById(R.id.base_reload_button);
        // The listener replaces any set by an earlier call; the reload button does not switch back
        // to content on its own.
        base_reload_button.setOnClickListener(onClickListener);
    }

    public Context getContext() {
        return this;
    }

    /**
     * Does nothing unless the frame exists; otherwise it shows the content and hides the other
     * three states.
     */
    public void showContentLayout() {
        if (base_content_layout != null) {
            base_content_layout.setVisibility(View.VISIBLE);
            if (base_progress_layout != null) {
                base_progress_layout.setVisibility(View.GONE);
            }
            if (base_empty_layout != null) {
                base_empty_layout.setVisibility(View.GONE);
            }
            if (base_reload_layout != null) {
                base_reload_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Passes a null listener, so a tap on the empty text calls reloadData.
     */
    public void showEmptyLayout(String emptyText) {
        showEmptyLayout(emptyText, null);
    }

    /**
     * 设置topmargin
     * @param emptyText
     * @param topmargin 距离顶部的高度 0代表充满
     * @param onClickListener 空白页点击事件
     */
    public void showEmptyLayout(String emptyText, int topmargin, View.OnClickListener onClickListener) {
        // Top margin goes on the stub's layout params, and only when they are FrameLayout params.
        // In that case the content view is also made visible again next to the empty view.
        showEmptyLayout(emptyText, onClickListener);
        if(base_empty_layout == null){
            return;
        }
        ViewGroup.LayoutParams params=base_empty_stub.getLayoutParams();
        if(params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).setMargins(0, topmargin, 0, 0);
            base_empty_stub.setLayoutParams(params);
            if (base_content_layout != null) {
                base_content_layout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the empty state, hides the other three, and caches the text and image views from the
     * inflated layout on first use.
     */
    public void showEmptyLayout(final String emptyText, final View.OnClickListener onClickListener) {
        if (base_empty_layout != null) {
            base_empty_layout.setVisibility(View.VISIBLE);
        } else {
            base_empty_layout = base_empty_stub.inflate();
        }
        if (base_progress_layout != null) {
            base_progress_layout.setVisibility(View.GONE);
        }
        if (base_content_layout != null) {
            base_content_layout.setVisibility(View.GONE);
        }
        if (base_reload_layout != null) {
            base_reload_layout.setVisibility(View.GONE);
        }
        if (tv_empty == null) {
            tv_empty = (TextView) base_empty_layout
                    .findViewById(R.id.listview_empty_text);
        }
        if(iv_empty == null){
            iv_empty = base_empty_layout.findViewById(R.id.listview_empty_image);
        }
        // This is an exact string match, and emptyText must not be null. The image shown before
        // the network icon is restored for later calls with other texts.
        if(emptyText.equals("您的网络连接异常")){//网络异常时，显示网络异常的图标
            // The image is saved only on the first error call in a row, so repeated error calls do
            // not overwrite it with the error icon.
            if (!mNetworkIconShown) {
                mEmptyImageBeforeNetwork = iv_empty.getDrawable();
                mNetworkIconShown = true;
            }
            iv_empty.setImageResource(R.drawable.icon_network_error);
        } else if (mNetworkIconShown) {
            iv_empty.setImageDrawable(mEmptyImageBeforeNetwork);
            mNetworkIconShown = false;
        }
        // The text is parsed as HTML with a fixed second line added, so markup characters in
        // emptyText are interpreted rather than shown as typed.
        tv_empty.setText(Html.fromHtml(emptyText + "<br>点击图标刷新!"));
        tv_empty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The content view comes back before the reload starts, so the reload runs with
                // the normal screen visible.
                showContentLayout();
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                } else {
                    reloadData();
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 显示指定的emptyview
     */
    public void showEmptyLayout(int id, String emptyText) {
        if (base_empty_layout != null) {
            base_empty_layout.setVisibility(View.VISIBLE);
        } else {
            base_empty_layout = base_empty_stub.inflate();
        }
        if (base_progress_layout != null) {
            base_progress_layout.setVisibility(View.GONE);
        }
        if (base_content_layout != null) {
            base_content_layout.setVisibility(View.GONE);
        }
        if (base_reload_layout != null) {
            base_reload_layout.setVisibility(View.GONE);
        }
        if (tv_empty == null) {
            tv_empty = (TextView) base_empty_layout
                    .findViewById(R.id.listview_empty_text);
        }
        tv_empty.setText(Html.fromHtml(emptyText));
        tv_empty.setTextSize(14);
        tv_empty.setTextColor(getResources().getColor(R.color.color_lcs_grey));
        if (id != -1) {
            Drawable top = getResources().getDrawable(id);
            // Bounds come from the drawable's minimum size, because setCompoundDrawables draws
            // nothing for a drawable whose bounds were never set.
            top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            tv_empty.setCompoundDrawables(null, top, null, null);
            tv_empty.setCompoundDrawablePadding((int) DensityUtil.convertDpToPixels(getApplicationContext(), 20));
            // The cast requires tv_empty's parent in the empty layout to be a LinearLayout. A 160
            // dp top margin pushes the image and text down the screen.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_empty.getLayoutParams();
            layoutParams.topMargin = (int) DensityUtil.convertDpToPixels(getApplicationContext(), 160);
            tv_empty.setLayoutParams(layoutParams);
        }
    }

    /**
     * Joins two lines of HTML text under a required drawable. Unlike the int-id overload there is
     * no -1 check, so id must be a valid drawable. It always looks up tv_empty again instead of
     * using the cache.
     */
    public void showEmptyLayout(String emptyText, String emptyText2, int id) {
        if (base_empty_layout != null) {
            base_empty_layout.setVisibility(View.VISIBLE);
        } else {
            base_empty_layout = base_empty_stub.inflate();
        }
        if (base_progress_layout != null) {
            base_progress_layout.setVisibility(View.GONE);
        }
        if (base_content_layout != null) {
            base_content_layout.setVisibility(View.GONE);
        }
        if (base_reload_layout != null) {
            base_reload_layout.setVisibility(View.GONE);
        }
        tv_empty = (TextView) base_empty_layout
                .findViewById(R.id.listview_empty_text);
        Drawable top = getResources().getDrawable(id);
        top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
        tv_empty.setCompoundDrawables(null, top, null, null);
        tv_empty.setCompoundDrawablePadding((int) DensityUtil.convertDpToPixels(this, 20));
        tv_empty.setText(Html.fromHtml(emptyText + "<br>" + emptyText2));
        tv_empty.setTextSize(14);
        tv_empty.setTextColor(getResources().getColor(R.color.color_lcs_grey));
        // Adds 8 dp of extra spacing between lines, with a line-height multiplier of 1.0.
        tv_empty.setLineSpacing((int) DensityUtil.convertDpToPixels(this, 8), 1.0f);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tv_empty.getLayoutParams();
        layoutParams.topMargin = (int) DensityUtil.convertDpToPixels(this, 160);
        tv_empty.setLayoutParams(layoutParams);
        // Always reloads through reloadData; this overload takes no custom listener.
        tv_empty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showContentLayout();
                reloadData();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public abstract void reloadData();

    /**
     * The event bus calls this on the main thread, so subclasses can update views directly in
     * onReceiverMessageEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        onReceiverMessageEvent(messageEvent);
    }

    public abstract void onReceiverMessageEvent(MessageEvent messageEvent);

    /**
     * Both methods hand this activity to ProgressDialogUtil, which shows or dismisses the dialog;
     * the inline progress view in the frame is not used here.
     */
    public void showProgressBar() {
        ProgressDialogUtil.showLoading(SinaBaseActionBarActivity.this);

    }

    public void dismissProgressBar() {
        ProgressDialogUtil.dismiss(SinaBaseActionBarActivity.this);
    }

    /**
     * Needs a focused view for its window token; with nothing focused the keyboard is left as it
     * is. Exceptions are printed and swallowed.
     */
    public void hiddenKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View view = getCurrentFocus();
            if (view != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示键盘
     */
    public void showSoftInput(EditText editText) {
        // Focus is requested before the keyboard call so the input goes to this field.
        // toggleSoftInput flips the keyboard's current state rather than forcing it open.
        editText.requestFocus();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            int statusBarHeightId = Integer.parseInt(field.get(o).toString());
            return getResources().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 75;
    }

    /**
     * Set through setMenuItem before the menu is created; entries may be string or drawable
     * resource ids. Positions map to itemIds, so a single id gets MENU_FIRST (58).
     */
    private int[] mMenuResIds; // string res or drawable res
    private int[] itemIds = new int[] {MENU_FIRST, MENU_SECOND, MENU_THIRD, MENU_FORTH};
    protected static final int MENU_FIRST = 58;
    protected static final int MENU_SECOND = 59;
    protected static final int MENU_THIRD = 60;
    protected static final int MENU_FORTH = 61;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Null, empty, or four or more ids fall back to the default menu, so at most three custom
        // items are ever added.
        if (mMenuResIds == null) {
            return super.onCreateOptionsMenu(menu);
        }
        if (mMenuResIds.length == 0) {
            return super.onCreateOptionsMenu(menu);
        }
        if (mMenuResIds.length >= 4) {
            return super.onCreateOptionsMenu(menu);
        }
        MenuItem item;
        for (int i = 0; i < mMenuResIds.length; i++) {
            item = null;
            int menuResId = mMenuResIds[i];
            // The resource type name decides the item kind. Types other than drawable or string
            // are skipped, and their item id is left unused.
            String type = getResources().getResourceTypeName(menuResId);
            if (type.equals("drawable")) {
                item = menu.add(0, itemIds[i], 0, menuResId);
                item.setIcon(menuResId);
            } else if (type.equals("string")) {
                item = menu.add(0, itemIds[i], 0, menuResId);
            }
            if (item != null) {
                // Every added item is shown on the action bar itself, with its text where there is
                // room, and never moved into the overflow menu.
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
                        | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
            }
        }

        // Returns true so the menu is shown even when the loop added no item.
        return true;
    }

    public void setMenuItem(int menuResId) {
        // Replaces any earlier array. The change only shows once the options menu is created or
        // rebuilt.
        mMenuResIds = new int[] {menuResId};
    }

    public void setMenuItem(int[] menuResIds) {
        mMenuResIds = menuResIds;
    }

    public boolean isBaseActionBarActivityVisible() {
        // True from onResume until onPause, and again on the next onResume.
        return !isPause;
    }

    @Override
    protected void onDestroy() {
        // Removal from ActivityManager is inside the try, so an exception thrown by
        // super.onDestroy skips it; the exception is only printed.
        try {
            super.onDestroy();
            ActivityManager.getInstance().removeActivity(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
