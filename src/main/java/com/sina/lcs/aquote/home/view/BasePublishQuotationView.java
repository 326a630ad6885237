/*
 * Base view that inflates a subclass's layout into itself from the constructor and then calls
 * initView. Because this runs before the subclass's own field initializers, an initialized field
 * assigned in initView would be overwritten afterwards. onBind shows or hides the data_status line
 * from the trade title. Two helpers turn text into numbers and fall back to 0 on bad input.
 */
package com.sina.lcs.aquote.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.RelationLiveData;
import com.sina.lcs.quotation.model.TradeInfo;

/**
 * A page of the market-overview card (north-bound funds, rise/fall, in/out): the view form of
 * BasePublishQuotationFragment. It inflates getLayoutId() into itself and runs initView; onBind
 * shows the trade title in the layout's data_status line.
 */
public abstract class BasePublishQuotationView extends FrameLayout {

    protected View rootView;
    private TextView dataStatusView;

    public BasePublishQuotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rootView = LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        initView();
    }

    protected abstract int getLayoutId();

    protected void initView() {
        // Every subclass layout needs a TextView with id data_status, since onBind uses it without
        // a null check.
        dataStatusView = (TextView) rootView.findViewById(R.id.data_status);
    }

    protected void onBind(RelationLiveData liveData, TradeInfo tradeInfo) {
        if (tradeInfo != null && !TextUtils.isEmpty(tradeInfo.getTrade_title())) {
            dataStatusView.setText(tradeInfo.getTrade_title());
            dataStatusView.setVisibility(View.VISIBLE);
        } else {
            dataStatusView.setVisibility(View.GONE);
        }
    }

    /**
     * Minute slot of "HH:mm" in the trading day: "09:30" 0 … "11:30" 120, "13:00" 121 … "15:00" 241.
     */
    protected int getTimeIndex(String time) {
        int index = 0;
        try {
            String[] split = time.split(":");
            int hour = Integer.parseInt(split[0]);
            int minute = Integer.parseInt(split[1]);
            int diffHour = hour - 9;
            // Morning covers hours 9 to 11; for example, "10:15" gives 1*60+15-30 = 45.
            if (diffHour >= 0 && diffHour <= 2) {
                index = diffHour * 60 + minute - 30;
            } else if (4 <= diffHour && diffHour <= 6) {
                index = (diffHour - 4) * 60 + minute + 121;
            }
        } catch (Exception e) {
            index = 0;
        }
        // Off-session times such as "09:10" (-20), "12:00" (no branch) or "15:30" (271), and
        // unparsable or null text, all end at 0.
        return (0 <= index && 241 >= index) ? index : 0;
    }

    protected float parseFloat(String value) {
        try {
            return Float.parseFloat(value);
        } catch (Exception e) {
            return 0;
        }
    }
}
