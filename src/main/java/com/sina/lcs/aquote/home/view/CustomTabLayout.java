/*
 * Turns child views tagged "tab" into a tab strip with an animated underline and keeps the
 * selected tab in step with an attached ViewPager both ways. Tabs are gathered again on every size
 * change, and their child order is used as the page index. A tab click selects the tab, moves the
 * underline and sets the pager's page. A page change selects the matching tab the same way without
 * setting the page again. If no tab is selected yet, the first tab is clicked after a delay.
 */
package com.sina.lcs.aquote.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.commonuilib.view.UnderlineAnim;

import java.util.ArrayList;

public class CustomTabLayout extends LinearLayout {

    private ArrayList<View> tabs = new ArrayList<>();

    private ViewPager viewPager;

    private View currentTab;

    private UnderlineAnim anim;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The underline is 25dp wide and 3dp tall, and it receives this view's invalidate as its
        // callback.
        anim = new UnderlineAnim(Color.parseColor("#F74143"), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics()),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()), 200,
                this::invalidate);
        anim.setPaddingBottom(8);
    }

    /**
     * A click on the already selected tab is only tracked. currentTab is updated before the pager
     * moves, so the onPageSelected call this may trigger finds the tab already current and returns
     * early.
     */
    private OnClickListener onClickTabListener = currentTab -> {
        if (currentTab == this.currentTab) {
            SensorsDataAutoTrackHelper.trackViewOnClick(currentTab);
            return;
        }

        currentTab.setSelected(true);

        if (this.currentTab != null) {
            this.currentTab.setSelected(false);
        }

        this.currentTab = currentTab;

        anim.animChangeOffset(getTabIndicatorOffset(currentTab));

        if (viewPager != null) {
            viewPager.setCurrentItem(tabs.indexOf(currentTab));
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(currentTab);
    };

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        tabs.clear();
        // Only children whose tag equals "tab" take part, and they keep child order, so tab n maps
        // to page n.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if ("tab".equals(child.getTag())) {
                tabs.add(child);
                child.setOnClickListener(onClickTabListener);
            }
        }

        if (!tabs.isEmpty() && currentTab == null) {
            // The first-tab click runs 200 ms later, after this callback, and only when no tab is
            // selected yet.
            postDelayed(() -> tabs.get(0).performClick(), 200);
        }
    }

    /**
     * Centres the underline under the tab. Example: left 100, width 80 and line width 74 give 100
     * + (6 >> 1) = 103.
     */
    private int getTabIndicatorOffset(View tab) {
        return tab.getLeft() + ((tab.getWidth() - anim.getLineWidth()) >> 1);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Pages with no matching tab are ignored. Each return path calls the
                // instrumentation exit hook to pair with the enter call.
                if (position < 0 || position >= tabs.size()) {
                    NBSActionInstrumentation.onPageSelectedExit();
                    return;
                }

                View tab = tabs.get(position);

                if (tab == currentTab) {
                    NBSActionInstrumentation.onPageSelectedExit();
                    return;
                }

                tab.setSelected(true);

                anim.animChangeOffset(getTabIndicatorOffset(tab));

                if (currentTab != null) {
                    currentTab.setSelected(false);
                }

                currentTab = tab;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        anim.draw(this, canvas);
    }

    /**
     * A LinearLayout without a background normally skips onDraw, so drawing here makes sure the
     * underline appears above the children. When both methods run, the line is drawn twice.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        anim.draw(this, canvas);
    }
}
