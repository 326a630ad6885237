/*
 * Builds one-line stock rows by pairing two parallel lists by index: a SymbolsModel gives the name
 * and code, and a HoldInfoBean at the same index gives the rise rate. The item count is the length
 * of the shorter list, so any extra entries in the longer list are ignored. refresh swaps both
 * references together and notifies. Tapping a row reports a click and opens the stock detail
 * screen using the model's code. SevenDeco adds a fixed top gap above each row.
 */
package com.sina.lcs.aquote.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pelredex.LcsEventClick;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.licaishi.mock_trade.model.MAccountData;
import com.sina.lcs.aquote.home.model.SymbolsModel;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.StockDetailNavHelper;
import com.sina.lcs.quotation.util.StockUtils;
import com.pelrezo.framework.util.DensityUtil;

import java.util.List;

public class SevenAdapter extends RecyclerView.Adapter<SevenAdapter.SevenViewHolder> {

    public Context context;
    public List<MAccountData.HoldInfoBean> hold;
    public List<SymbolsModel > model;



    public SevenAdapter(List<SymbolsModel > model,List<MAccountData.HoldInfoBean> hold, Context context) {
        this.hold = hold;
        this.model=model;
        this.context = context;
    }


    @Override
    public SevenViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lcs_quotation_seven_stock_item, viewGroup, false);
        return new SevenViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SevenViewHolder viewHolder, int position) {
        // Indexes both lists with the same position. getItemCount caps at the shorter list, so
        // position is valid in both.
        setDrift(viewHolder, model.get(position), hold.get(position));

    }

    /**
     * Takes the name from the SymbolsModel and the rise rate from the HoldInfoBean, and lets
     * StockUtils.setStockTextView render the two together.
     */
    private void setDrift(SevenViewHolder viewHolder, final SymbolsModel  holdsBean, MAccountData.HoldInfoBean bean) {
        double riseRate = bean.getRiseRate();
        StockUtils.setStockTextView(viewHolder.tv_stock, holdsBean.name , riseRate);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Both the report and the navigation use the SymbolsModel code, not anything from
                // the hold list.
                LcsReporter.report(new LcsEventClick().eventName("首页_快讯_个股").symbo(holdsBean.code).stockName(holdsBean.name));
                StockDetailNavHelper.startStockDetailActivity(context, holdsBean.code);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * Both lists must stay index-aligned, because row i pairs model.get(i) with hold.get(i).
     */
    public void refresh(List<SymbolsModel > model ,List<MAccountData.HoldInfoBean> hold) {
        this.hold = hold;
        this.model = model;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // Returns 0 if either list is null. Otherwise it returns the smaller size: for example, 3
        // holds and 5 models give 3 rows.
        if (hold==null||model==null) {
            return 0;
        } else if (hold.size()>model.size()) {
            return model.size();
        } else if (hold.size()<model.size()){
            return hold.size();
        }else{
            return hold.size();
        }
    }

    class SevenViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_stock;

        public SevenViewHolder(View itemView) {
            super(itemView);
            tv_stock = itemView.findViewById(R.id.tv_stock);
        }
    }


    public static class SevenDeco extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);
            // Converts 5 dp to pixels so the gap scales with screen density. Every row gets the
            // gap, including the first.
            outRect.top = (int) DensityUtil.convertDpToPixels(view.getContext(), 5);
        }
    }

}
