/*
 * A FrameLayout that wraps one content child from XML. Once inflation finishes, it adds empty,
 * error and progress views as siblings, hidden at first. It then switches between the four through
 * showView, which hides the current view and shows the requested one. Until onFinishInflate runs
 * none of these views exist, so a ProgressLayout built only in code has no switcher views. The
 * refresh button found in the subtree switches to progress and calls the refresh listener.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.R;

/**
 * The switcher for hidden/visible corresponding views, The viewgroup for loading、empty、error views
 */

public class ProgressLayout extends FrameLayout {

    /**
     * contentView is the first XML child; showView is the one made visible last, starting as
     * contentView.
     */
    private View emptyView, errorView, progressView, contentView;
    private  View showView;
    private OnRefreshListener onRefreshListener;

    private View refresh;

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public ProgressLayout(Context context) {
        this(context, null);
    }

    public ProgressLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        emptyView = inflater.inflate(R.layout.lcs_common_lib_switcher_empty_view_no_swipe, null, false);
        errorView = inflater.inflate(R.layout.lcs_common_lib_switcher_error_view, null, false);
        progressView = inflater.inflate(R.layout.lcs_common_lib_switcher_progress_view, null, false);
        emptyView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        progressView.setVisibility(GONE);
        // Read before the addView calls, while index 0 is still the XML content child.
        contentView = getChildAt(0);
        this.showView = contentView;
        addView(emptyView);
        addView(errorView);
        addView(progressView);

        // Looks up the id across the whole subtree, which now includes the three added views; a
        // view with this id must exist there.
        refresh = findViewById(R.id.tv_refresh);
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Without a listener the click is only tracked and nothing switches. With one,
                // progress is shown before onRefresh runs, so the callback can later switch to
                // content, empty or error.
                if (ProgressLayout.this.onRefreshListener != null) {
                    showProgress();
                    onRefreshListener.onRefresh();
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The count here covers only XML children, because init adds the switcher views after
        // these checks.
        if (getChildCount() == 0) {
            throw new IllegalStateException("Content child must be provided");
        }
        if (getChildCount() > 2) {
            throw new IllegalStateException("supports only one content child");
        }
        init();
    }


    /**
     * set listener for emptyView.
     *
     * @param onClickListener
     */
    public void setOnEmptyViewClickListener(final OnClickListener onClickListener) {
        // emptyView stays null until onFinishInflate has run.
        if (null == emptyView) {
            throw new IllegalStateException("Empty view should be provided in layout");
        }
        emptyView.setOnClickListener(onClickListener);
    }

    /**
     * visible the view，gone other viewgroup
     *
     * @param view
     */
    private void showView(View view) {
        // Asking for the view already shown does nothing, so calling showContent right after
        // inflation leaves every view as it was.
        if (view == showView) {
            return;
        }
        if (this.showView != null) {
            this.showView.setVisibility(GONE);
        }
        view.setVisibility(VISIBLE);
        this.showView = view;
    }

    public void showContent() {
        showView(contentView);
    }

    public void showProgress() {
        showView(progressView);
    }

    public void showEmpty() {
        showView(emptyView);
    }

    public void showError() {
        showView(errorView);
    }


    /**
     * Looks the view up in the subtree on each call and does nothing when it is absent.
     */
    public void setEmptyText(String text) {
        TextView tv = findViewById(R.id.tv_empty_view);
        if (tv != null) {
            tv.setText(text);
        }
    }

    public void setEmptyImg(int resid) {
        ImageView img = findViewById(R.id.empty_img);

        if (img != null) {
            img.setImageResource(resid);
        }
    }


    public interface OnRefreshListener {
        void onRefresh();
    }

}
