/*
 * Screen that shows the title from its Intent, closes on the back icon and hosts a
 * MockTradeDelegateFragment built from the type, match flag and account id extras. startAction
 * writes those four extras under the keys onCreate reads.
 */
package com.sina.licaishi.mock_trade.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sina.licaishi.mock_trade.MockTradeConstants;
import com.sina.licaishi.mock_trade.R;
import com.sina.licaishi.mock_trade.TradeBaseActivity;
import com.sina.licaishi.mock_trade.fragment.MockTradeDelegateFragment;

/**
 * One order or deal list under its title: today's deals (1), today's orders (2), past deals (3),
 * past orders (4).
 */
public class MockTradeDelegateActivity extends TradeBaseActivity {

    public static void startAction(Context context, String title, int type, boolean isMatch, String account_id) {
        Intent intent = new Intent(context, MockTradeDelegateActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        intent.putExtra("isMatch", isMatch);
        intent.putExtra("account_id", account_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mock_trade_activity_delegate);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Adds the fragment only on a first creation, because after recreation the fragment
        // manager restores the one already in fl_content and adding again would stack a second. A
        // missing type falls back to TODAY_BUSINESS and a missing match flag to false.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, MockTradeDelegateFragment.getInstance(
                    getIntent().getIntExtra("type", MockTradeConstants.TODAY_BUSINESS), getIntent().getBooleanExtra("isMatch", false), getIntent().getStringExtra("account_id"))).commit();
        }
    }
}
