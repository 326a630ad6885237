/*
 * Shows the stocks of a plate ranking, each row with name, code, a figure formatted by rank type,
 * and a live price from the quote service. Binding stores the item on the view holder; attaching
 * the row to the window subscribes to quotes for that item's market and code, and detaching
 * unsubscribes, so only attached rows hold subscriptions. Quote callbacks are posted to the row's
 * view before the price text changes. Clicks go through one adapter-wide handler that reads the
 * row position from the view tag.
 */
package com.sina.lcs.aquote.quote.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.data.quote.PlateComData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.quote.QuoteUtil;
import com.sina.lcs.aquote.quote.enums.HSRankType;
import com.sina.lcs.co_quote_service.service.AbstractQuoteListener;
import com.sina.lcs.co_quote_service.service.QuoteService;
import com.sina.lcs.co_quote_service.service.QuoteWrap;
import com.sina.lcs.quotation.R;
import com.sina.lcs.stock_chart.constant.ColorValue;
import com.sina.lcs.stock_chart.util.DataHelper;

import java.util.ArrayList;
import java.util.List;

public class StockRankAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context mContext;
    private List<PlateComData.ItemsBean> mDatas;
    /**
     * Decides how handleRate formats and colors each row's figure.
     */
    private HSRankType mRankType;

    private OnItemClickListener mOnItemClickListener = null;

    public StockRankAdapter(Context context, HSRankType rankType) {
        this.mContext = context;
        this.mRankType = rankType;
        mDatas = new ArrayList<PlateComData.ItemsBean>();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.quote_item_in_plate_rank, parent, false);
        RecyclerView.ViewHolder viewHolder = new StockRankViewHolder(view);
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlateComData.ItemsBean itemsBean = getItem(position);
        StockRankViewHolder viewHolder = (StockRankViewHolder) holder;
        viewHolder.setItemsBean(itemsBean);
        // A recycled holder can still be subscribed to its previous stock; when the new item's
        // market or code differs, the price is blanked so a stale price is not shown before the
        // new subscription delivers a quote.
        if (!TextUtils.equals(viewHolder.market, itemsBean.getMarket()) ||
                !TextUtils.equals(viewHolder.instrument, itemsBean.getCode())) {
            viewHolder.tvPrice.setText("");
        }
        viewHolder.tvStockName.setText(itemsBean.getName());
        viewHolder.tvStockId.setText(itemsBean.getCode());
        handleRate(viewHolder, itemsBean.getUpDown());
        viewHolder.itemView.setTag(position);
    }

    private void handleRate(StockRankViewHolder viewHolder, double rate) {
        int color;
        // This sign-based color is used only by RISE, FASTRISE and FALL.
        if (rate > 0) {
            color = ColorValue.COLOR_RISE;
        } else if (rate < 0) {
            color = ColorValue.COLOR_FALL;
        } else {
            color = ColorValue.COLOR_EQUAL;
        }

        // RISE, FASTRISE and FALL show rate × 100 through formatPercentWithSymbol, colored by
        // sign; HANDOFF and SHAKE use formatPercent in the neutral color; RATIO shows the raw
        // value to two decimals, colored against 1 rather than 0, so 1.35 rises, 0.80 falls and
        // exactly 1 is neutral. For a rank type not named here, tvRate keeps its last text and
        // color.
        switch (mRankType) {
            case RISE:
            case FASTRISE:
            case FALL:
                viewHolder.tvRate.setText(QuoteUtil.formatPercentWithSymbol(rate * 100, 2));
                viewHolder.tvRate.setTextColor(color);

                break;
            case HANDOFF:
            case SHAKE:
                viewHolder.tvRate.setText(QuoteUtil.formatPercent(rate * 100, 2));
                viewHolder.tvRate.setTextColor(ColorValue.COLOR_EQUAL);
                break;
            case RATIO:
                int ratioColor;
                if (rate == 1) {
                    ratioColor = ColorValue.COLOR_EQUAL;
                } else if (rate > 1) {
                    ratioColor = ColorValue.COLOR_RISE;
                } else {
                    ratioColor = ColorValue.COLOR_FALL;
                }

                viewHolder.tvRate.setText(QuoteUtil.format(rate, 2));
                viewHolder.tvRate.setTextColor(ratioColor);

                break;
        }
    }

    public void add(List<PlateComData.ItemsBean> list) {

        // Notifies only the inserted range: with 20 rows and 10 new ones, firstPosition is 20 and
        // the count is 30 - 20 = 10. An empty list makes addAll return false, so nothing is
        // notified.
        int firstPosition = mDatas.size();
        boolean result = mDatas.addAll(list);
        if (result) {
            int lastPosition = mDatas.size();
            notifyItemRangeInserted(firstPosition, lastPosition - firstPosition);
        }
    }

    /**
     * Replaces every row and redraws; the argument must not be null.
     */
    public void refresh(List<PlateComData.ItemsBean> list) {
        mDatas.clear();
        mDatas.addAll(list);

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public PlateComData.ItemsBean getItem(int position) {
        return mDatas == null ? null : mDatas.get(position);
    }

    /**
     * Returns the adapter's live list, not a copy; changes made through it reach the RecyclerView
     * only after a separate notify call.
     */
    public List<PlateComData.ItemsBean> getDatas() {
        return mDatas;
    }

    public boolean isEmpty() {
        return mDatas.size() == 0;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (mOnItemClickListener != null) {
            //注意这里使用getTag方法获取position
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Subscription follows window attachment rather than binding, so rows scrolled away stop
        // receiving quotes.
        if (holder instanceof StockRankViewHolder) {
            ((StockRankViewHolder) holder).subscribeIfNeed();
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof StockRankViewHolder) {
            ((StockRankViewHolder) holder).unSubscribe();
        }
    }

    class StockRankViewHolder extends RecyclerView.ViewHolder {
        public TextView tvStockName, tvStockId, tvRate, tvPrice;

        /**
         * market and instrument record the current subscription, not the bound item, and are null
         * after unSubscribe; onBindViewHolder compares them with the new item to decide whether to
         * blank the price.
         */
        private AbstractQuoteListener listener;
        private String market;
        private String instrument;

        private PlateComData.ItemsBean itemsBean;

        public void setItemsBean(PlateComData.ItemsBean itemsBean) {
            this.itemsBean = itemsBean;
        }

        public StockRankViewHolder(View itemView) {
            super(itemView);
            tvStockName = (TextView) itemView.findViewById(R.id.tv_stock_name);
            tvStockId = (TextView) itemView.findViewById(R.id.tv_stock_id);
            tvRate = (TextView) itemView.findViewById(R.id.tv_rate);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);


        }

        public void subscribeIfNeed() {
            // Before the first bind there is nothing to subscribe to.
            if (itemsBean == null) {
                return;
            }
            String sMarket = itemsBean.getMarket();
            String sInstrument = itemsBean.getCode();
            // Resubscribes only when the bound item differs from the current subscription; after
            // unSubscribe nulls the fields, a reattached row resubscribes unless the item's market
            // and code are both null.
            if (!TextUtils.equals(market, sMarket) ||
                    !TextUtils.equals(instrument, sInstrument)) {
                // The old subscription is dropped before the fields are overwritten, because
                // unSubscribe needs the old market, instrument and listener.
                QuoteService.getInstance().unSubscribe(market, instrument, listener);
                market = sMarket;
                instrument = sInstrument;
                listener = new AbstractQuoteListener() {
                    @Override
                    public void onReceive(final QuoteWrap quoteWrap) {
                        // View.post runs the update on the UI thread, which the TextView change
                        // needs whatever thread delivers the quote.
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

        public void unSubscribe() {
            // Clears the fields but keeps the listener; the next subscribeIfNeed sees a mismatch
            // and replaces both.
            QuoteService.getInstance().unSubscribe(market, instrument, listener);
            market = null;
            instrument = null;
        }

        /**
         * 更新行情
         */
        private void updateQuoteData(QuoteWrap wrap) {
            // The last price needs dyna and the previous close needs statistics; a quote missing
            // either leaves the shown price unchanged.
            if (wrap == null || wrap.dyna == null
                    || wrap.statistics == null
                    || itemsBean == null) {
                return;
            }

            double lastPrice = wrap.dyna.getLastPrice();

            double benchmarkPrice = wrap.statistics.getPreClosePrice();

            // The previous close is passed as the reference price against which the last price is
            // shown.
            DataHelper.setNum(tvPrice, Double.valueOf(lastPrice), benchmarkPrice, true);

        }
    }

}
