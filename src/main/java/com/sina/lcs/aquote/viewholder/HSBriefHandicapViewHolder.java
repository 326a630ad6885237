/*
 * Shows a stock's recent wave signals as a one-line text list that flips automatically, with an
 * analyse icon beside it. setStockWaveBeans swaps the data and starts or stops the flipper;
 * onDestroy must be called to stop it. Tapping a row reports the event and, depending on the
 * listener's answers, opens the index trend screen, the stock's score page, or a toast.
 */
package com.sina.lcs.aquote.viewholder;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.LcsEventClick;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.util.QuotationHelper;
import com.sina.lcs.stock_chart.model.DayKSignalModel;
import com.sina.lcs.stock_chart.util.ItemFlipper;

import java.util.List;

public class HSBriefHandicapViewHolder extends BaseHandicapViewHolder {
    private ImageView ivAnalyse;
    private RecyclerView rvFlipper;
    private ItemFlipper itemFlipper;
    private List<DayKSignalModel.StockWaveBean> stockWaveBeans;

    private View.OnClickListener turnToAiScoreActivityListener = null;

    public HSBriefHandicapViewHolder(View itemView, HSBriefHandicapViewHolderListener listener) {
        super(itemView);
        ivAnalyse = itemView.findViewById(R.id.iv_analyse);
        rvFlipper = itemView.findViewById(R.id.rv_flipper);
        rvFlipper.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        rvFlipper.setOnTouchListener((v, event) -> false);
        // The flipper's adapter reads the stockWaveBeans field directly, so replacing the field
        // through setStockWaveBeans changes what the rows show.
        itemFlipper = new ItemFlipper(rvFlipper) {

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                if (stockWaveBeans == null || stockWaveBeans.isEmpty())
                    return;
                ((TextView) holder.itemView).setText(stockWaveBeans.get(position).getApp_article());
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The click listener field is read when each row is created; it is assigned later
                // in this constructor.
                TextView textView = new TextView(itemView.getContext());
                textView.setOnClickListener(turnToAiScoreActivityListener);
                textView.setTextSize(12);
                textView.setTextColor(0xFFFFFFFF);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        (int) (15 * itemView.getResources().getDisplayMetrics().density)
                );
                layoutParams.gravity = Gravity.RIGHT;
                textView.setLayoutParams(layoutParams);
                textView.setSingleLine(true);
                textView.setMaxLines(1);
                textView.setGravity(Gravity.RIGHT);
                return new RecyclerView.ViewHolder(textView) {
                };
            }

            @Override
            public int getDataSize() {
                return stockWaveBeans == null ? 0 : stockWaveBeans.size();
            }
        };


        // Each click first reports the stock name and symbol, then chooses a target. Indexes go to
        // the trend screen, stocks with a score open a web page with the symbol appended to the
        // URL, and other stocks show a short toast.
        turnToAiScoreActivityListener = view -> {
            LcsReporter.report(new LcsEventClick().eventName("个股详情页_诊股近期市场表现")
                    .stockName(listener.getStockName())
                    .symbo(listener.getStockSymbol()));
            if (listener.isIndex()) {
                QuotationHelper.getInstance().getNavigator().turnToAIandTrendNewActivity(listener.getActivity());
            } else {
                if (listener.hasAiScore()) {
                    QuotationHelper.getInstance().getNavigator().turnToAiScoreActivity(itemView.getContext(), "http://stock.example/FE_vue_wap/investingStock.html#/stockDetail?symbol=" + listener.getStockSymbol(), listener.getStockName());
                } else {
                    Toast.makeText(itemView.getContext(), "该股暂无知了评分", Toast.LENGTH_SHORT).show();
                }

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        };


    }

    public HSBriefHandicapViewHolder(ViewGroup parent, HSBriefHandicapViewHolderListener listener) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_hs_brief_handicap, parent, false), listener);
    }

    /**
     * The flipper is stopped first so an old run never flips over new data. A null or empty list
     * hides both the icon and the list. A list with a single item is shown but stays still, and
     * flipping starts only when there are two or more items.
     */
    public void setStockWaveBeans(List<DayKSignalModel.StockWaveBean> stockWaveBeans) {
        this.stockWaveBeans = stockWaveBeans;
        itemFlipper.stop();
        if (stockWaveBeans == null || stockWaveBeans.isEmpty()) {
            ivAnalyse.setVisibility(View.GONE);
            rvFlipper.setVisibility(View.GONE);
        } else {
            ivAnalyse.setVisibility(View.VISIBLE);
            rvFlipper.setVisibility(View.VISIBLE);
            rvFlipper.getAdapter().notifyDataSetChanged();
            if (stockWaveBeans.size() > 1)
                itemFlipper.start();
        }
    }


    /**
     * The owner must call this when the page is torn down, so the flipper stops running after the
     * view is gone.
     */
    public void onDestroy() {
        itemFlipper.stop();
    }

    /**
     * Queried when a row is clicked, so the answers reflect the stock shown at that moment.
     */
    public interface HSBriefHandicapViewHolderListener {
        String getStockName();

        String getStockSymbol();

        boolean isIndex();

        boolean hasAiScore();

        Activity getActivity();
    }
}
