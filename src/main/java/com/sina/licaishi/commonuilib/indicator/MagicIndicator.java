/*
 * Frame container that hosts one pager navigator and forwards page scroll, selection and
 * scroll-state callbacks to it; each callback does nothing while no navigator is set. setNavigator
 * swaps navigators by detaching the old one and adding the new one as a full-size child.
 */
package com.sina.licaishi.commonuilib.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class MagicIndicator extends FrameLayout {
    private IPagerNavigator mNavigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mNavigator != null) {
            mNavigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    public void onPageSelected(int position) {
        // Forwarding is bracketed by instrumentation enter and exit calls, and the exit call runs
        // even when no navigator is set.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        if (mNavigator != null) {
            mNavigator.onPageSelected(position);
        }
        NBSActionInstrumentation.onPageSelectedExit();
    }

    public void onPageScrollStateChanged(int state) {
        if (mNavigator != null) {
            mNavigator.onPageScrollStateChanged(state);
        }
    }

    public IPagerNavigator getNavigator() {
        return mNavigator;
    }

    public void setNavigator(IPagerNavigator navigator) {
        // Setting the same navigator again returns early, so it is not detached and re-added.
        if (mNavigator == navigator) {
            return;
        }
        if (mNavigator != null) {
            mNavigator.onDetachFromIndicator();
        }
        mNavigator = navigator;
        removeAllViews();
        // A navigator that is not a View is stored and receives callbacks, but it is never added
        // as a child and never told it was attached.
        if (mNavigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) mNavigator, lp);
            mNavigator.onAttachToIndicator();
        }
    }
}
