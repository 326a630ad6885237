/*
 * Binds trade rows for a quote screen in one of four layouts, chosen by the MessageType given at
 * construction. The two detail types show time, price, a direction arrow and volume; the two
 * statistics types show price, inner and outer volumes, volume and a rate. The owner sets the
 * price precision and a reference price before binding. The reference price colours the price
 * text, while the arrow compares each trade with a neighbouring row. getItemLayoutId and
 * getViewHolder switch on the same type, so each layout is paired with the holder that reads its
 * views.
 */
package com.nortevio.chart.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.base.adpater.AbsRecyclerAdp;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.base.utils.ViewUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.entity.QuoteTradeData;

import org.joda.time.DateTime;

public class QuoteTradeAdp extends AbsRecyclerAdp<QuoteTradeData> {

    /**
     * Reference price passed to DataHelper.setValueNum for colouring prices; while it is 0, the
     * comparison flag passed there is false.
     */
    private float prePrice;
    private int priceDecimalBitNum;
    /**
     * When set, detail type A uses its own layout, and volumes are passed to setVolume with false
     * instead of true.
     */
    private boolean isTdTrad;

    public QuoteTradeAdp(Context ctx, MessageType type) {
        super(ctx, type);
    }

    public QuoteTradeAdp(Context ctx, MessageType type, boolean isTdTrad) {
        super(ctx, type);
        this.isTdTrad = isTdTrad;
    }

    public void setPriceDecimalBitNum(int decimalBitNum) {
        this.priceDecimalBitNum = decimalBitNum;
    }

    public int getPriceDecimalBitNum() {
        return priceDecimalBitNum;
    }

    public void setPrePrice(float prePrice) {
        this.prePrice = prePrice;
    }

    @Override
    protected int getItemLayoutId() {
        switch (type) {
            case TYPE_QUOTE_TRADE_DETAIL_A:
                if (isTdTrad) {
                    return R.layout.item_td_trade_detail_a;
                } else {
                    return R.layout.item_trade_detail_a;
                }
            case TYPE_QUOTE_TRADE_DETAIL_B:
                return R.layout.item_trade_detail_b;
            case TYPE_QUOTE_TRADE_STATISTICS_A:
                return R.layout.item_trade_statistics_a;
            case TYPE_QUOTE_TRADE_STATISTICS_B:
                return R.layout.item_trade_statistics_b;
            // Any other type gets layout id 0 here and a null holder in getViewHolder.
            default:
                return 0;
        }
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        switch (type) {
            case TYPE_QUOTE_TRADE_DETAIL_A:
            case TYPE_QUOTE_TRADE_DETAIL_B:
                return new TradeDetailViewHolder(getItemView(parent));
            case TYPE_QUOTE_TRADE_STATISTICS_A:
            case TYPE_QUOTE_TRADE_STATISTICS_B:
                return new TradeStatisticsViewHolder(getItemView(parent));
            default:
                return null;
        }
    }

    @Override
    protected void setViewData(RecyclerView.ViewHolder holder, QuoteTradeData item) {
        if (holder instanceof TradeDetailViewHolder) {
            int position = holder.getAdapterPosition();
            // Local neighbour price used only for the arrow; it shadows the field, which is still
            // read as this.prePrice further down.
            float prePrice;
            //取相邻一条成交的价格作对比
            if (type == MessageType.TYPE_QUOTE_TRADE_DETAIL_A) {
                // Type A compares each trade with the row above. The first row compares with
                // itself, so its arrow is hidden. Example: prices 10.5 at row 0 and 10.6 at row 1
                // give no arrow for row 0 and an up arrow for row 1.
                if (position < 1) {
                    prePrice = item.price;
                } else {
                    QuoteTradeData preItem = getItem(position - 1);
                    if (preItem == null) {
                        prePrice = item.price;
                    } else {
                        prePrice = preItem.price;
                    }
                }
            } else {
                // Other detail types compare each trade with the row below. When no next item
                // comes back, as for the last row, the row compares with itself and shows no
                // arrow.
                QuoteTradeData nextItem = ArrayUtils.getItem(mItems, position + 1);
                if (nextItem == null) {
                    prePrice = item.price;
                } else {
                    prePrice = nextItem.price;
                }
            }

            TradeDetailViewHolder detailHolder = (TradeDetailViewHolder) holder;
            // The time is multiplied by 1000 before building the DateTime; a time of 0 passes null
            // to setDate. Type A shows hours and minutes, and the other detail type adds seconds.
            DataHelper.setDate(detailHolder.tvTime, item.time == 0 ? null : new DateTime(item.time * 1000), type == MessageType.TYPE_QUOTE_TRADE_DETAIL_A ? "HH:mm" : "HH:mm:ss");
            DataHelper.setValueNum(detailHolder.tvPrice, item.price, priceDecimalBitNum, this.prePrice, this.prePrice != 0);
            int drawableResId = 0;
            if (item.price > prePrice) {
                drawableResId = R.drawable.ic_quote_up;
            } else if (item.price < prePrice) {
                drawableResId = R.drawable.ic_quote_down;
            } else {
                drawableResId = R.drawable.ic_quote_equal;
            }

            // Equal prices hide the arrow rather than showing the equal drawable. Visibility is
            // set in both branches because holders are reused across rows.
            if (drawableResId == R.drawable.ic_quote_equal) {
                detailHolder.ivPriceDir.setVisibility(View.GONE);
            } else {
                detailHolder.ivPriceDir.setVisibility(View.VISIBLE);
                ViewUtils.setImageResource(detailHolder.ivPriceDir, drawableResId);
            }
            DataHelper.setVolume(detailHolder.tvVolume, item.volume, !isTdTrad);
        } else if (holder instanceof TradeStatisticsViewHolder) {
            TradeStatisticsViewHolder statisticsHolder = (TradeStatisticsViewHolder) holder;
            DataHelper.setValueNum(statisticsHolder.tvPrice, item.price, priceDecimalBitNum, this.prePrice, this.prePrice != 0);
            DataHelper.setVolume(statisticsHolder.tvInnerDisk, item.inDirection);
            DataHelper.setVolume(statisticsHolder.tvOuterDisk, item.outDirection);
            DataHelper.setVolume(statisticsHolder.tvVolume, item.volume, !isTdTrad);
            // holdRate is multiplied by 100 before formatting, e.g. 0.25 becomes 25.
            DataHelper.setRate(statisticsHolder.tvPupilRate, item.holdRate * 100.0F);
        }
    }

    static class TradeDetailViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTime;
        private final TextView tvPrice;
        private final ImageView ivPriceDir;
        private final TextView tvVolume;

        TradeDetailViewHolder(View itemView) {
            super(itemView);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            ivPriceDir = (ImageView) itemView.findViewById(R.id.iv_price_dir);
            tvVolume = (TextView) itemView.findViewById(R.id.tv_volume);
        }
    }

    static class TradeStatisticsViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvPrice;
        private final TextView tvInnerDisk;
        private final TextView tvOuterDisk;
        private final TextView tvVolume;
        private final TextView tvPupilRate;

        TradeStatisticsViewHolder(View itemView) {
            super(itemView);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            tvInnerDisk = (TextView) itemView.findViewById(R.id.tv_inner_disk);
            tvOuterDisk = (TextView) itemView.findViewById(R.id.tv_outer_disk);
            tvVolume = (TextView) itemView.findViewById(R.id.tv_volume);
            tvPupilRate = (TextView) itemView.findViewById(R.id.tv_pupilRate);
        }
    }
}
