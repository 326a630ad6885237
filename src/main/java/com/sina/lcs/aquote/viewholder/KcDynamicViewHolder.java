/*
 * Shows a list card of dynamic market entries, with a "more" view that opens
 * KcDynamicPageListActivity for the full list. refreshData starts a request whose result arrives
 * on the main thread and is pushed into the vertical list's adapter. Results that arrive while the
 * host has set the scrolling flag through setIsScrolling are dropped. The subscription is bound to
 * the hosting activity's lifecycle, so itemView's context must be a FragmentActivity.
 */
package com.sina.lcs.aquote.viewholder;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.KcDynamicPageListActivity;
import com.sina.lcs.aquote.home.adapter.QuotationKeChuangDynamicAdapter;
import com.sina.lcs.lcs_quote_service.model.FdResult;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.api.CommonApi;
import com.sina.lcs.quotation.model.NKCAtalasProgressDataStockModel;
import com.sina.lcs.quotation.model.NKCAtalasStockModel;
import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 科创板行情动态
 */
public class KcDynamicViewHolder extends RecyclerView.ViewHolder {
    private QuotationKeChuangDynamicAdapter mAdapter;
    private View tvMoreView;
    private RecyclerView rcListView;
    /**
     * Set by the host list; while true, new responses are discarded instead of redrawn.
     */
    private boolean isScrolling;

    public KcDynamicViewHolder(View itemView) {
        // Uses the passed view only for its context and inflates its own layout with no parent, so
        // the layout params are set by hand to span the list width.
        super(LayoutInflater.from(itemView.getContext()).inflate(R.layout.quota_kc_dynamic_layout, null, false));
        this.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        initView();
        initListener();
    }

    private void initView() {
        tvMoreView = itemView.findViewById(R.id.tv_more);
        rcListView = itemView.findViewById(R.id.rc_dynamic_list);

        // Vertical list whose items are pushed in by the request callback.
        rcListView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        mAdapter = new QuotationKeChuangDynamicAdapter(itemView.getContext());
        rcListView.setAdapter(mAdapter);
    }

    private void initListener() {
        tvMoreView.setOnClickListener(v -> {
            Intent intent = new Intent(itemView.getContext(), KcDynamicPageListActivity.class);
            itemView.getContext().startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public void refreshData() {
        requestDynamicData();
    }

    public void setIsScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    /**
     * 科创板行情动态数据
     */
    private void requestDynamicData() {
        // Calls getAtals with fixed arguments on the IO scheduler and handles the result on the
        // main thread; AutoDispose ends the subscription with the activity's lifecycle.
        RetrofitUtil.getApiServer(CommonApi.class, Domain.CSAPI).getAtals("4", "", 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((FragmentActivity) itemView.getContext())))
                .subscribe(new Observer<FdResult<NKCAtalasStockModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FdResult<NKCAtalasStockModel> result) {
                        // A response that arrives during scrolling is dropped, not deferred; only
                        // the next refreshData call fetches again.
                        if(isScrolling){
                            return;
                        }
                        // A missing level at any step, or an empty list, leaves the current items
                        // unchanged.
                        if (null == result) {
                            return;
                        }
                        if (null == result.data) {
                            return;
                        }
                        NKCAtalasStockModel data = result.data;
                        if (null == data.getProgress()) {
                            return;
                        }
                        if (null == data.getProgress().getData()) {
                            return;
                        }
                        if (0 == data.getProgress().getData().size()) {
                            return;
                        }
                        List<NKCAtalasProgressDataStockModel> model = data.getProgress().getData();
                        // Up to five entries are shown in full; a longer list is cut to its first
                        // three.
                        if (model.size() <= 5) {
                            mAdapter.setmData(model);
                        } else {
                            mAdapter.setmData(model.subList(0, 3));
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    // Failures leave the list showing its previous items.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
