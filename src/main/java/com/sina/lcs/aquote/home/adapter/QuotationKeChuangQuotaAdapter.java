/*
 * Shows a list of stock rows (name and code) and keeps each visible row's price and second figure
 * live through QuoteService. A row subscribes when its view is attached to the window and
 * unsubscribes when it is detached. Each holder remembers the market, instrument and listener it
 * registered, so it can release exactly that subscription. Quote callbacks are posted onto the
 * row's view before the text is updated. The type string picks the second figure: change percent
 * for "1" or "2", turnover rate for "4", or dyna.getSA() for "8". Tapping a row reports a click
 * event and opens the stock detail screen.
 */
package com.sina.lcs.aquote.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pelredex.LcsEvent;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.co_quote_service.service.AbstractQuoteListener;
import com.sina.lcs.co_quote_service.service.QuoteService;
import com.sina.lcs.co_quote_service.service.QuoteWrap;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.NKCAtalasMarketRiseDataStockModel;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.licaishi.commonuilib.view.NumberTextView;
import com.sina.lcs.stock_chart.constant.ColorValue;
import com.sina.lcs.stock_chart.util.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class QuotationKeChuangQuotaAdapter extends RecyclerView.Adapter<QuotationKeChuangQuotaAdapter.ViewHolder> {
    private Context context;
    /**
     * Selects which quote figure fills mPercentTv. Because updateQuoteData reads it on every
     * quote, a change through setType shows up on the next quote that arrives.
     */
    private String type;

    public QuotationKeChuangQuotaAdapter(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Starts as an empty list, so binding works before any data is set.
     */
    private List<NKCAtalasMarketRiseDataStockModel> mData = new ArrayList<>();

    /**
     * Returns the live list rather than a copy, so any change a caller makes must be followed by a
     * notify call.
     */
    public List<NKCAtalasMarketRiseDataStockModel> getmData() {
        return mData;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Swaps the list reference without notifying RecyclerView, so the caller must call a notify
     * method afterwards.
     */
    public void setmData(List<NKCAtalasMarketRiseDataStockModel> mData) {
        this.mData = mData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_quota_hangqing_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        long nowTime = System.currentTimeMillis();
        // A position past the end of the list hides the row instead of binding it.
        if (position >= mData.size()) {
            holder.itemView.setVisibility(View.GONE);
        } else {
            holder.itemView.setVisibility(View.VISIBLE);
            // The bean must be set here, before the view is attached, so that subscribeIfNeed has
            // a symbol to subscribe to.
            holder.setItemsBean(mData.get(position));
            holder.mNameTv.setText(mData.get(position).getName());
            holder.mSymbolTv.setText(mData.get(position).getCode());
            // The listener reads mData at click time using the position from bind time, then uses
            // the symbol for both the report and the navigation.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    LcsReporter.reportClick(new LcsEvent().eventName("行情_科创_科创行情_个股").symbo(mData.get(position).getSymbol()).stockName(mData.get(position).getName()));
                    StockDetailNavHelper.startStockDetailActivity(context, mData.get(position).getSymbol());
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Attach is the point where a row starts receiving quotes, so rows that are off screen cost no
     * subscription.
     */
    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.subscribeIfNeed();
    }

    /**
     * Releasing the subscription on detach stops callbacks to recycled or off-screen views.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unSubscribe();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView mNameTv;
        TextView mSymbolTv;
        NumberTextView mPriceTv;
        NumberTextView mPercentTv;


        /**
         * market, instrument and listener describe the subscription currently registered. null
         * means there is none.
         */
        private NKCAtalasMarketRiseDataStockModel itemsBean;
        private String market, instrument;
        private AbstractQuoteListener listener;

        public void setItemsBean(NKCAtalasMarketRiseDataStockModel itemsBean) {
            this.itemsBean = itemsBean;
        }

        public ViewHolder(View v) {
            super(v);
            mNameTv =  v.findViewById(R.id.tv_name);
            mSymbolTv =  v.findViewById(R.id.tv_symbol);
            mPriceTv =  v.findViewById(R.id.tv_new_price);
            mPercentTv = v.findViewById(R.id.tv_percent);
        }

        public void subscribeIfNeed() {
            if (itemsBean == null) {
                return;
            }
            // Splits the symbol into letters and digits. For example, "sh688001" gives market "sh"
            // and instrument "688001".
            String newMarket = itemsBean.getSymbol().replaceAll("[0-9]", "");
            String newInstrument = itemsBean.getSymbol().replaceAll("[a-zA-Z]", "");
            // Subscribes again only when the symbol has changed. A repeated attach with the same
            // symbol keeps the existing listener.
            if (!TextUtils.equals(market, newMarket) || !TextUtils.equals(instrument, newInstrument)) {

                // The old subscription has to be released before the fields are reassigned,
                // because afterwards the old triple can no longer be reached.
                QuoteService.getInstance().unSubscribe(market, instrument, listener);

                market = newMarket;
                instrument = newInstrument;
                listener = new AbstractQuoteListener() {
                    @Override
                    public void onReceive(QuoteWrap quoteWrap) {
                        // View.post moves the update onto the UI thread, since onReceive may be
                        // called from another thread.
                        itemView.post(new Runnable() {
                            @Override
                            public void run() {
                                updateQuoteData(quoteWrap);
                            }
                        });
                    }
                };

                QuoteService.getInstance().subscribe(market, instrument, listener);
            }
        }

        /**
         * Clearing the fields makes the next subscribeIfNeed see a change and subscribe again,
         * even for the same symbol.
         */
        public void unSubscribe() {
            QuoteService.getInstance().unSubscribe(market, instrument, listener);
            market = null;
            instrument = null;
            listener = null;
        }

        private void updateQuoteData(QuoteWrap quoteWrap) {

            // Skips quotes that are missing their dynamic or statistics part, and quotes that
            // arrive before a bean has been bound.
            if (quoteWrap == null || quoteWrap.dyna == null || quoteWrap.statistics == null || itemsBean == null) {
                return;
            }

            double real = quoteWrap.dyna.getLastPrice();
            double preClose = quoteWrap.statistics.getPreClosePrice();
            double updown = quoteWrap.dyna.getUpdown();
            double turnoverRate = quoteWrap.dyna.getTurnoverRate();
            double turnoverRatio = quoteWrap.dyna.getSA();

            DataHelper.setNum(mPriceTv, (real),preClose, true);
            // Colour follows the sign in the formatted text: "+" uses the rise colour, "-" the
            // fall colour, and anything else the equal colour. Types not listed leave mPercentTv
            // untouched.
            if("1".equalsIgnoreCase(type) || "2".equalsIgnoreCase(type)){
                mPercentTv.setText(DataHelper.formatPercent(updown));
                if (DataHelper.formatPercent(updown).contains("+")) {
                    mPercentTv.setTextColor(ColorValue.COLOR_RISE);
                } else if (DataHelper.formatPercent(updown).contains("-")) {
                    mPercentTv.setTextColor(ColorValue.COLOR_FALL);
                } else {
                    mPercentTv.setTextColor(ColorValue.COLOR_EQUAL);
                }
            }else if("4".equalsIgnoreCase(type)){
                // Removes the "+" so turnover values show without a sign, in a fixed neutral
                // colour.
                mPercentTv.setText(DataHelper.formatPercent(turnoverRate).replace("+",""));
                mPercentTv.setTextColor(context.getResources().getColor(R.color.color_292929));
            }else if("8".equalsIgnoreCase(type)){
                mPercentTv.setText(DataHelper.formatPercent(turnoverRatio).replace("+",""));
                mPercentTv.setTextColor(context.getResources().getColor(R.color.color_292929));
            }
        }

    }
}
