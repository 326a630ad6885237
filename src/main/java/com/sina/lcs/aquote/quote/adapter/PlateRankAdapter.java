/*
 * Binds a list of plates, each with its name and change, into a RecyclerView and routes row clicks
 * to an optional listener. Each row's position is stored in its view tag during binding and read
 * back in the one click handler the adapter shares across all rows. refresh replaces the whole
 * list and redraws every row.
 */
package com.sina.lcs.aquote.quote.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.data.quote.PlateComData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.quote.QuoteUtil;
import com.sina.lcs.quotation.R;

import java.util.ArrayList;
import java.util.List;

public class PlateRankAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private Context mContext;
    private List<PlateComData.ItemsBean> mDatas;

    /**
     * Stays null until setOnItemClickListener is called, and clicks are ignored until then.
     */
    private OnItemClickListener mOnItemClickListener = null;

    public PlateRankAdapter(Context context) {
        this.mContext = context;
        mDatas = new ArrayList<>();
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
                .inflate(R.layout.quote_item_plate_rank, parent, false);
        RecyclerView.ViewHolder viewHolder = new PlateRankViewHolder(view);
        // The adapter is the click listener for every row; onClick finds the row through the tag
        // set in onBindViewHolder.
        view.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PlateComData.ItemsBean itemsBean = getItem(position);
        PlateRankViewHolder viewHolder = (PlateRankViewHolder) holder;
        viewHolder.tvPlateName.setText(itemsBean.getName());

        // upDown is a fraction scaled by 100 for display: 0.0123 becomes 1.23, formatted to two
        // decimals by QuoteUtil.formatPercentWithSymbol.
        double profit = itemsBean.getUpDown();
        viewHolder.tvProfit.setText(QuoteUtil.formatPercentWithSymbol(profit * 100, 2));

        // Green for a fall, red for a rise and gray only for exactly zero.
        if (profit < 0) {
            viewHolder.tvProfit.setTextColor(mContext.getResources().getColor(R.color.quote_lcs_green));
        } else if (profit > 0) {
            viewHolder.tvProfit.setTextColor(mContext.getResources().getColor(R.color.quote_lcs_red));
        } else {
            viewHolder.tvProfit.setTextColor(mContext.getResources().getColor(R.color.quote_lcs_gray));
        }


        // Rewritten on each bind so a recycled view reports its new position.
        viewHolder.itemView.setTag(position);
    }

    /**
     * Copies the given items into the adapter's own list; the argument must not be null, since
     * addAll would throw.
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

    public boolean isEmpty() {
        return mDatas.size() == 0;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (mOnItemClickListener != null) {
            // The tag holds the position from the last bind; the cast unboxes it to int.
            mOnItemClickListener.onItemClick(v, (int) v.getTag());
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    class PlateRankViewHolder extends RecyclerView.ViewHolder {
        public TextView tvPlateName, tvProfit, tvLead;

        public PlateRankViewHolder(View itemView) {
            super(itemView);
            tvPlateName = (TextView) itemView.findViewById(R.id.tv_plate_name);
            tvProfit = (TextView) itemView.findViewById(R.id.tv_profit);
            tvLead = (TextView) itemView.findViewById(R.id.tv_lead);


        }
    }

}
