/*
 * Wraps three discover-page HTTP calls as static helpers. Each one builds a Retrofit CommonApi
 * service through RetrofitUtil and passes it the common or header parameters from
 * LcsQuotationHttpServiceHelper. The resulting Observable goes to a DataViewModel built from the
 * given ViewModelStoreOwner, and loadAutoSwitchThread receives the IView callbacks. Those
 * callbacks unwrap the DataWrapper envelope into calls on a UIDataListener, except in the report
 * call, which drops the result.
 */
package com.sina.lcs.quotation.api;

import android.app.Activity;

import androidx.lifecycle.ViewModelStoreOwner;

import com.sina.lcs.aquote.home.model.DiscoverTopLinModel;
import com.sina.lcs.aquote.home.model.SevenTwentyfourModel;
import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper;
import com.sina.licaishi.commonuilib.view.IViewDefImpl;
import com.pelrezo.framework.network.DataWrapper;
import com.pelrezo.framework.network.httpserver.DataViewModel;
import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.IView;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.pelrezo.framework.network.volley.UIDataListener;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

public class DiscoverApis {
    /**
     * 发现页 topLin
     */
    public static void getHomeDiscoverTopLin(String cancelTag, ViewModelStoreOwner viewModelStoreOwner, final Activity activity, String ids, String position, String max_num, final UIDataListener<DiscoverTopLinModel> listener) {
        DataViewModel dataViewModel = DataViewModel.build(viewModelStoreOwner);
        // Unlike the other two calls, this one uses getApiOriginalServer with the common parameter
        // map; ids, position and max_num are forwarded unchanged as strings.
        dataViewModel.loadAutoSwitchThread(RetrofitUtil.getApiOriginalServer(CommonApi.class, Domain.CSAPI).getHomeDiscoverTopLin(
                LcsQuotationHttpServiceHelper.getInstance().getLcsQuotationService().getCommenParams(),
                ids, position, max_num), new IView<List<DiscoverTopLinModel.DataBean>, DataWrapper<List<DiscoverTopLinModel.DataBean>>>() {
            @Override
            public void onError(int responseCode, String message) {
                listener.onFailure(responseCode, message);
            }

            @Override
            public void onSuccess(DataWrapper<List<DiscoverTopLinModel.DataBean>> topLinDataWrapper) {
                // The list in the wrapper's data field is wrapped into a new DiscoverTopLinModel.
                // Neither callback checks the listener for null, so callers of this method must
                // pass one.
                listener.onSuccess(new DiscoverTopLinModel(topLinDataWrapper.data));
            }
        });
    }

    public static void get_7_24_detail(String cancelTag, ViewModelStoreOwner viewModelStoreOwner, String source_id, final UIDataListener<SevenTwentyfourModel> listener) {

        // Uses getApiServer with header parameters rather than the common map, plus the single
        // source_id, on the CSAPI domain.
        Observable<DataWrapper<SevenTwentyfourModel>> observable = RetrofitUtil.getApiServer(CommonApi.class, Domain.CSAPI).get_7_24_detail(LcsQuotationHttpServiceHelper.getInstance().getLcsQuotationService().getHeaderParams(), source_id);
        DataViewModel dataViewModel = DataViewModel.build(viewModelStoreOwner);
        dataViewModel.loadAutoSwitchThread(observable, new IView<SevenTwentyfourModel, DataWrapper<SevenTwentyfourModel>>() {
            @Override
            public void onError(int responseCode, String message) {
                // A null listener is allowed here because both callbacks check it; the request
                // still runs, but its outcome is dropped.
                if (listener != null) {
                    listener.onFailure(responseCode, message);
                }
            }

            @Override
            public void onSuccess(DataWrapper<SevenTwentyfourModel> sevenTwentyfourModelDataWrapper) {
                if (listener != null) {
                    listener.onSuccess(sevenTwentyfourModelDataWrapper.data);
                }
            }
        });
    }

    /**
     * 首页-动态-七*24 实时滚动 举报
     *
     * @param type     举报类型
     */
    public static void dynamicReport(ViewModelStoreOwner viewModelStoreOwner, final Activity activity, String type, String id, String reason) {
        // The report goes to Domain.APP, not CSAPI, and the endpoint takes its arguments in the
        // order reason, type, id, unlike this method's order of type, id, reason.
        Observable<DataWrapper<String>> observable = RetrofitUtil.getApiServer(CommonApi.class, Domain.APP).dynamicReport(
                LcsQuotationHttpServiceHelper.getInstance().getLcsQuotationService().getHeaderParams(),
                reason, type, id);
        DataViewModel dataViewModel = DataViewModel.build(viewModelStoreOwner);
        // IViewDefImpl is built with null, and both callbacks are empty, so neither success nor
        // failure is reported back to the caller.
        dataViewModel.loadAutoSwitchThread(observable, new IViewDefImpl<String, DataWrapper<String>>(null) {
            @Override
            public void onError(int responseCode, String message) {
            }

            @Override
            public void onSuccess(DataWrapper<String> stringDataWrapper) {
            }
        });
    }
}
