/*
 * Wraps each subclass layout in a shared frame that holds content, progress, empty and reload
 * panels, and switches between them by setting their visibility. onCreateView builds the frame, or
 * reuses the cached view once isInit has been cleared. onViewCreated then calls initData, by
 * default only on the first creation. The empty and reload panels start as ViewStubs and are
 * inflated on first use. The fragment is registered with EventBus from onCreate to onDestroy and
 * forwards MessageEvent to onReceiverMessageEvent only while a view exists. Lifecycle overrides
 * also feed tracing and analytics hooks and record pause state and stay time.
 */
package com.sina.lcs.aquote.home.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.webview.util.ProgressDialogUtil;
import com.pelrezo.framework.FrameworkApp;
import com.pelrezo.framework.network.volley.MessageEvent;
import com.pelrezo.framework.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SinaBaseFragment extends Fragment {
    private static final String TAG = "eventbus";
    public NBSTraceUnit _nbs_trace;

    protected FrameworkApp mApplication;
    protected View contentView;
    /**
     * Holder view into which createView inflates the subclass layout from getContentViewLayoutId.
     */
    protected View base_content_layout;
    /**
     * Stays null until showEmptyLayout inflates base_empty_stub. After that this field is the only
     * handle, because a ViewStub can be inflated only once.
     */
    protected View base_empty_layout;
    protected ViewStub base_empty_stub;
    protected View base_progress_layout;
    /**
     * Same lazy rule as base_empty_layout, filled from base_reload_stub by showReloadLayout.
     */
    protected View base_reload_layout;
    protected ViewStub base_reload_stub;
    protected FrameLayout mAllContentLayout;
    protected int screenWidth;//手机屏幕宽度
    protected int screenHeight;//手机屏幕高度
    /**
     * While true, every onCreateView builds a fresh view. onViewCreated clears it after the first
     * initData (when isUserDefault is true), and later view creations reuse the cached
     * contentView.
     */
    protected boolean isInit = true;  //是否初始化
        /**
         * Set in onPause and cleared in onResume. It is read only by isBaseFragmentVisible.
         */
        private boolean isPause;
    protected TextView tv_empty;
    protected TextView tv_empty_jump;
    public abstract int getContentViewLayoutId();//初始化内容布局
    public abstract void reloadData();//重新加载数据
    public abstract void initData();  //初始加载时调用
    public abstract void onReceiverMessageEvent(MessageEvent messageEvent);//收到广播的回调

    /**
     * Set in onStart, not in onResume, and used by onStop to compute the stay time.
     */
    protected long mResumeTime = 0;
    /**
     * Whole seconds between the last onStart and onStop, as a string. It stays empty until the
     * first onStop.
     */
    protected String mStayInterval = "";
    /**
     * 创建View
     *
     * @param inflater
     * @param container
     * @return
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.SinaBaseFragment", container);
        // A new view is built on the first pass, or whenever nothing is cached. Otherwise the
        // cached contentView is returned with its state kept.
        if (isInit) {
            createView(inflater, container, savedInstanceState);
        } else {
            if (contentView == null) {
                createView(inflater, container, savedInstanceState);
            } else {
                // The cached view may still be attached to the container of an earlier view
                // creation. It has to be detached first, because Android throws
                // IllegalStateException when a child that already has a parent is added again.
                if (contentView.getParent() != null) {
                    ((ViewGroup) contentView.getParent()).removeView(contentView);
                }
            }
        }
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.SinaBaseFragment");
        return contentView;
    }

    /**
     * 创建View
     *
     * @param inflater
     */
    private void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs an attached activity, since getActivity() is dereferenced without a check. Screen
        // size is read from the default display at view creation time.
        mApplication = FrameworkApp.getInstance();
        screenWidth = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight();

        LayoutInflater layoutinflater = getActivity().getLayoutInflater();
        // attachToRoot is false, so the container only supplies layout params; the fragment
        // machinery adds the returned view itself.
        contentView = layoutinflater.inflate(R.layout.base_layout, container, false);
        base_progress_layout = contentView.findViewById(R.id.base_progress_layout);
        base_content_layout = contentView.findViewById(R.id.base_content_layout);
        // The empty and reload panels are kept as stubs here, so they cost nothing until a show
        // method inflates them.
        base_empty_stub = (ViewStub) contentView.findViewById(R.id.base_empty_layout);
        base_reload_stub = (ViewStub) contentView.findViewById(R.id.base_reload_layout);

        // With a non-null root and no attach flag, the subclass layout is added directly as a
        // child of base_content_layout.
        inflater.inflate(getContentViewLayoutId(), (ViewGroup) contentView.findViewById(R.id.base_content_layout));
        mAllContentLayout = (FrameLayout) contentView.findViewById(R.id.base_all_content_layout_id);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // By default initData runs once per fragment instance, and later view recreations (for
        // example returning from the back stack) skip it. A subclass that returns false from
        // isUserDefault gets initData on every onViewCreated.
        if (isUserDefault()) {
            if (isInit && getActivity() != null) {
                isInit = false;
                initData();
            }
        } else {
            initData();
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item,this);
        boolean result = super.onOptionsItemSelected(item);
        NBSActionInstrumentation.onOptionsItemSelectedExit();
        SensorsDataAutoTrackHelper.trackMenuItem(this, item);
        return result;
    }

    /**
     * Hook that subclasses override to choose between one-time and per-view initData.
     */
    public boolean isUserDefault() {
        return true;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.SinaBaseFragment");
        super.onStart();
        mResumeTime = System.currentTimeMillis();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.SinaBaseFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        // Registration happens before super.onCreate and lasts until onDestroy. Events can
        // therefore arrive while no view exists, which the guard in onMessageEvent handles.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden){
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Between onDestroyView and onDestroy the fragment stays registered but getView() returns
        // null. Dropping the event here keeps subclasses from touching views that are not shown.
        if (getView() == null || contentView == null)
            return;
        onReceiverMessageEvent(event);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every startActivity from this fragment or its subclasses gets the slide-in transition.
        // It requires an attached activity.
        getActivity().overridePendingTransition(R.anim.activity_in_right_left_anim, R.anim.activity_none_anim);
    }

    /**
     * 开启activity不自带动画
     *
     * @param intent
     */
    public void startActivityNoAnim(Intent intent) {
        super.startActivity(intent);
        // Passing 0 for both animations suppresses the transition.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        getActivity().overridePendingTransition(R.anim.activity_in_right_left_anim, R.anim.activity_none_anim);
    }

    /**
     * Unchecked generic cast: a mismatched target type only fails at the caller with
     * ClassCastException. Works only after onCreateView has set contentView.
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) contentView.findViewById(id);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), isVisible());
        super.onPause();
        isPause = true;
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.SinaBaseFragment");
        super.onResume();
        isPause = false;
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.sina.lcs.aquote.home.fragment.SinaBaseFragment");
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // Integer division truncates. For example, a start at 10,000 ms and a stop at 15,999
            // ms give 5999 / 1000 = 5 seconds.
            long stayTimeSeconds = (System.currentTimeMillis() - mResumeTime) / 1000;
            mStayInterval = String.valueOf(stayTimeSeconds);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示 dialog 加载中
     *
     * @param isCancelable
     */
    public void showProgressBar(boolean isCancelable) {
        // The content panel is restored first, so the modal dialog covers content and not a stale
        // empty or reload panel. With no attached activity, no dialog is shown.
        showContentLayout();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ProgressDialogUtil.showLoading(activity, isCancelable);
    }

    /**
     * 显示 dialog 加载中
     */
    public void showProgressBar() {
        showContentLayout();
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ProgressDialogUtil.showLoading(activity);
    }

    /**
     * 是否显示
     *
     * @return
     */
    public boolean isLoading() {
        // Reports false when detached, because the dialog state is looked up per activity.
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return false;
        }
        return ProgressDialogUtil.isLoading(activity);
    }

    /**
     * 移除 dialog
     */
    public void dismissProgressBar() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ProgressDialogUtil.dismiss(activity);
    }

    public void dismissAllProgressBar() {
        // Works without an activity, so it can be called after the fragment has detached.
        ProgressDialogUtil.dismissAll();
    }

    /**
     * 展示容器内的 progress 加载面板，隐藏
     * 1 base_content_layout
     * 2 base_reload_layout 面板
     * 3 base_empty_layout
     */
    public void showContainerLoadProgress() {
        // Nothing changes unless the progress panel exists. bringToFront lifts it above its
        // siblings in the shared frame.
        if (base_progress_layout != null) {
            base_progress_layout.setVisibility(View.VISIBLE);
            base_progress_layout.bringToFront();
            if (base_content_layout != null) {
                base_content_layout.setVisibility(View.GONE);
            }
            if (base_reload_layout != null) {
                base_reload_layout.setVisibility(View.GONE);
            }
            if (base_empty_layout != null) {
                base_empty_layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏容器内的 progress 加载面板，显示内容布局
     */
    public void dismissContainerLoadProgress() {
        // Both the content and progress panels must exist, otherwise the call leaves every panel
        // as it is.
        if (base_content_layout != null) {
            if (base_progress_layout != null) {
                base_progress_layout.setVisibility(View.GONE);

                if (base_content_layout != null) {
                    base_content_layout.setVisibility(View.VISIBLE);
                    base_content_layout.bringToFront();
                }
                if (base_reload_layout != null) {
                    base_reload_layout.setVisibility(View.GONE);
                }
                if (base_empty_layout != null) {
                    base_empty_layout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 展示重新加载页面
     */
    public void showReloadLayout(View.OnClickListener onClickListener) {
        // -10001 is the sentinel that keeps the layout's own button image. A null text keeps the
        // default hint.
        showReloadLayout(null, -10001, onClickListener);
    }

    /**
     * 展示重新加载页面
     *
     * @param imageResId
     * @param onClickListener
     */
    public void showReloadLayout(String text, int imageResId, View.OnClickListener onClickListener) {
        // The first call inflates the stub, and the inflated view is visible. Later calls just
        // show the stored view again.
        if (base_reload_layout != null) {
            base_reload_layout.setVisibility(View.VISIBLE);
        } else {
            if (base_reload_stub != null) {
                base_reload_layout = base_reload_stub.inflate();
            }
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
        if (base_reload_layout != null) {
            TextView reloadHint = (TextView) base_reload_layout.findViewById(R.id.base_reload_hint);
            // A null or empty text keeps whatever hint the reload layout defines.
            if (!TextUtils.isEmpty(text)) {
                reloadHint.setText(text);
            }
            ImageView reloadButton = (ImageView) base_reload_layout.findViewById(R.id.base_reload_button);
            // Any id other than the -10001 sentinel replaces the button background. Resources are
            // taken from mAllContentLayout, so it must have been set by createView.
            if (imageResId != -10001) {
                reloadButton.setBackground(mAllContentLayout.getResources().getDrawable(imageResId));
            }
            if (reloadButton != null) {
                reloadButton.setOnClickListener(onClickListener);
            }
        }
    }



    /**
     * 内容布局隐藏时重新显示，并隐藏
     * 1 base_progress_layout 面板
     * 2 base_empty_layout
     * 3 base_reload_layout 面板
     */
    public void showContentLayout() {
        // Acts only when the content panel is GONE. For example, after showContainerLoadProgress
        // the content is GONE, so this call hides progress, empty and reload and shows the
        // content. If the content is already VISIBLE, the other panels are left as they are.
        if (base_content_layout != null && base_content_layout.getVisibility() == View.GONE) {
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
     * 展示没有内容页面
     *
     * @param hintMsg
     */
    public void showEmptyLayout(String hintMsg) {
        // Same lazy-stub pattern as showReloadLayout: inflate once, then toggle visibility.
        if (base_empty_layout != null) {
            base_empty_layout.setVisibility(View.VISIBLE);
        } else {
            if (base_empty_stub != null) {
                base_empty_layout = base_empty_stub.inflate();
            }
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
        if (base_empty_layout != null) {
            tv_empty = (TextView) base_empty_layout.findViewById(R.id.listview_empty_text);
            // The text is parsed as HTML, so hintMsg may carry markup. A second line is appended
            // that asks the user to tap to refresh.
            tv_empty.setText(Html.fromHtml(hintMsg + "<br>点击图标刷新"));
            tv_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Tapping switches back to the content panel and hands off to reloadData. The
                    // subclass decides which panel shows next.
                    showContentLayout();
                    reloadData();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * 展示没有内容页面
     *
     * @param hintMsg
     */
    public void showEmptyLayout(String hintMsg, String auxiliaryTitle, int drawableId) {
        if (base_empty_layout != null) {
            base_empty_layout.setVisibility(View.VISIBLE);
        } else {
            if (base_empty_stub != null) {
                base_empty_layout = base_empty_stub.inflate();
            }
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
        if (base_empty_layout != null) {
            tv_empty = (TextView) base_empty_layout.findViewById(R.id.listview_empty_text);
        }
        if (tv_empty != null) {
            // Loaded through the application resources. A missing drawableId throws here before
            // any null check.
            Drawable drawable = mApplication.getResources().getDrawable(drawableId);
            if (drawable != null && getContext() != null) {
                // setCompoundDrawables does not size the drawable itself, so bounds are set to its
                // intrinsic minimum size, or it would draw with empty bounds.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_empty.setCompoundDrawables(null, drawable, null, null);
                tv_empty.setCompoundDrawablePadding((int) DensityUtil.convertDpToPixels(getContext(), 20f));
            }
            // The main hint and auxiliaryTitle are joined with an HTML line break, so they show on
            // two lines.
            tv_empty.setText(Html.fromHtml(hintMsg + "<br>" + auxiliaryTitle));
            // The single-argument setTextSize uses sp units.
            tv_empty.setTextSize(14f);
            tv_empty.setTextColor(getResources().getColor(R.color.color_lcs_grey));
            tv_empty.setLineSpacing((int) DensityUtil.convertDpToPixels(getContext(), 8f), 1);
            if (getContext() != null) {
                // The cast assumes the text view sits in a LinearLayout. The 160dp top margin
                // pushes the icon and text down the panel.
                LinearLayout.LayoutParams tvLp = (LinearLayout.LayoutParams) tv_empty.getLayoutParams();
                tvLp.topMargin = (int) DensityUtil.convertDpToPixels(getContext(), 160f);
                tv_empty.setLayoutParams(tvLp);
            }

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
    }
    /**
     * 获取标题的高度
     */
    public int getActionBarSize() {
        Activity activity = getActivity();
        if (activity == null) {
            return 0;
        }
        // The dimension is resolved through the activity theme. -1 is returned if the attribute
        // has no value, and 0 if the fragment is detached.
        TypedValue tv = new TypedValue();
        TypedArray actionBarSizeTypedArray = activity.obtainStyledAttributes(tv.data, new int[]{R.attr.actionBarSize});
        int actionBarSize = actionBarSizeTypedArray.getDimensionPixelSize(0, -1);
        // recycle returns the TypedArray to the framework pool. It must come after the value has
        // been read.
        actionBarSizeTypedArray.recycle();
        return actionBarSize;
    }


    public void setTitle(String title) {
        // The host must be an AppCompatActivity with a support action bar, because neither the
        // cast nor the action bar is checked.
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity != null) {
            appCompatActivity.getSupportActionBar().setTitle(title);
        }
    }


    public boolean isBaseFragmentVisible() {
        // True before the first pause and between onResume and onPause.
        return !isPause;
    }
}
