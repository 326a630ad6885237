/*
 * Shows today's per-price trade statistics of one contract in a list. parseArgument wires the
 * adapter and starts a QuoteTradePresenter for the market and code in the arguments; the presenter
 * answers through the IView calls, where showData turns each price point into a row and showEmpty
 * clears the list.
 */
package com.nortevio.chart.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.base.constant.LoadType;
import com.nortevio.base.constant.MessageType;
import com.nortevio.base.interfaces.IView;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.QuoteTradeAdp;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.entity.TradeStatisticsData;
import com.nortevio.chart.presenter.QuoteTradePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The trade statistics tab: the volume traded at each price today, with its inner and outer disk,
 * loaded once through QuoteTradePresenter.
 */
public class QuoteTradeStatisticsFrag extends AbsQuoteFrag implements IView<TradeStatisticsData> {

    private RecyclerView rvQuoteTradeStatistics;
    private QuoteTradeAdp quoteTradeStatisticsAdp;
    private QuoteTradePresenter presenter;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_trade_statistics;
    }

    @Override
    protected void stepAllViews(View contentView, Bundle savedInstanceState) {
        rvQuoteTradeStatistics = contentView.findViewById(R.id.rv_quote_trade_statistics);
    }

    @Override
    protected void parseArgument(Bundle arguments) {
        // rvQuoteTradeStatistics is used here, so stepAllViews has to have run first.
        quoteTradeStatisticsAdp = new QuoteTradeAdp(mContext, MessageType.TYPE_QUOTE_TRADE_STATISTICS_B);
        rvQuoteTradeStatistics.setAdapter(quoteTradeStatisticsAdp);
        presenter = new QuoteTradePresenter(this, MessageType.TYPE_QUOTE_TRADE_STATISTICS_B,
                arguments.getString("CONTRACT_MARKET"), arguments.getString("CONTRACT_CODE"));
        // onCreated comes last, once the adapter that showData writes to exists.
        presenter.onCreated();
    }

    @Override
    public void onDestroy() {
        // presenter stays null if parseArgument never ran.
        if (presenter != null) {
            presenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void showData(MessageType type, LoadType loadType, TradeStatisticsData data) {
        List<QuoteTradeData> rows = new ArrayList<>();
        // A null price list yields an empty list, which replaces the rows shown; each point's
        // Total becomes the row's volume.
        if (data.PricePoints != null) {
            for (TradeStatisticsData.PricePoint point : data.PricePoints) {
                rows.add(new QuoteTradeData(point.Price, point.InDirection, point.OutDirection, point.Total, point.HoldRate, point.PupilRate));
            }
        }
        quoteTradeStatisticsAdp.setItems(rows, true);
    }

    /**
     * Statistics arrive as one object through showData; the list form, loading and error calls
     * leave the current rows as they are.
     */
    @Override
    public void showDatas(MessageType type, LoadType loadType, List<TradeStatisticsData> datas) {
    }

    @Override
    public void showLoading(MessageType type, LoadType loadType) {
    }

    @Override
    public void showEmpty(MessageType type, LoadType loadType) {
        quoteTradeStatisticsAdp.setItems(new ArrayList<QuoteTradeData>(), true);
    }

    @Override
    public void showError(MessageType type, LoadType loadType) {
    }
}
