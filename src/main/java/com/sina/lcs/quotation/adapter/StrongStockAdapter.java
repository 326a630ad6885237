/*
 * Shows a ranked list of strong stocks, using one of two row layouts chosen by the page type given
 * at construction. Each row holder binds an NStockModel and then receives live quote updates
 * through updateData, which recolours and rewrites the price and change. Tapping a row opens the
 * stock's detail page, with an extra report event on hs_page. The watchlist icon starts the add
 * flow; on success it marks the model and asks the adapter, through OnItemChangeListener, to
 * rebind that position. The quote subscription takes its market and instrument from the letters
 * and the digits of the symbol.
 */
package com.sina.lcs.quotation.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.quote.QuoteUtil;
import com.sina.lcs.aquote.viewholder.StockAutoSubscribeViewHolder;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.NStockModel;
import com.sina.lcs.quotation.util.MyStockHelper;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.licaishi.commonuilib.view.NumberTextView;
import com.sina.lcs.stock_chart.constant.ColorValue;
import com.sina.licaishi.mock_trade.eventtrack.Event;
import com.sina.licaishi.mock_trade.eventtrack.EventKt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class StrongStockAdapter extends RecyclerView.Adapter<StrongStockAdapter.StrongStockViewHolder> {

    /**
     * Page-type values: hs_page selects item_strong_stock_five_hs and enables the click report,
     * and any other value uses item_strong_stock_five.
     */
    public static int hs_page = 0;
    public static int five_strong_page = 1;

    private List<NStockModel> mDataList;
    private int cur_page_type = hs_page;
    private LifecycleOwner lifecycleOwner;
    /**
     * Read only when a holder is created, so setOptionEnable affects only holders made after the
     * call, not rows already on screen.
     */
    private boolean optionEnable = true;

    public StrongStockAdapter(LifecycleOwner lifecycleOwner, int cur_page_type) {
        this.cur_page_type = cur_page_type;
        this.mDataList = new ArrayList<>();
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * A null list leaves the current rows in place but still triggers a full refresh.
     */
    public void setDataList(List<NStockModel> list) {
        if (list != null) {
            mDataList.clear();
            mDataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * addAll returns false for an empty list, so nothing is notified. With 20 rows and 10 added,
     * the call is notifyItemRangeInserted(20, 10).
     */
    public void add(List<NStockModel> list) {
        int lastSize = mDataList.size();
        if (mDataList.addAll(list)) {
            notifyItemRangeInserted(lastSize, mDataList.size() - lastSize);
        }
    }

    /**
     * Returns the live backing list; changes made through it bypass the adapter's notifications.
     */
    public List<NStockModel> getDataList() {
        return this.mDataList;
    }

    /**
     * The list is never null after construction, so an out-of-range position throws from get
     * instead of returning null.
     */
    public NStockModel getItem(int position) {
        return mDataList == null ? null : mDataList.get(position);
    }

    public void setOptionEnable(boolean enable) {
        this.optionEnable = enable;
    }

    @NonNull
    @Override
    public StrongStockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int itemLayout = (cur_page_type == hs_page) ? R.layout.item_strong_stock_five_hs : R.layout.item_strong_stock_five;
        // Every holder gets a listener that rebinds the reported position, so a model changed
        // inside a holder is redrawn through onBind.
        return new StrongStockViewHolder(lifecycleOwner, cur_page_type, optionEnable, LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false), new OnItemChangeListener() {
            @Override
            public void onChange(int position) {
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull StrongStockViewHolder holder, int position) {
        NStockModel item = getItem(position);

        if (item == null) {
            return;
        }

        holder.onBind(item);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it follows the slot rather than the stock when rows
        // are inserted or reordered.
        return position;
    }

    public static class StrongStockViewHolder extends StockAutoSubscribeViewHolder<NStockModel> {
        /**
         * 排名图标-前三名
         */
        ImageView ivRankPos;
        /**
         * 排名数字-前三名以外
         */
        NumberTextView tvStockpos;
        /**
         * 名称左下排名
         */
        NumberTextView tvStockRank;
        TextView tvStockName;
        NumberTextView tvStockCode;
        NumberTextView tvFiveRate;//5日动向
        NumberTextView tvFiveExchange;//周均换手率
        NumberTextView tvPrice;
        NumberTextView tvPercent;
        ImageView ivOptionStock;
        View divideView;

        /**
         * These values are copied in at creation and keep what the adapter had at that moment.
         */
        int curPageType;
        OnItemChangeListener listener;
        boolean optionEnable;

        StrongStockViewHolder(LifecycleOwner lifecycleOwner, int curPageType, boolean optionEnable, View itemView, OnItemChangeListener listener) {
            super(lifecycleOwner, itemView);
            ivRankPos = itemView.findViewById(R.id.iv_rank_icon);
            tvStockpos = itemView.findViewById(R.id.tv_rank_position);
            tvStockRank = itemView.findViewById(R.id.tv_stock_rank);
            tvStockName = itemView.findViewById(R.id.tv_stock_name);
            tvStockCode = itemView.findViewById(R.id.tv_stock_code);
            tvFiveRate = itemView.findViewById(R.id.tv_stock_five_rate);
            tvFiveExchange = itemView.findViewById(R.id.tv_stock_five_exchange);
            tvPrice = itemView.findViewById(R.id.tv_stock_price);
            tvPercent = itemView.findViewById(R.id.tv_stock_percent);
            ivOptionStock = itemView.findViewById(R.id.iv_option_stock);
            divideView = itemView.findViewById(R.id.divider);

            this.curPageType = curPageType;
            this.optionEnable = optionEnable;
            this.listener = listener;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The NBS enter and exit calls are paired on every return path, including the
                    // early exit when no model is bound.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (result == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if(curPageType == hs_page){
                        Event event = new Event("SXTNativeClick",new JSONObject());
                        EventKt.content(event, "行情_市场机会详情");
                        EventKt.report(event);
                    }
                    StockDetailNavHelper.startStockDetailActivity(v.getContext(), result.getSymbol());
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            ivOptionStock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Nothing happens when the stock is already on the watchlist (is_option 1) or
                    // when there is no listener to request a redraw.
                    if (result == null || result.getIs_option() == 1 || listener == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    MyStockHelper.INSTANCE.turntoAddCustomChooseActivity(itemView.getContext(), result.getSymbol(), new MyStockHelper.CallBack() {
                        @Override
                        public void onCallback(boolean success, String msg) {
                            // The callback checks result again before marking it, because it runs
                            // after the add screen returns and the holder may no longer hold a
                            // model. On success the model gets is_option 1 and its position is
                            // rebound, which swaps the icon to the added state.
                            if (success && result != null && listener != null) {
                                result.setIs_option(1);
                                listener.onChange(StrongStockViewHolder.this.getAdapterPosition());
                            }
                        }
                    });
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        /**
         * Joins every regex match in order, so for "sh600000" the pattern [a-zA-Z] gives "sh" and
         * [0-9] gives "600000". Null or empty content gives null.
         */
        private String keepDigitalOrChar(String regex, String content) {
            if (TextUtils.isEmpty(content)) return null;
            StringBuffer sb = new StringBuffer();
            Pattern p = Pattern.compile(regex);
            Matcher matcher = p.matcher(content);
            while (matcher.find()) {
                sb.append(matcher.group());
            }
            return sb.toString();
        }

        @Override
        public String getMarket() {
            if (result == null) {
                return null;
            }
            return keepDigitalOrChar("[a-zA-Z]", result.getSymbol());
        }

        @Override
        public String getInstrument() {
            if (result == null) {
                return null;
            }
            return keepDigitalOrChar("[0-9]", result.getSymbol()
            );
        }

        @Override
        public void onBind(NStockModel model) {
            // The base onBind runs first; every later step reads result and stops if it is null.
            super.onBind(model);
            if (result == null) {
                return;
            }
            tvStockName.setText(result.getName());
            // The placeholder name "--" gets the neutral colour and any real name gets dark grey.
            tvStockName.setTextColor(result.getName().equals("--") ? ColorValue.COLOR_EQUAL : Color.parseColor("#333333"));
            tvStockCode.setText(TextUtils.isEmpty(result.getCode()) ? "" : result.getCode());

            tvPrice.setTextColor(QuoteUtil.getStockColor(result.getChg()));
            tvPrice.setText(result.getPrice());
            tvPercent.setTextColor(QuoteUtil.getStockColor(result.getChg()));
            tvPercent.setText(result.getChg());

            tvStockRank.setText(result.getLast_rank());
            int rankColor;
            // Rank colour: "--" is neutral, a leading "-" such as "-3" is a fall colour, and
            // anything else, such as "5", is yellow.
            if (result.getLast_rank().equals("--")) {
                rankColor = ColorValue.COLOR_EQUAL;
            } else if (result.getLast_rank().startsWith("-")) {
                rankColor = ColorValue.COLOR_FALL;
            } else {
                rankColor = ColorValue.COLOR_YELLOW;
            }
            tvStockRank.setTextColor(rankColor);

            //五日涨跌幅
            tvFiveRate.setTextColor(QuoteUtil.getStockColor(result.getFive_chg()));
            tvFiveRate.setText(result.getFive_chg());
            //5日换手率
            tvFiveExchange.setText(result.getFive_turnover_rate());

            // Ranks 1 to 3 show a medal icon and hide the number. INVISIBLE keeps the space
            // reserved, so both rank views stay aligned across rows.
            boolean showRankIcon = "1".equals(result.getRank()) || "2".equals(result.getRank()) || "3".equals(result.getRank());
            ivRankPos.setVisibility(showRankIcon ? View.VISIBLE : View.INVISIBLE);
            tvStockpos.setVisibility(showRankIcon ? View.INVISIBLE : View.VISIBLE);
            if ("1".equals(result.getRank())) {
                ivRankPos.setImageResource(R.drawable.icon_strong_stock1);
            } else if ("2".equals(result.getRank())) {
                ivRankPos.setImageResource(R.drawable.icon_strong_stock2);
            } else if ("3".equals(result.getRank())) {
                ivRankPos.setImageResource(R.drawable.icon_strong_stock3);
            } else {
                tvStockpos.setText(result.getRank());
            }
            // The watchlist icon shows whether the stock is already added, and is removed entirely
            // when optionEnable is off.
            ivOptionStock.setVisibility(optionEnable ? View.VISIBLE : View.GONE);
            ivOptionStock.setImageResource(result.getIs_option() == 1 ? R.drawable.icon_strong_stock_optioned : R.drawable.icon_strong_stock_add_option);
        }

        @Override
        public void updateData(MCommonStockInfo info) {
            int color;
            String udr = GlobalCommonStockCache.getInstance().getUDR(info);
            if (udr == null || TextUtils.equals(udr, "0.00%")) {
                color = ColorValue.COLOR_EQUAL;
            } else if (udr.contains("-")) {
                color = ColorValue.COLOR_FALL;
            } else {
                color = ColorValue.COLOR_RISE;
            }

            tvPrice.setTextColor(color);
            tvPrice.setText("" + GlobalCommonStockCache.getInstance().getLastPrice(info));
            tvPercent.setTextColor(color);
            tvPercent.setText(udr);
        }

    }

    /**
     * Lets a holder ask its adapter to rebind one position without holding a reference to the
     * adapter.
     */
    private interface OnItemChangeListener {
        void onChange(int position);
    }

}
