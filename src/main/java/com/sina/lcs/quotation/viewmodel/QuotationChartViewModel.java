/*
 * Fetches issue-price information for a stock symbol and publishes it through LiveData for chart
 * UI to observe. getIssuePriceInfo builds a CommonApi request on the CSAPI domain, passing the
 * common parameters from the quotation service and the symbol. It hands that request to a
 * DataViewModel bound to the given activity. On success it writes the wrapper's data into
 * stockIssuePriceInfo.
 */
package com.sina.lcs.quotation.viewmodel;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper;
import com.sina.lcs.quotation.api.CommonApi;
import com.sina.lcs.quotation.model.StockIssuePriceInfo;
import com.pelrezo.framework.network.DataWrapper;
import com.pelrezo.framework.network.httpserver.DataViewModel;
import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.IView;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;

/**
 * 行情图表UI逻辑
 */

public class QuotationChartViewModel extends BaseQuotationChartViewModel {

    public MutableLiveData<Boolean> showAvgHighLight = new MutableLiveData<>();
    public MutableLiveData<Boolean> showKLineHighLight = new MutableLiveData<>();
    /**
     * Stays unset until a getIssuePriceInfo request succeeds with a non-null wrapper.
     */
    public MutableLiveData<StockIssuePriceInfo> stockIssuePriceInfo = new MutableLiveData<>();

    public QuotationChartViewModel() {
    }

    public void getIssuePriceInfo(FragmentActivity activity, String symbol) {
        // A null or empty symbol sends no request, so observers keep whatever value they already
        // had.
        if (TextUtils.isEmpty(symbol)) {
            return;
        }
        // The activity scopes the DataViewModel that runs the request and delivers the result to
        // the IView callbacks.
        DataViewModel.<StockIssuePriceInfo, DataWrapper<StockIssuePriceInfo>>build(activity).loadAutoSwitchThread(
                RetrofitUtil.getApiServer(CommonApi.class, Domain.CSAPI).getStockIssuePriceInfo(LcsQuotationHttpServiceHelper.getInstance().getLcsQuotationService().getCommenParams(), symbol)
                , new IView<StockIssuePriceInfo, DataWrapper<StockIssuePriceInfo>>() {
                    @Override
                    public void onSuccess(DataWrapper<StockIssuePriceInfo> stockIssuePriceInfoDataWrapper) {
                        // A null wrapper leaves the LiveData unchanged, but a non-null wrapper
                        // whose data is null still pushes null to observers.
                        if (stockIssuePriceInfoDataWrapper != null) {
                            stockIssuePriceInfo.setValue(stockIssuePriceInfoDataWrapper.data);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }
        );
    }

}
