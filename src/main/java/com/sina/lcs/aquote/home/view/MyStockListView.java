/*
 * Callbacks a presenter uses to drive a stock-list screen: showing loading, content, empty or
 * error states, pushing list data and per-stock quote updates, and toggling header, strategy and
 * jump-position parts.
 */
package com.sina.lcs.aquote.home.view;

import com.sina.lcs.aquote.home.entity.ResponseStockStauts;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.quotation.model.MOptionalModel;
import com.sina.lcs.quotation.mvp.IView;
import com.sina.lcs.quotation.optional.model.NStockInformationModel;
import com.sina.lcs.stock_chart.model.DayKSignalModel;

import java.util.List;

public interface MyStockListView extends IView {

    void hasOptionStock(boolean hasOptionalStock, NStockInformationModel newStockModel);

    void showContent();

    void showProgress();

    void showEmpty();

    void showError();

    void showToast(String msg);

    /**
     * Overloaded to take either a whole list of models or a single model.
     */
    void setListData(List<MOptionalModel> mOptionalModels);

    void setListData(MOptionalModel mOptionalModel);

    void refreshStatus(ResponseStockStauts responseStockStauts);

    /**
     * Targets one stock by market and instrument; the no-argument overload further down takes no
     * stock at all.
     */
    void updateStockInfo(String market, String instrument, MCommonStockInfo commonStockInfo);

    void showCustomToast(String title, boolean autoCancel);


    void syncStocks();
    void setStrategyStockVisibility(boolean visible);
    void showOrHideJumpPosition(DayKSignalModel.SourceBannerModel sourceBannerModel);
    void setIndexPrice(MCommonStockInfo commonStockInfo);
    void showHeaderView(boolean isShowStrategy);

    void updateStockInfo();
}
