package com.sina.licaishi.commonuilib.listener;

import android.view.View;

import com.pelrezo.framework.util.ProhibitContinuousClickUtil;

/**
 * Click listener that drops a click coming within 500 ms of the one before.
 */
public abstract class OnSingleClickListener implements View.OnClickListener {

    public abstract void onSingleClick(View v);

    @Override
    public void onClick(View v) {
        if (!ProhibitContinuousClickUtil.isContinuousClick()) {
            onSingleClick(v);
        }
    }
}
