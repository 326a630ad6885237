/*
 * Provides a second SmartRefreshLayout header that works the same way as LcsLottieHeader but
 * inflates layout_refresh_status_header. tv_title is found once in initView, and after that only
 * the RefreshHeader callbacks change its text. onStateChanged picks the prompt for pulling,
 * releasing, refreshing or loading. onFinish shows the success or failure text and returns
 * mFinishDuration. onMoving only logs the drag values.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.sina.licaishi.commonuilib.R;

/**
 * LCS的header
 */
public class LcsLottieStatusHeader extends LinearLayout implements RefreshHeader {
    private String TAG = "LcsClassicHeader";
    /**
     * 下拉刷新及自动加载
     */
    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    /**
     * Public static and not final like the field above, so changing one changes the text of every
     * instance of this class; they are separate fields from the matching ones in LcsLottieHeader.
     */
    public static String REFRESH_HEADER_REFRESHING = "加载中...";
    public static String REFRESH_HEADER_LOADING = "加载中...";
    public static String REFRESH_HEADER_RELEASE = "松开立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    private TextView tvTitleText;
    /**
     * onFinish returns this value, in milliseconds, as how long the finish or failure text stays
     * before the layout closes the header; the default is 500.
     */
    protected int mFinishDuration = 500;

    public LcsLottieStatusHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public LcsLottieStatusHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LcsLottieStatusHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public LcsLottieStatusHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // The layout is inflated into this view as its root, so tv_title must be in
        // layout_refresh_status_header; otherwise tvTitleText is null and the first callback that
        // sets text throws.
        View mRootView = View.inflate(context, R.layout.layout_refresh_status_header, this);
        tvTitleText = mRootView.findViewById(R.id.tv_title);
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // With Translate, the header slides in with the content as it is dragged rather than
        // sitting fixed behind it.
        return SpinnerStyle.Translate;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int headHeight, int extendHeight) {

    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // success chooses between REFRESH_HEADER_FINISH and REFRESH_HEADER_FAILED; no state case
        // below touches the text again until the next pull or refresh.
        if (success)
            tvTitleText.setText(REFRESH_HEADER_FINISH);
        else
            tvTitleText.setText(REFRESH_HEADER_FAILED);
        return mFinishDuration;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Only the listed states change the text. None shows the pull-down prompt again so the
        // header is ready for the next pull, and every other state keeps whatever text is showing.
        switch (newState) {
            case Refreshing:
                tvTitleText.setText(REFRESH_HEADER_REFRESHING);
                break;
            case PullDownToRefresh:
            case None:
                tvTitleText.setText(REFRESH_HEADER_PULLDOWN);
                break;
            case ReleaseToRefresh:
                tvTitleText.setText(REFRESH_HEADER_RELEASE);
                break;
            case Loading:
                tvTitleText.setText(REFRESH_HEADER_LOADING);
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Five debug lines are written under TAG on every movement callback, so a single drag
        // produces many of them.
        Log.d(TAG, "isDragging=" + isDragging);
        Log.d(TAG, "percent=" + percent);
        Log.d(TAG, "offset=" + offset);
        Log.d(TAG, "height=" + height);
        Log.d(TAG, "maxDragHeight=" + maxDragHeight);
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {

    }
}
