/*
 * Hosts tabbed pages for one contract beneath a custom action-bar toolbar that shows the
 * contract's name, code, latest price and change. parseArgument builds the toolbar, fills in the
 * name and code, and sets up the ViewPager with QuoteTradeTabAdp, optionally opening the page
 * given in STOCK_PAGE. While the fragment is resumed it stays subscribed to the quote service.
 * updateStatic and updateStatistics only store the decimal count and previous close, and each
 * updateDyna redraws the toolbar prices using those stored values. Page changes are only reported
 * to instrumentation.
 */
package com.nortevio.chart.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.QuoteTradeTabAdp;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.co_quote_service.service.QuoteService;
import com.sina.lcs.lcs_quote_service.proto.quote.DynaProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StaticProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StatisticsProto;

public class QuoteTradeFrag extends AbsQuoteFrag implements ViewPager.OnPageChangeListener {
    public static final int PAGE_QUOTE_TRADE_DETAIL = 0;
    public static final int PAGE_QUOTE_TRADE_STATISTICS = 1;

    private TabLayout tlQuoteTrade;
    private ViewPager vpQuoteTrade;

    private AppCompatTextView tvToolbarContractName;
    private AppCompatTextView tvToolbarContractCode;
    private AppCompatTextView tvToolbarContractLatestValue;
    private AppCompatTextView tvToolbarContractProfitLossValue;
    private AppCompatTextView tvToolbarContractProfitLossPercentValue;

    private String market;
    private String contractCode;
    private float prePrice;
    /**
     * Holds the latest dyna so the toolbar can be redrawn; it is null until the first push, and
     * until then updateToolbarPrice does nothing.
     */
    private DynaProto.Dyna dyna = null;
    private int priceDecimalBitNum;


    @Override
    protected void updateStatic(StaticProto.Static staticData) {
        // Only stored here; the toolbar picks it up on the next dyna update rather than redrawing
        // now.
        priceDecimalBitNum = staticData.getPriceDecimalBitNum();
    }

    @Override
    protected void updateStatistics(StatisticsProto.Statistics statistics) {
        // Like the decimal count, this takes effect on the next dyna update.
        prePrice = (float) statistics.getPreClosePrice();
    }

    @Override
    protected void updateDyna(DynaProto.Dyna dyna) {
        this.dyna = dyna;
        updateToolbarPrice();
    }

    private void updateToolbarPrice() {
        if (dyna == null) return;
        float lastPrice = (float) dyna.getLastPrice();
        // Fall back to the last price when no previous close is known
        float prePrice = this.prePrice == 0 ? lastPrice : this.prePrice;
        DataHelper.setValueNum(tvToolbarContractLatestValue, lastPrice, priceDecimalBitNum, prePrice, true);
        DataHelper.setProfitLoss(tvToolbarContractProfitLossValue, lastPrice, prePrice, 0.0, true);
        DataHelper.setProfitLossPercent(tvToolbarContractProfitLossPercentValue, lastPrice, prePrice, 0.0, true);
    }

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_trade;
    }

    @Override
    protected void stepAllViews(View contentView, Bundle savedInstanceState) {
        tlQuoteTrade = contentView.findViewById(R.id.tl_quote_trade);
        vpQuoteTrade = contentView.findViewById(R.id.vp_quote_trade);
    }

    @Override
    protected void parseArgument(Bundle arguments) {
        // Must run before the text is set, because it creates the toolbar TextViews that
        // DataHelper.setText writes to; if there is no activity or action bar, those fields stay
        // null.
        initToolbar();
        market = arguments.getString("CONTRACT_MARKET");
        contractCode = arguments.getString("CONTRACT_CODE");
        String contractName = arguments.getString("CONTRACT_NAME");
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(contractCode)) {
            DataHelper.setText(tvToolbarContractName, contractName);
            // AHZSECTOR codes are shown without a market suffix: for example, code 600000 in
            // market sh becomes "(600000.SH)", while in ahzsector it becomes "(600000)".
            if (TextUtils.equals("AHZSECTOR", market.toUpperCase())) {
                DataHelper.setText(tvToolbarContractCode, ("(" + contractCode + ")"));
            } else {
                DataHelper.setText(tvToolbarContractCode, ("(" + contractCode + "." + market.toUpperCase() + ")"));
            }
            // STOCK_PAGE picks the starting tab; 0 or a value past the last tab keeps the first
            // page, so with 3 tabs a type of 5 stays on page 0.
            int type = arguments.getInt("STOCK_PAGE", 0);
            QuoteTradeTabAdp adapter = new QuoteTradeTabAdp(getChildFragmentManager(), mContext, market, contractCode);
            int pageSize = adapter.getTitles().length;
            vpQuoteTrade.setAdapter(adapter);
            if (type != 0 && type < pageSize) {
                vpQuoteTrade.setCurrentItem(type);
            }
            // Keeps every page alive offscreen, so switching tabs does not recreate them.
            vpQuoteTrade.setOffscreenPageLimit(pageSize);
            tlQuoteTrade.setupWithViewPager(vpQuoteTrade);

            // Removing before adding keeps a repeated parseArgument call from registering this
            // listener twice.
            vpQuoteTrade.removeOnPageChangeListener(this);
            vpQuoteTrade.addOnPageChangeListener(this);
        }
    }

    private void initToolbar() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        if (appCompatActivity == null) return;

        ActionBar actionBar = appCompatActivity.getSupportActionBar();
        if (actionBar == null) return;
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);

        // Fills the action bar, and the custom view is centred within it.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT,
                Gravity.CENTER);
        // Inflated with no parent; the layout params are supplied later in setCustomView.
        View customView = LayoutInflater.from(mContext).inflate(R.layout.toolbar_quote_trade, null);
        tvToolbarContractName = customView.findViewById(R.id.tv_toolbar_contract_name);
        tvToolbarContractCode = customView.findViewById(R.id.tv_toolbar_contract_code);
        tvToolbarContractLatestValue = customView.findViewById(R.id.tv_toolbar_contract_latest_value);
        tvToolbarContractProfitLossValue = customView.findViewById(R.id.tv_toolbar_contract_profit_loss_value);
        tvToolbarContractProfitLossPercentValue = customView.findViewById(R.id.tv_toolbar_contract_profit_loss_percent_value);
        // The back icon finishes the activity, then reports the click to the analytics helper.
        ViewUtils.setOnClickListener(customView.findViewById(R.id.iv_toolbar_contract_back), v -> {
            finishActivity();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        actionBar.setCustomView(customView, layoutParams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The subscription lasts only while the fragment is resumed, and onPause removes it.
        subscribeQuote();
    }

    @Override
    public void onPause() {
        super.onPause();
        unSubscribeQuote();
    }

    private void subscribeQuote() {
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().subscribe(market, contractCode, quoteListener);
        }
    }

    private void unSubscribeQuote() {
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().unSubscribe(market, contractCode, quoteListener);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only reports the selected page to the performance instrumentation; nothing in the
        // fragment changes.
        NBSActionInstrumentation.onPageSelectedEnter(position, this);
        NBSActionInstrumentation.onPageSelectedExit();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
