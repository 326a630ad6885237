/*
 * Sends a request to add a stock group through the CSAPI Retrofit service and reports the outcome
 * to a UIDataListener. A DataViewModel scoped to the given ViewModelStoreOwner runs the call. An
 * IView callback then forwards either the error code and message or the unwrapped group list.
 */
package com.sina.lcs.quotation.optional.api;

import androidx.lifecycle.ViewModelStoreOwner;

import com.sina.lcs.lcs_quote_service.arouter.LcsQuotationHttpServiceHelper;
import com.sina.lcs.quotation.model.MGroupModel;
import com.sina.lcs.quotation.optional.net.APIClient;
import com.pelrezo.framework.network.DataWrapper;
import com.pelrezo.framework.network.httpserver.DataViewModel;
import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.IView;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.pelrezo.framework.network.volley.UIDataListener;

import java.util.List;

public class OptionalApi {

    /**
     * 增加分组
     */
    public static void addStockGroup(String tag, ViewModelStoreOwner viewModelStoreOwner,String groupName, final UIDataListener<List<MGroupModel>> listener) {
        // The request pairs groupName with the common parameters from
        // LcsQuotationHttpServiceHelper's quotation service, and DataViewModel.build ties the call
        // to viewModelStoreOwner.
        DataViewModel.<List<MGroupModel>, DataWrapper<List<MGroupModel>>>build(viewModelStoreOwner)
                .loadAutoSwitchThread(RetrofitUtil.getApiServer(APIClient.class, Domain.CSAPI)
                        .newAddStockGroup(groupName, LcsQuotationHttpServiceHelper.getInstance().getLcsQuotationService().getCommenParams()),
                        new IView<List<MGroupModel>, DataWrapper<List<MGroupModel>>>() {
                            @Override
                            public void onError(int code, String msg) {
                                // listener may be null; in that case the error is dropped.
                                if (null != listener) listener.onFailure(code, msg);
                            }

                            @Override
                            public void onSuccess(DataWrapper<List<MGroupModel>> data) {
                                // Only the data field of the DataWrapper reaches the listener, as
                                // the updated group list.
                                if (null != listener) listener.onSuccess(data.data);
                            }
                        });
    }
}
