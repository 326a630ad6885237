/*
 * Shows the fund-flow page for one stock: a five-day bar chart of main net inflow with its total,
 * and a view of today's figures. parseArgment builds a NewsPresenter from the stock symbol, and
 * the presenter then calls back through the TodayIView methods. showLoading, showError, showEmpty
 * and showDatas switch the progress layout between its states, and a refresh load also hides the
 * refresh indicator. The isFiveDay flag on showDatas picks which of the two views gets the list.
 */
package com.sina.lcs.quotation.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sina.lcs.lcs_quote_service.params.PostParamBuilder;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.model.BarChartData;
import com.sina.lcs.quotation.model.ProductFunds;
import com.sina.lcs.quotation.presenter.NewsPresenter;
import com.sina.lcs.quotation.widget.BarChartView;
import com.sina.licaishi.commonuilib.view.ProgressLayout;
import com.sina.lcs.quotation.widget.TodayFundsView;
import com.sina.lcs.stock_chart.constant.LoadType;
import com.sina.lcs.stock_chart.constant.MessageType;
import com.sina.lcs.stock_chart.util.DataHelper;
import com.sina.lcs.stock_chart.view.TodayIView;
import com.sina.lcs.stock_chart.view.adapter.PieTopLabelChart;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class TodayFundsFragment extends AbsFragment implements TodayIView<ProductFunds> {

    private BarChartView fiveDayBarChartView;
    private TextView tvFiveDayNetIn;
    private TodayFundsView todayFundsView;
    /**
     * Holds the progress, error, empty and content states, and its refresh listener reloads
     * through the presenter.
     */
    private ProgressLayout progressWidget;


    @Override
    protected int getFragLayoutId() {
        return R.layout.page_today_funds;
    }


    @Override
    protected void stepAllViews(View view, Bundle savedInstanceState) {
        todayFundsView = view.findViewById(R.id.today_funds);
        fiveDayBarChartView = view.findViewById(R.id.bar_chart_five_day_funds);
        tvFiveDayNetIn = view.findViewById(R.id.tv_five_day_net_in);
        progressWidget = view.findViewById(R.id.progress_widget);
    }

    @Override
    protected void parseArgment(Bundle bundle) {
        // Without a symbol nothing is created, so the presenter stays unset and no refresh
        // listener is installed.
        String symbol = bundle.getString("STOCK_SYMBOL");
        if (TextUtils.isEmpty(symbol)){
            return;
        }
        MessageType type = MessageType.TYPE_FUNDS;
        //拆分symbol symbol格式: 字母前缀 + 数字
        final String prefix = symbol.replaceAll("[0-9]","");//字母前缀
        final String num = symbol.replaceAll("[a-zA-Z]","");//数字id
        this.presenter = new NewsPresenter(this,type, PostParamBuilder.buildNewsRequestBody(prefix,num,0,0));
        // Called after the presenter is created, because the refresh lambda reads the presenter
        // when it fires.
        initProgressWidget();
        if(this.presenter != null){
            this.presenter.onCreated();
        }
    }



    /**
     * The refresh lambda reads the presenter field each time it fires, so it uses whatever
     * presenter is set when the refresh happens.
     */
    private void initProgressWidget(){
        progressWidget.setOnRefreshListener(() -> presenter.loadNormal());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showLoading(LoadType type) {
        if(progressWidget != null){
            progressWidget.showProgress();
        }

    }


    @Override
    public void showError(LoadType type) {
        if(progressWidget != null){
            progressWidget.showError();
        }
        switch (type){
            case TYPE_LOAD_REFRESH:
                hideRefresh();
                break;
        }
        // An error also clears the today pie chart to its empty state.
        PieTopLabelChart chart = todayFundsView.getmChart();
        if (null != chart) {
            chart.showEmpty();
        }
    }

    @Override
    public void showEmpty(LoadType type) {
        if(progressWidget != null){
            progressWidget.showEmpty();
        }
        switch (type){
            case TYPE_LOAD_REFRESH:
                hideRefresh();
                break;
        }
    }

    @Override
    public void showDatas(List<ProductFunds> result,LoadType type, boolean isFiveDay) {
        if(progressWidget != null){
            progressWidget.showContent();
        }
        switch (type){
            case TYPE_LOAD_REFRESH:
                hideRefresh();
                break;
        }

        if (isFiveDay) {

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日");
            List<BarChartData> data = new ArrayList<>();
            // Reverses the caller's list in place, so the list order changes for the caller too.
            Collections.reverse(result);
            double totalNetMainFLow = 0;
            try {
                // An exception, such as a non-numeric TradingDay, ends the loop early; the bars
                // and total gathered so far are still shown.
                for (int i = 0; i < result.size(); i++) {
                    final ProductFunds item = result.get(i);
                    double NetMainFlowIn = item.NetMainFlowIn;
                    totalNetMainFLow += NetMainFlowIn;
                    // TradingDay is parsed as seconds and multiplied by 1000 to get milliseconds,
                    // then labelled like "03月15日". The bar index is the position in the reversed
                    // list.
                    data.add(new BarChartData(i, (float) NetMainFlowIn, simpleDateFormat.format(new Date(Long.parseLong(item.TradingDay) * 1000))));
                }
            } catch (Exception ignore) {

            }

            // Shows the summed inflow of all bars that were parsed.
            DataHelper.setWanNum(tvFiveDayNetIn, totalNetMainFLow, 0, true);

            final NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setRoundingMode(RoundingMode.HALF_UP);
            numberFormat.setMaximumFractionDigits(0);
            numberFormat.setMinimumFractionDigits(0);
            numberFormat.setGroupingUsed(false);
            // Bar labels show the value in units of 10000, rounded half up with no decimals or
            // grouping; for example, 123456 becomes "12" and 155000 becomes "16".
            fiveDayBarChartView.setDefaultFormater((value, entry, dataSetIndex, viewPortHandler) -> numberFormat.format(value / 10000));
            fiveDayBarChartView.setLabelCount(data.size());
            fiveDayBarChartView.setData(data);
        } else {
            // Takes the last element as today's figures, so this branch needs a non-empty list.
            final ProductFunds today = result.get(result.size() - 1);
            todayFundsView.setData(today);
        }
    }

    @Override
    public void showData(ProductFunds data, LoadType type) {
    }

    @Override
    public void showDatas(List<ProductFunds> result, LoadType type) {

    }

}
