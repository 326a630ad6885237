/*
 * Draws its own animated underline beneath the selected tab of a material TabLayout, using an
 * UnderlineAnim that the constructor creates and reinitIndicator replaces. Each tab selection,
 * from the built-in listener or a public onSelectTab method, records selectedPosition and computes
 * the line's horizontal offset from the tab strip's children. If that tab is not yet measured, the
 * offset is deferred through the adjusting flag and resolved in onDraw, which then draws the line.
 */
package com.sina.licaishi.commonuilib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class IndicatorLineTabLayout extends TabLayout {

    private UnderlineAnim animIndicator;
    /**
     * True while the offset is still unknown; it starts true so that the first onDraw places the
     * line under tab 0.
     */
    private boolean adjusting = true;

    private int selectedPosition = 0;

    public IndicatorLineTabLayout(Context context) {
        this(context, null);
    }

    public IndicatorLineTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorLineTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                onSelectTab(tab);
                SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabUnselected(Tab tab) {

            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        });

        int color = Color.parseColor("#F74143");
        // The default line is 25dp wide and 3dp high; at density 3 that is 75 by 9 pixels.
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources()
            .getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
            getResources().getDisplayMetrics());
        // Calling invalidate from the listener makes each animation step trigger a redraw, which
        // reaches animIndicator.draw in onDraw.
        animIndicator = new UnderlineAnim(color, width, height, 200, new AnimListener() {
            @Override
            public void notifyInvalidate() {
                invalidate();
            }
        });
    }

    public void reinitIndicator(String color, float width, int corner) {
        // An empty color falls back to the constructor's color, a width of zero or less becomes
        // 10dp, and a negative corner becomes 0, while the height stays 3dp. The indicator object
        // is replaced, so one obtained earlier from getAnimIndicator no longer draws.
        color = TextUtils.isEmpty(color) ? "#F74143" : color;
        int colorParsed = Color.parseColor(color);
        width = width > 0 ? width : 10;
        int widthDP = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width,
            getResources().getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
            getResources().getDisplayMetrics());
        animIndicator = new UnderlineAnim(colorParsed, widthDP, height, 200, new AnimListener() {
            @Override
            public void notifyInvalidate() {
                invalidate();
            }
        });
        corner = corner <= 0 ? 0 : corner;
        animIndicator.setCorner(corner);
    }

    public void hideNativeIndicator() {
        // Hides TabLayout's built-in indicator so that only the line drawn in onDraw shows.
        setSelectedTabIndicatorColor(Color.TRANSPARENT);
        setSelectedTabIndicatorHeight(0);
    }

    public UnderlineAnim getAnimIndicator() {
        return animIndicator;
    }

    public void onSelectTab(int tabid) {
        selectedPosition = tabid;
        int newOffset = getTabIndicatorOffset(tabid);
        if (newOffset >= 0) {
            animIndicator.animChangeOffset(newOffset);
        }
    }

    public void onSelectTab(Tab tab) {
        selectedPosition = tab.getPosition();
        int newOffset = getTabIndicatorOffset(tab.getPosition());
        if (newOffset >= 0) {
            animIndicator.animChangeOffset(newOffset);
        }
    }

    public void onSelectTabWithoutAnim(int tabid) {
        selectedPosition = tabid;
        int newOffset = getTabIndicatorOffset(tabid);
        if (newOffset >= 0) {
            animIndicator.changeOffset(newOffset);
        }
    }

    public void onSelectTabWithoutAnim(Tab tab) {
        selectedPosition = tab.getPosition();
        int newOffset = getTabIndicatorOffset(tab.getPosition());
        if (newOffset >= 0) {
            animIndicator.changeOffset(newOffset);
        }
    }

    /**
     * Centers the line in the tab: left plus half of (tab width minus line width). A tab at left
     * 100 and width 200 with a 75px line gives 100 + 62 = 162. It returns -1 and sets adjusting
     * when the tab's measured width is zero; an index beyond the strip's children also returns -1
     * but leaves adjusting unchanged.
     */
    private int getTabIndicatorOffset(int tabid) {

        View tabsView = getChildAt(0);

        if (tabsView instanceof LinearLayout) {
            LinearLayout mTabStrip = (LinearLayout) tabsView;
            if (tabid < mTabStrip.getChildCount()) {
                View view = mTabStrip.getChildAt(tabid);
                if (view.getMeasuredWidth() == 0) {
                    adjusting = true;
                    return -1;
                } else {
                    adjusting = false;
                    return view.getLeft() + ((view.getMeasuredWidth() - animIndicator.getLineWidth())
                        >> 1);
                }
            }
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Retries a deferred offset once layout has measured the tabs, moving the line without
        // animation.
        if (adjusting) {
            int newOffset = getTabIndicatorOffset(selectedPosition);
            if (newOffset >= 0) {
                animIndicator.changeOffset(newOffset);
                adjusting = false;
            }
        }
        animIndicator.draw(this, canvas);
    }
}
