/*
 * Shows four entries on the mock-trade query screen. Each opens MockTradeDelegateActivity with its
 * label as the title and one of the four type constants: today business, today delegate, history
 * business or history delegate. Each also passes along isMatch and account_id. getInstance stores
 * the two values as arguments, and the overridden setArguments copies them into fields right away.
 */
package com.sina.licaishi.mock_trade.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sina.licaishi.commonuilib.listener.OnSingleClickListener;
import com.sina.licaishi.mock_trade.MockTradeConstants;
import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.TradeBaseFragment;
import com.sina.licaishi.mock_trade.activity.MockTradeDelegateActivity;

public class MockTradeSearchFragment extends TradeBaseFragment {
    private boolean isMatch;
    private String account_id;


    public static MockTradeSearchFragment getInstance(boolean isMatch, String account_id) {
        MockTradeSearchFragment mockTradeSearchFragment = new MockTradeSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMatch", isMatch);
        bundle.putString("account_id", account_id);
        mockTradeSearchFragment.setArguments(bundle);
        return mockTradeSearchFragment;
    }

    private TextView today_business, today_delegate, old_business, old_delegate;

    /**
     * Reading the values here, not in a lifecycle callback, fills the fields as soon as
     * getInstance sets the arguments; missing keys give false and null.
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            isMatch = args.getBoolean("isMatch");
            account_id = args.getString("account_id");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mock_trade_search_fragment;
    }


    @Override
    public void initView() {
        today_business = (TextView) findViewById(R.id.today_business);
        today_delegate = (TextView) findViewById(R.id.today_delegate);
        old_business = (TextView) findViewById(R.id.old_business);
        old_delegate = (TextView) findViewById(R.id.old_delegate);
        // Each listener reads its view's text at click time, so the activity title follows
        // whatever the layout shows.
        today_business.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                MockTradeDelegateActivity.startAction(mActivity, today_business.getText()
                        .toString(), MockTradeConstants.TODAY_BUSINESS, isMatch,account_id);
            }
        });
        today_delegate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                MockTradeDelegateActivity.startAction(mActivity, today_delegate.getText()
                        .toString(), MockTradeConstants.TODAY_DELEGATE, isMatch,account_id);
            }
        });
        old_business.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                MockTradeDelegateActivity.startAction(mActivity, old_business.getText()
                        .toString(), MockTradeConstants.HISTORY_BUSINESS, isMatch,account_id);
            }
        });
        old_delegate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                MockTradeDelegateActivity.startAction(mActivity, old_delegate.getText()
                        .toString(), MockTradeConstants.HISTORY_DELEGATE, isMatch,account_id);
            }
        });
    }

    /**
     * Nothing to reload, since this screen fetches no data.
     */
    @Override
    public void reloadData() {

    }
}
