/*
 * Fills each row with its index name. On a tap it resolves the name to its index ids through
 * IndexHelper, then calls onJumpVipIndex with the ids and the name. The tap is then reported to
 * the Sensors Data click tracker.
 */
package com.nortevio.base.adpater;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.DataHelper;
import com.nortevio.chart.R;
import com.nortevio.chart.interfaces.IIndexListener;
import com.nortevio.chart.util.IndexHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

/**
 * The VIP strategy list of the landscape chart: one row per VIP index name; a tap asks the index
 * listener to switch to that index.
 */
public class VipStrategyAdp extends AbsRecyclerAdp<String> {
    /**
     * Starts as IIndexListener.DEFAULT, so taps before setIndexListener go to that default rather
     * than to null.
     */
    private IIndexListener indexListener = IIndexListener.DEFAULT;

    public VipStrategyAdp(Context ctx, MessageType type) {
        super(ctx, type);
    }

    public void setIndexListener(IIndexListener indexListener) {
        this.indexListener = indexListener;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_vip_strategy;
    }

    @Override
    protected RecyclerView.ViewHolder getViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous holder is enough, because setViewData finds its views through
        // itemView.
        return new RecyclerView.ViewHolder(getItemView(parent)) {
        };
    }

    @Override
    protected void setViewData(RecyclerView.ViewHolder holder, String index) {
        AppCompatTextView tvName = holder.itemView.findViewById(R.id.tv_vip_strategy_name);
        DataHelper.setText(tvName, index);
        // The listener is set again on every bind, so a recycled row jumps to the index it shows
        // now.
        holder.itemView.setOnClickListener(v -> {
            indexListener.onJumpVipIndex(IndexHelper.getAllIndexIdByIndexName(index), index, null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
