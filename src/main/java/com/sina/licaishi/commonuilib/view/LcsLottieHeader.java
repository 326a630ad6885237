/*
 * Shows a pull-to-refresh header for SmartRefreshLayout: the view inflates layout_refresh_header
 * into itself and keeps only its tv_title text view. The refresh layout drives it through
 * RefreshHeader callbacks; onStateChanged swaps the title text for pull, release and refreshing
 * states, and onFinish shows the finish or failure text and returns how long to keep it on screen.
 * Drag progress in onMoving is only written to the debug log, and the animation, release, drag and
 * colour callbacks do nothing.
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

public class LcsLottieHeader extends LinearLayout implements RefreshHeader {

    private String TAG = "LcsClassicHeader";

    /**
     * These six texts are public static and not final, so assigning one changes what every
     * instance of this class shows from its next state change on.
     */
    public static String REFRESH_HEADER_PULLDOWN = "下拉可以刷新";
    public static String REFRESH_HEADER_REFRESHING = "加载中...";
    public static String REFRESH_HEADER_LOADING = "加载中...";
    public static String REFRESH_HEADER_RELEASE = "松开立即刷新";
    public static String REFRESH_HEADER_FINISH = "刷新完成";
    public static String REFRESH_HEADER_FAILED = "刷新失败";
    private TextView tvTitleText;
    /**
     * Returned by onFinish as the number of milliseconds the refresh layout waits, with the finish
     * or failure text showing, before it closes the header.
     */
    protected int mFinishDuration = 500;

    public LcsLottieHeader(Context context) {
        super(context);
        initView(context, null);
    }

    public LcsLottieHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public LcsLottieHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public LcsLottieHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With this view as the root, the inflated children are added to this LinearLayout, so
        // tv_title must exist in that layout or findViewById gives null and each later setText
        // throws.
        View mRootView = View.inflate(context, R.layout.layout_refresh_header, this);
        tvTitleText = mRootView.findViewById(R.id.tv_title);
    }


    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate moves the header together with the content as the user pulls, instead of
        // leaving it fixed behind the content.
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
        // A true result shows REFRESH_HEADER_FINISH and a false one shows REFRESH_HEADER_FAILED,
        // and the text stays until the next state change.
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
        // None shares the pull-down text, so a header that has reset already shows the prompt for
        // the next pull; states without a case, such as the finish state, leave the text set by
        // onFinish in place.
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
        // Logs five lines under TAG on each movement callback, which comes many times during a
        // single drag.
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
