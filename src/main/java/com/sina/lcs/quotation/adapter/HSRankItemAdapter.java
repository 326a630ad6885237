/*
 * Shows a stock ranking list: each row carries a name, a code, a price, a change column, an
 * optional third column and up to two tags. The adapter keeps the column settings (isSpeed,
 * typeNames, chgVisibility, rateVisibility). It copies them into each holder just before calling
 * onBind, so a new setting shows only on the next bind. Each holder exposes the letters and the
 * digits of its symbol through getMarket and getInstrument. Its updateData refreshes the price and
 * columns from live MCommonStockInfo. A tap calls the callback, opens the stock detail screen and
 * reports a click event.
 */
package com.sina.lcs.quotation.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pelredex.LcsEventClick;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.quote.QuoteUtil;
import com.sina.lcs.aquote.quote.enums.HSRankType;
import com.sina.lcs.aquote.viewholder.StockAutoSubscribeViewHolder;
import com.sina.lcs.co_quote_service.service.AbstractQuoteListener;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.NStockModel;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.stock_chart.constant.ColorValue;
import com.sina.lcs.stock_chart.util.DataHelper;
import com.pelrezo.framework.util.DensityUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @Description 沪深榜单列表适配器
 **/
public class HSRankItemAdapter extends FooterAdapter<HSRankItemAdapter.HSRankItemViewHolder> {

    /**
     * Read only when a holder is created, so setCallBack must be called before rows are created;
     * holders that already exist keep the old value.
     */
    private HSRankItemClickCallBack callBack;

    public void setCallBack(HSRankItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface HSRankItemClickCallBack {

        void onItemClick(String code, String name);
    }

    private List<NStockModel> mDataList;
    private LifecycleOwner lifecycleOwner;
    /**
     * When true, the third column is always grey instead of being coloured by its sign.
     */
    private boolean isSpeed;
    /**
     * Column titles; updateData matches entries 1 and 2 against fixed titles to decide which live
     * value to write.
     */
    private String[] typeNames;
    private boolean chgVisibility = true;//默认展示涨跌幅
    private boolean rateVisibility = true;//默认展示涨速等

    public HSRankItemAdapter(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        mDataList = new ArrayList<>();
    }


    /**
     * Index 0 is ignored, index 1 sets chgVisibility and index 2 sets rateVisibility; a shorter
     * array leaves the missing flags as they were. For example, setColoumVisiable(true, false)
     * hides the change column and does not touch the third column.
     */
    public void setColoumVisiable(boolean... visible) {
        if (visible == null) {
            return;
        }
        if (visible.length > 1) {
            chgVisibility = visible[1];
        }
        if (visible.length > 2) {
            rateVisibility = visible[2];
        }
    }


    public void setColoumName(String[] typeNames) {
        this.typeNames = typeNames;
    }

    public void isGrowSpeed(boolean isSpeed) {
        this.isSpeed = isSpeed;
    }


    /**
     * A null list keeps the current rows but still triggers a full refresh; otherwise the contents
     * are replaced in the same list object.
     */
    public void setDataList(List<NStockModel> data) {
        if (data != null) {
            mDataList.clear();
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setDataList(List<NStockModel> data, HSRankType hsRankType) {
        // Hides the third column for the behaviour, MACD and KDJ rank types and shows it for any
        // other type, null included, before the rows are replaced.
        rateVisibility = !(hsRankType == HSRankType.BEHAVIOUR || hsRankType == HSRankType.MACDCROSS
                || hsRankType == HSRankType.MACDAWAY || hsRankType == HSRankType.KDJAWAY || hsRankType == HSRankType.KDJCROSS);
        if (data != null) {
            mDataList.clear();
            mDataList.addAll(data);
        }
        notifyDataSetChanged();
    }


    /**
     * Appends and notifies only the new range; an empty list makes addAll return false, so nothing
     * is notified, and a null list makes ArrayList.addAll throw.
     */
    public void add(List<NStockModel> items) {
        int pos = mDataList.size();
        if (mDataList.addAll(items)) {
            notifyItemRangeInserted(pos, mDataList.size() - pos);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // The callback is captured here, at creation, rather than read at click time.
        return new HSRankItemViewHolder(lifecycleOwner, callBack, LayoutInflater.from(parent.getContext()).inflate(R.layout.quote_item_rank_index, parent, false));
    }

    @Override
    public void onBindChildViewHolder(HSRankItemViewHolder holder, int position) {
        NStockModel info = getItem(position);
        // Guards against null elements stored in the list.
        if (info == null) {
            return;
        }
        // The settings are copied before onBind because onBind reads them.
        holder.setSpeed(isSpeed);
        holder.setTypeNames(typeNames);
        holder.setChgVisibility(chgVisibility);
        holder.setRateVisibility(rateVisibility);
        holder.onBind(info);
    }

    public NStockModel getItem(int position) {
        return mDataList == null ? null : mDataList.get(position);
    }


    @Override
    public int getChildItemCount() {
        if (mDataList == null) {
            return 0;
        }
        return mDataList.size();
    }


    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes whenever rows before it are inserted or
        // removed.
        return position;
    }

    /**
     * Row holder that renders one NStockModel on bind and then overwrites the price and columns
     * when updateData delivers quote data; result is the model it currently shows.
     */
    public static class HSRankItemViewHolder extends StockAutoSubscribeViewHolder<NStockModel> {
        TextView tvStockName, tvStockCode, tvPrice, tvPercent, tvRate, tvStockTag1, tvStockTag2;
        View divideView;
        private boolean isSpeed;//是否是涨速
        private boolean chgVisibility;//涨跌幅可见性
        private boolean rateVisibility;//第三列可见性
        private String[] typeNames;//各列标题
        private AbstractQuoteListener listener;//证券行情订阅者

        HSRankItemViewHolder(LifecycleOwner owner, HSRankItemClickCallBack callBack, View itemView) {
            super(owner, itemView);
            // Forces a 60dp row height and zero horizontal padding, whatever the inflated layout
            // says.
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                    (int) DensityUtil.convertDpToPixels(itemView.getContext(), 60));
            itemView.setPadding((int) DensityUtil.convertDpToPixels(itemView.getContext(), 0), 0,
                    (int) DensityUtil.convertDpToPixels(itemView.getContext(), 0), 0);
            itemView.setLayoutParams(params);
            this.tvStockName = itemView.findViewById(R.id.tv_stock_name);
            this.tvStockCode = itemView.findViewById(R.id.tv_stock_code);
            this.tvPrice = itemView.findViewById(R.id.tv_price);
            this.tvPercent = itemView.findViewById(R.id.tv_percent);
            this.tvRate = itemView.findViewById(R.id.tv_rate);
            this.divideView = itemView.findViewById(R.id.divider);
            this.tvStockTag1 = itemView.findViewById(R.id.tv_stock_tag1);
            this.tvStockTag2 = itemView.findViewById(R.id.tv_stock_tag2);
            // Each path through onClick calls onClickEventExit and trackViewOnClick, so every
            // onClickEventEnter is paired even when no model is bound.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (result == null) {
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (callBack != null) {
                        callBack.onItemClick(result.getSymbol(), result.getName());
                    }

                    StockDetailNavHelper.startStockDetailActivity(v.getContext(), result.getSymbol());

                    new LcsEventClick().eventName("行情_沪深_股票排行_任意个股").symbo(result.getSymbol()).stockName(result.getName()).report();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        public void setSpeed(boolean isSpeed) {
            this.isSpeed = isSpeed;
        }

        public void setTypeNames(String[] typeNames) {
            this.typeNames = typeNames;
        }

        public void setChgVisibility(boolean chgVisibility) {
            this.chgVisibility = chgVisibility;
        }

        public void setRateVisibility(boolean rateVisibility) {
            this.rateVisibility = rateVisibility;
        }

        @Override
        public String getMarket() {
            if (result == null) {
                return null;
            }
            // Keeps only the letters of the symbol, e.g. "sh600000" gives the market "sh" and
            // getInstrument gives "600000".
            return keepDigitalOrChar("[a-zA-Z]", result.getSymbol());
        }

        @Override
        public String getInstrument() {
            if (result == null) {
                return null;
            }
            return keepDigitalOrChar("[0-9]", result.getSymbol());
        }

        /**
         * 按正则表达式，保留字符串中的数字，或字母
         *
         * @param regex 正则表达式，传入[0-9]保留数字 [a-zA-Z]保留字母
         * @param str   saas00020
         * @return 00020 or saas
         */
        private String keepDigitalOrChar(String regex, String str) {
            if (regex == null || str == null) {
                return null;
            }
            // Joins every match in order; a string with no match yields "" rather than null.
            StringBuffer strBuffer = new StringBuffer();
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(str);
            while (matcher.find()) {
                strBuffer.append(matcher.group());
            }
            return strBuffer.toString();
        }

        @Override
        public void onBind(NStockModel model) {
            super.onBind(model);
            // With no model the row keeps whatever texts it showed before.
            if (result == null) {
                return;
            }
            tvStockName.setText(this.result.getName());
            // A placeholder "--" name uses the neutral colour; any other name uses the fixed dark
            // text colour.
            tvStockName.setTextColor(this.result.getName().equals("--") ? ColorValue.COLOR_EQUAL : Color.parseColor("#0E1B34"));
            tvStockCode.setText(TextUtils.isEmpty(this.result.getCode()) ? "" : this.result.getCode());
            // The price colour follows the sign of chg, and not the swing value shown in the
            // change column.
            int dynamicColor = QuoteUtil.getStockColor(this.result.getChg());
            tvPrice.setTextColor(dynamicColor);
            tvPrice.setText(this.result.getPrice());
            if (chgVisibility) {
                tvPercent.setVisibility(View.VISIBLE);
                //优先显示swing，为空时显示chg
                String newSwing = TextUtils.isEmpty(this.result.getSwing()) ? this.result.getChg() : this.result.getSwing();
                QuoteUtil.setStockColor(tvPercent, newSwing);
            } else {
                tvPercent.setVisibility(View.GONE);
            }

            if (rateVisibility) {
                String rate = this.result.getRate();
                // Normalising to "" keeps the startsWith checks below from failing on null.
                if (TextUtils.isEmpty(rate)) {//默认给Empty
                    rate = "";
                }
                if (!isSpeed && (rate.startsWith("-") || rate.startsWith("+"))) {//非涨速且带正负号时按涨跌着色
                    QuoteUtil.setStockColor(tvRate, rate);
                } else {//设置为默认的灰色
                    tvRate.setTextColor(this.itemView.getContext().getResources().getColor(R.color.equal_B1B9C8));
                    tvRate.setText(TextUtils.isEmpty(rate) ? "" : rate);
                }
            }
            // Visibility is set after the branch, so a hidden column is hidden even on a recycled
            // row that showed it before.
            tvRate.setVisibility(rateVisibility ? View.VISIBLE : View.GONE);
            // With no tags both labels are hidden. With one tag only the first label shows, and
            // the second is hidden so a recycled row drops its old tag. With two or more, both
            // show and any further tags are ignored. The first label gets a text colour and the
            // second gets a background.
            if(result.getTags() == null || result.getTags().length == 0){
                tvStockTag1.setVisibility(View.GONE);
                tvStockTag2.setVisibility(View.GONE);
            } else{
                if(1 <= result.getTags().length) {
                    tvStockTag1.setTextColor(getTagColor(tvStockTag1.getContext(), result.getTags()[0]));
                    tvStockTag1.setText(result.getTags()[0]);
                    tvStockTag1.setVisibility(View.VISIBLE);
                    tvStockTag2.setVisibility(View.GONE);
                }
                if(2 <= result.getTags().length){
                    tvStockTag2.setBackground(getTagBackground(tvStockTag2.getContext(),result.getTags()[1]));
                    tvStockTag2.setText(result.getTags()[1]);
                    tvStockTag2.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Matches the upper-cased tag, so "us" and "US" both match. An empty or unknown tag
         * returns 0, which as a colour int is fully transparent.
         */
        private int getTagColor(Context context, String data){
            if(TextUtils.isEmpty(data)) return 0;
            int colorRes = 0;
            if(TextUtils.equals("科创", data.toUpperCase())){
                colorRes = R.color.color_0B86FE;
            } else if(TextUtils.equals("创", data.toUpperCase())){
                colorRes = R.color.color_quo_rise;
            } else if(TextUtils.equals("新股", data.toUpperCase())){
                colorRes = R.color.color_F5A327;
            }else if(TextUtils.equals("TD", data.toUpperCase())){
                colorRes = R.color.color_F5A327;
            }else if(TextUtils.equals("US", data.toUpperCase())){
                colorRes = R.color.color_0B86FE;
            }else if(TextUtils.equals("HK", data.toUpperCase())){
                colorRes = R.color.color_A04DF2;
            }
            if(colorRes == 0) return 0;
            return ContextCompat.getColor(context, colorRes);
        }

        /**
         * An empty or unknown tag gives a transparent drawable instead of null, so the background
         * from a previous bind is always replaced.
         */
        private Drawable getTagBackground(Context context, String data) {
            if (TextUtils.isEmpty(data)){
                return new ColorDrawable(0x00000000);
            }
            int bg = 0;
            if(TextUtils.equals("科创", data.toUpperCase())
                    || TextUtils.equals("创", data.toUpperCase())
                    || TextUtils.equals("新股", data.toUpperCase())
            ){
                bg = R.drawable.bg_stock_tag_ff2319;
            }else if(TextUtils.equals("TD", data.toUpperCase())){
                bg = R.drawable.bg_stock_tag_ff7902;
            }else if(TextUtils.equals("US", data.toUpperCase())
                    || TextUtils.equals("HK", data.toUpperCase())){
                bg = R.drawable.bg_stock_tag_3076ff;
            }
            if(bg == 0) return new ColorDrawable(0x00000000);
            return ContextCompat.getDrawable(context, bg);
        }

        @Override
        public void updateData(MCommonStockInfo stockInfo) {
            updateQuoteData(stockInfo);
        }

        /**
         * The price is refreshed before anything else; without typeNames the method stops after
         * the price.
         */
        private void updateQuoteData(MCommonStockInfo stockInfo) {
            if (stockInfo == null || stockInfo.getDyna() == null) {
                return;
            }
            double lastPrice = stockInfo.getLastPrice();//现价
            double preClosePrice = stockInfo.getPreClosePrice();
            DataHelper.setNum(tvPrice, lastPrice, preClosePrice, true);

            if (typeNames == null) {
                return;
            }

            if (2 <= typeNames.length) {//涨跌幅
                // Only the "今日涨幅" title is recomputed live; the other titles keep the text set in
                // onBind.
                if (TextUtils.equals(typeNames[1], "今日涨幅")) {
                    String changePercent = getChangePercent(lastPrice, preClosePrice);
                    QuoteUtil.setStockColor(tvPercent, changePercent);
                } else if (TextUtils.equals(typeNames[1], "连续涨幅")) {

                } else if (TextUtils.equals(typeNames[1], "连续跌幅")) {

                }
            }

            if (3 <= typeNames.length) {//换手率、量比等
                // Stays null for titles with no live value, and the isEmpty check at the end then
                // leaves the bound text in place.
                String rate = null;
                if (TextUtils.equals(typeNames[2], "今日涨幅") || TextUtils.equals(typeNames[2], "今日跌幅")) {
                    // getChangePercent adds "+" to gains, which makes them coloured by the check below.
                    rate = getChangePercent(lastPrice, preClosePrice);
                } else if (TextUtils.equals(typeNames[2], "连涨天数") ||
                        TextUtils.equals(typeNames[2], "连跌天数") ||
                        TextUtils.equals(typeNames[2], "涨停历史") ||
                        TextUtils.equals(typeNames[2], "涨速")) {
                } else if (TextUtils.equals(typeNames[2], "换手率")) {
                    // BigDecimal.valueOf throws on NaN, so a missing turnover rate keeps the
                    // old text.
                    if (!Double.isNaN(stockInfo.getDyna().getTurnoverRate())) {
                        // Turnover is scaled to percent, e.g. 0.01234 × 100 / 1 = 1.234, rounded
                        // to "1.23", then shown as "1.23%".
                        rate = getRate(stockInfo.getDyna().getTurnoverRate(), 100, 1) + "%";
                    }
                } else if (TextUtils.equals(typeNames[2], "量比")) {
                    if (!Double.isNaN(stockInfo.getDyna().getRatio()) && !Double.isInfinite(stockInfo.getDyna().getRatio())) {
                        // The ratio is shown unscaled, e.g. 1.256 becomes "1.26"; NaN and infinite
                        // values keep the old text.
                        rate = getRate(stockInfo.getDyna().getRatio(), 1, 1);
                    }
                } else if (TextUtils.equals(typeNames[2], "今日振幅")) {
                    if (!Double.isNaN(stockInfo.getDyna().getsA()) && !Double.isInfinite(stockInfo.getDyna().getsA())) {
                        rate = getRate(stockInfo.getDyna().getsA(), 100, 1) + "%";
                    }
                } else if (TextUtils.equals(typeNames[2], "最大涨幅")) {

                }
                // Values signed by getChangePercent are coloured by sign unless isSpeed is set;
                // unsigned values such as "1.23%" are written in grey.
                if (!TextUtils.isEmpty(rate)) {
                    if (!isSpeed && (rate.startsWith("-") || rate.startsWith("+"))) {//非涨速且带正负号时按涨跌着色
                        QuoteUtil.setStockColor(tvRate, rate);
                    } else {//设置为默认的灰色
                        tvRate.setTextColor(this.itemView.getContext().getResources().getColor(R.color.equal_B1B9C8));
                        tvRate.setText(TextUtils.isEmpty(rate) ? "" : rate);
                    }
                }
            }
        }


        /**
         * 获取涨跌幅
         */
        private String getChangePercent(double currentPrice, double prePrice) {
            String pricePercent;
            // A zero previous close would divide by zero, so it shows "0.00%" instead. Otherwise a
            // positive result such as "2.50%" gets a leading "+", while negative and "0.00"
            // results keep their own form.
            if (prePrice != 0) {
                pricePercent = DataHelper.calculatePercent(currentPrice - prePrice, prePrice) + "%";
                if (!pricePercent.startsWith("-") && !pricePercent.startsWith("0.00")) {
                    pricePercent = "+" + pricePercent;
                }
            } else {
                pricePercent = "0.00%";
            }
            return pricePercent;
        }


        private String getRate(double value, double multiple, double divisor) {
            // BigDecimal.valueOf takes the double's printed value, so HALF_UP rounds x.xx5 up.
            // The result always has two decimals.
            BigDecimal bigDecimal1 = BigDecimal.valueOf(value);
            BigDecimal bigDecimal2 = BigDecimal.valueOf(multiple);
            bigDecimal1 = bigDecimal1.multiply(bigDecimal2);
            BigDecimal bigDecimal3 = BigDecimal.valueOf(divisor);
            // Computes value × multiple / divisor at scale 2; a zero divisor would make
            // BigDecimal.divide throw, and the callers here always pass 1.
            return bigDecimal1.divide(bigDecimal3, 2, RoundingMode.HALF_UP).toString(); //四舍五入
        }

    }


}
