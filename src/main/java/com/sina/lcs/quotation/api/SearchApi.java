/*
 * Search-page requests. getSearchBanners loads banner data through a DataViewModel, like the other
 * API helpers. search subscribes to the stock-search Observable directly, running it on the IO
 * scheduler and reporting to the listener on the main thread. Both attach the common parameters
 * from LcsQuotationHttpServiceHelper and reduce failures to a code and a message.
 */
package com.sina.lcs.quotation.api;

import android.annotation.SuppressLint;
import android.app.Activity;

import androidx.lifecycle.ViewModelStoreOwner;

import com.sina.lcs.aquote.home.model.SearchResultData;
import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper;
import com.sina.lcs.quotation.model.SearchBannerModel;
import com.pelrezo.framework.network.DataWrapper;
import com.pelrezo.framework.network.httpserver.DataViewModel;
import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.IView;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.pelrezo.framework.network.volley.UIDataListener;
import com.pelrezo.framework.network.volley.UIDataListenerV2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SearchApi {

    public static void getSearchBanners(final Activity activity, final ViewModelStoreOwner viewModelStoreOwner, final UIDataListener listener) {
        Observable<DataWrapper<SearchBannerModel>> observable = RetrofitUtil.getApiServer(CommonApi.class, Domain.CSAPI).getSearchBanners(
                LcsQuotationHttpServiceHelper.getInstance().getLcsQuotationService().getCommenParams());
        DataViewModel dataViewModel = DataViewModel.build(viewModelStoreOwner);

        dataViewModel.loadAutoSwitchThread(observable, new IView<SearchBannerModel, DataWrapper<SearchBannerModel>>() {
            @Override
            public void onError(int responseCode, String message) {
                if (listener != null) {
                    listener.onFailure(responseCode, message);
                }
            }

            @Override
            public void onSuccess(DataWrapper<SearchBannerModel> bannerDataWrapper) {
                // A null wrapper or null data is reported as failure with code -1, so onSuccess
                // never passes null on. This path does not check the listener for null.
                if (bannerDataWrapper == null || bannerDataWrapper.getData() == null) {
                    listener.onFailure(-1, "解析失败");
                } else {
                    listener.onSuccess(bannerDataWrapper.getData());
                }

            }
        });
    }

    /**
     * 联想词
     */
    @SuppressLint("CheckResult")
    public static void search(final String key, int maxNum, final String market, int qtype, int pageIndex, String sort,
                              final UIDataListenerV2<SearchResultData> listener) {
        // The put below modifies this map, so highlight_num is added to whatever map
        // getCommenParams returns.
        HashMap<String, String> map = LcsQuotationHttpServiceHelper.getInstance().getLcsQuotationService().getCommenParams();
        // Positive values only: maxNum 5 sends highlight_num "5", while 0 or a negative value
        // leaves the key out.
        if (maxNum > 0) {
            map.put("highlight_num", String.valueOf(maxNum));
        }
        // qtype and pageIndex are sent as decimal strings. CheckResult is suppressed because the
        // Disposable from subscribe is dropped, so the request cannot be disposed and runs until
        // it ends.
        RetrofitUtil.getApiOriginalServer(CommonApi.class, Domain.CSAPI).
                getStockSearch(map, market, sort, String.valueOf(qtype), String.valueOf(pageIndex)).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        data -> {
                            // The original key is passed back with the data so the caller can tell
                            // which query a result answers; any error, whatever its cause, becomes
                            // onFailure(-1, ...).
                            if (data != null) {
                                listener.onSuccess(key, data.data);
                            }
                        }, throwable -> listener.onFailure(-1, "请求错误"));

    }
}
