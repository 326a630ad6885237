/*
 * Shows a buy/sell order book of five price levels per side, with volumes and an optional weight
 * bar between the two sides. setIsTD must run first: it inflates one of two layouts into this view
 * and looks up every child view, so the view fields stay null until then. setData, setPrePrice and
 * setPriceDecimalBitNum store their values, then post a single refresh that rewrites every price
 * and volume from the current data. A stored previous close overrides the one carried by new data.
 * swtichTradeGrade toggles between showing all levels and only level 1 on each side.
 */
package com.nortevio.chart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevio.base.utils.ViewUtils;
import com.nortevio.base.widget.PercentView;
import com.nortevio.chart.R;
import com.nortevio.chart.entity.QuoteGradeData;

import static com.nortevio.base.utils.DataHelper.setValueNum;
import static com.nortevio.base.utils.DataHelper.setVolume;

public class QuoteGradeView extends LinearLayout {
    /**
     * Kept from the constructor because layout inflation happens later, in setIsTD.
     */
    private Context mContext;
    private LinearLayout llSell5, llSell4, llSell3, llSell2;
    private TextView tvSellPrice5, tvSellPrice4, tvSellPrice3, tvSellPrice2, tvSellPrice1;
    private TextView tvSellVolume5, tvSellVolume4, tvSellVolume3, tvSellVolume2, tvSellVolume1;
    private PercentView percentView;
    private LinearLayout llBuy2, llBuy3, llBuy4, llBuy5;
    private TextView tvBuyPrice5, tvBuyPrice4, tvBuyPrice3, tvBuyPrice2, tvBuyPrice1;
    private TextView tvBuyVolume5, tvBuyVolume4, tvBuyVolume3, tvBuyVolume2, tvBuyVolume1;

    /**
     * Starts at 0 decimals until setPriceDecimalBitNum provides another value.
     */
    private int priceDecimalBitNum;
    /**
     * Stays 0 until a non-zero previous close is set; 0 means "not set" and does not override
     * data.
     */
    private float prePrice;

    private QuoteGradeData data;
    /**
     * Selects the layout and is passed, inverted, as the last argument to every setVolume call.
     */
    private boolean isTD;

    public QuoteGradeView(Context context) {
        this(context, null);
    }

    public QuoteGradeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuoteGradeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
    }

    /**
     * The TD flag picks which layout is inflated and attached to this view; initView then binds
     * the child views from that layout.
     */
    public void setIsTD(boolean isTD) {
        this.isTD = isTD;
        if (isTD) {
            LayoutInflater.from(mContext).inflate(R.layout.widget_td_quote_grade, this, true);
        } else {
            LayoutInflater.from(mContext).inflate(R.layout.widget_quote_grade, this, true);
        }
        initView();
    }

    public boolean isShowOneGrade() {
        return showOneGrade;
    }

    private void initView() {
        // Only levels 2 to 5 have container rows kept here, because swtichTradeGrade toggles only
        // those; level 1 rows are never hidden.
        llSell5 = (LinearLayout) findViewById(R.id.ll_sell5);
        llSell4 = (LinearLayout) findViewById(R.id.ll_sell4);
        llSell3 = (LinearLayout) findViewById(R.id.ll_sell3);
        llSell2 = (LinearLayout) findViewById(R.id.ll_sell2);

        llBuy5 = (LinearLayout) findViewById(R.id.ll_buy5);
        llBuy4 = (LinearLayout) findViewById(R.id.ll_buy4);
        llBuy3 = (LinearLayout) findViewById(R.id.ll_buy3);
        llBuy2 = (LinearLayout) findViewById(R.id.ll_buy2);

        tvSellPrice5 = (TextView) findViewById(R.id.tv_sell_price5);
        tvSellPrice4 = (TextView) findViewById(R.id.tv_sell_price4);
        tvSellPrice3 = (TextView) findViewById(R.id.tv_sell_price3);
        tvSellPrice2 = (TextView) findViewById(R.id.tv_sell_price2);
        tvSellPrice1 = (TextView) findViewById(R.id.tv_sell_price1);

        tvSellVolume5 = (TextView) findViewById(R.id.tv_sell_volume5);
        tvSellVolume4 = (TextView) findViewById(R.id.tv_sell_volume4);
        tvSellVolume3 = (TextView) findViewById(R.id.tv_sell_volume3);
        tvSellVolume2 = (TextView) findViewById(R.id.tv_sell_volume2);
        tvSellVolume1 = (TextView) findViewById(R.id.tv_sell_volume1);
        percentView = (PercentView) findViewById(R.id.percentView);

        tvBuyPrice5 = (TextView) findViewById(R.id.tv_buy_price5);
        tvBuyPrice4 = (TextView) findViewById(R.id.tv_buy_price4);
        tvBuyPrice3 = (TextView) findViewById(R.id.tv_buy_price3);
        tvBuyPrice2 = (TextView) findViewById(R.id.tv_buy_price2);
        tvBuyPrice1 = (TextView) findViewById(R.id.tv_buy_price1);

        tvBuyVolume5 = (TextView) findViewById(R.id.tv_buy_volume5);
        tvBuyVolume4 = (TextView) findViewById(R.id.tv_buy_volume4);
        tvBuyVolume3 = (TextView) findViewById(R.id.tv_buy_volume3);
        tvBuyVolume2 = (TextView) findViewById(R.id.tv_buy_volume2);
        tvBuyVolume1 = (TextView) findViewById(R.id.tv_buy_volume1);
    }

    /**
     * A null argument is ignored and the previous data stays on screen. The passed object is
     * changed in place when a previous close has been stored.
     */
    public void setData(QuoteGradeData data) {
        if (data == null) {
            return;
        }
        this.data = data;
        if (prePrice != 0) {
            data.prePrice = prePrice;
        }
        updateData();
    }

    /**
     * An unchanged value skips the refresh. The new value is still stored when no data exists yet,
     * so the next setData uses it.
     */
    public void setPriceDecimalBitNum(int bitNum) {
        if (priceDecimalBitNum == bitNum) {
            return;
        }
        this.priceDecimalBitNum = bitNum;
        if (data == null) {
            return;
        }
        updateData();
    }

    /**
     * 昨收
     */
    public void setPrePrice(float prePrice) {
        // Zero is ignored, so once set, the previous close cannot be cleared through this method.
        if (prePrice == 0) {
            return;
        }
        this.prePrice = prePrice;
        if (data == null) return;
        data.prePrice = prePrice;
        updateData();
    }

    /**
     * Work is posted to the view's message queue. The runnable reads the data field when it runs,
     * so several quick updates all render the latest data. Every price is compared against
     * data.prePrice.
     */
    private void updateData() {
        post(() -> {
            setValueNum(tvSellPrice5, data.sellPrice5, priceDecimalBitNum, data.prePrice, true);
            setValueNum(tvSellPrice4, data.sellPrice4, priceDecimalBitNum, data.prePrice, true);
            setValueNum(tvSellPrice3, data.sellPrice3, priceDecimalBitNum, data.prePrice, true);
            setValueNum(tvSellPrice2, data.sellPrice2, priceDecimalBitNum, data.prePrice, true);
            setValueNum(tvSellPrice1, data.sellPrice1, priceDecimalBitNum, data.prePrice, true);

            setVolume(tvSellVolume5, data.sellVolume5, !isTD);
            setVolume(tvSellVolume4, data.sellVolume4, !isTD);
            setVolume(tvSellVolume3, data.sellVolume3, !isTD);
            setVolume(tvSellVolume2, data.sellVolume2, !isTD);
            setVolume(tvSellVolume1, data.sellVolume1, !isTD);

            if (percentView != null) {
                // The weight bar is hidden only when both weights are exactly zero. Otherwise it
                // is passed wp first and np second.
                if (data.np == 0.0f && data.wp == 0.0f) {
                    ViewUtils.setVisibility(percentView, GONE);
                } else {
                    ViewUtils.setVisibility(percentView, VISIBLE);
                    percentView.setWeight(data.wp, data.np);
                }
            }

            setValueNum(tvBuyPrice5, data.buyPrice5, priceDecimalBitNum, data.prePrice, true);
            setValueNum(tvBuyPrice4, data.buyPrice4, priceDecimalBitNum, data.prePrice, true);
            setValueNum(tvBuyPrice3, data.buyPrice3, priceDecimalBitNum, data.prePrice, true);
            setValueNum(tvBuyPrice2, data.buyPrice2, priceDecimalBitNum, data.prePrice, true);
            setValueNum(tvBuyPrice1, data.buyPrice1, priceDecimalBitNum, data.prePrice, true);

            setVolume(tvBuyVolume5, data.buyVolume5, !isTD);
            setVolume(tvBuyVolume4, data.buyVolume4, !isTD);
            setVolume(tvBuyVolume3, data.buyVolume3, !isTD);
            setVolume(tvBuyVolume2, data.buyVolume2, !isTD);
            setVolume(tvBuyVolume1, data.buyVolume1, !isTD);
        });
    }

    /**
     * False means all five levels are shown, which matches the inflated layout before any toggle.
     */
    private boolean showOneGrade = false;

    /**
     * 更改档位
     */
    public void swtichTradeGrade() {
        // The first call hides levels 2 to 5 on both sides, leaving only level 1 and the weight
        // bar; the next call shows them again.
        showOneGrade = !showOneGrade;
        if (showOneGrade) {
            ViewUtils.setVisibility(llSell5, GONE);
            ViewUtils.setVisibility(llSell4, GONE);
            ViewUtils.setVisibility(llSell3, GONE);
            ViewUtils.setVisibility(llSell2, GONE);

            ViewUtils.setVisibility(llBuy2, GONE);
            ViewUtils.setVisibility(llBuy3, GONE);
            ViewUtils.setVisibility(llBuy4, GONE);
            ViewUtils.setVisibility(llBuy5, GONE);
        } else {
            ViewUtils.setVisibility(llSell5, VISIBLE);
            ViewUtils.setVisibility(llSell4, VISIBLE);
            ViewUtils.setVisibility(llSell3, VISIBLE);
            ViewUtils.setVisibility(llSell2, VISIBLE);

            ViewUtils.setVisibility(llBuy2, VISIBLE);
            ViewUtils.setVisibility(llBuy3, VISIBLE);
            ViewUtils.setVisibility(llBuy4, VISIBLE);
            ViewUtils.setVisibility(llBuy5, VISIBLE);
        }
    }
}
