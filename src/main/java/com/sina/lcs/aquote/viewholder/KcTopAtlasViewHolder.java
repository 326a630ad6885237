/*
 * Shows one card with the number of companies in the "发行上市" stage and the data's update time, both
 * fetched from a remote API. requestData subscribes on the IO scheduler and observes on the main
 * thread, so bindData always touches views on the UI thread. bindData keeps the returned atlas in
 * the model field, and onClick reads that field to pick the stage state it passes to the atlas
 * screen. A tap before any successful bind only runs the instrumentation calls. While the
 * externally set isScrolling flag is true, incoming data is dropped rather than bound.
 */
package com.sina.lcs.aquote.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.pelredex.LcsEvent;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.QuotaKeChuangAtlas;
import com.sina.lcs.lcs_quote_service.model.FdResult;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.api.CommonApi;
import com.sina.lcs.quotation.model.NHSAtalasProgressStockModel;
import com.sina.lcs.quotation.model.NHSAtalasStockModel;
import com.sina.lcs.quotation.model.NKCAtalasStockModel;
import com.sina.licaishi.commonuilib.refreshlayout.LcsRefreshLayout;
import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.pelrezo.framework.util.ToastUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class KcTopAtlasViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private LinearLayout itemLayout;
    private TextView mCompanyNumTv;
    private TextView mRefreshNumTv;
    private LcsRefreshLayout mRefreshLayout;
    /**
     * Null until the first successful bind; only bindData assigns it and only onClick reads it.
     */
    private NHSAtalasStockModel model;

    /**
     * A response that arrives while this is true is discarded, not deferred, so the card keeps old
     * text until the next requestData.
     */
    private boolean isScrolling = false;


    public KcTopAtlasViewHolder(View viewRoot, LcsRefreshLayout mRefreshLayout) {
        // viewRoot only supplies the Context; the holder inflates its own layout without a parent,
        // so the XML root's layout params are not applied.
        super(LayoutInflater.from(viewRoot.getContext()).inflate(R.layout.item_stock_kechuang,null,false));
        // Replaces the missing layout params so the card spans the list width and wraps its
        // height.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        this.mRefreshLayout = mRefreshLayout;
        itemLayout = itemView.findViewById(R.id.ll_item);
        mCompanyNumTv = itemView.findViewById(R.id.stock_all_company_num);
        mRefreshNumTv = itemView.findViewById(R.id.stock_kechuang_time);

        itemLayout.setOnClickListener(this);
    }

    public void setIsScrolling(boolean isScrolling) {
        this.isScrolling = isScrolling;
    }

    private void bindData(NHSAtalasStockModel atlas) {
        if(atlas != null && isScrolling == false) {
            model = atlas;
            String updateTime = atlas.getUpdate_time();
            // Keeps the first five characters, e.g. "14:35:20" shows as "14:35更新"; update_time
            // must be non-null and at least five characters long.
            mRefreshNumTv.setText(updateTime.substring(0, 5) + "更新");

            // Every progress entry is scanned and only the "发行上市" entry sets the count, so if
            // several match, the last one wins; the progress list must be non-null here.
            for (int i = 0; i < atlas.getProgress().size(); i++) {
                switch (atlas.getProgress().get(i).getDclr_text()) {
                    case "发行上市":
                        mCompanyNumTv.setText(getStringNum(atlas.getProgress().get(i).getNum()) + "家发行上市");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Counts of 1000 or more are cut to whole thousands by integer division: "999" stays "999",
     * "1500" becomes "1k", "23456" becomes "23k". Empty and non-digit strings come back unchanged.
     */
    private String getStringNum(String num){
        if( !num.isEmpty() && isNumeric(num)){
            int num_int = Integer.parseInt(num);
            if(num_int < 1000)
                return num;
            else
                return (num_int / 1000) + "k";
        }

        return num;
    }

    public static boolean isNumeric(String str){
        // matches() with "[0-9]*" accepts only ASCII digits but also accepts the empty string,
        // which is why getStringNum checks isEmpty first.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    @Override
    public void onClick(View v) {
        // Every return path must call both onClickEventExit and trackViewOnClick, so the early
        // return repeats them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if(model == null || model.getProgress() == null){
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        // Stays empty if no entry carries the "发行上市" label; with several matches the last one's
        // state is used.
        String dclrState = "";
        for (int i = 0; i < model.getProgress().size(); i++) {
            if("发行上市".equalsIgnoreCase(model.getProgress().get(i).getDclr_text())){
                dclrState = model.getProgress().get(i).getDclr_state();
            }
        }

        LcsReporter.reportClick(new LcsEvent()
                .eventName("行情_科创_科创图谱")
                .messageTitle("发行上市")
        );
        QuotaKeChuangAtlas.startQuotaKeChuangAtlasActivity(itemView.getContext(), model, dclrState);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void requestData(final boolean isRefresh){


        // AutoDispose ties the subscription to the hosting activity's lifecycle. The cast requires
        // itemView's context to be a FragmentActivity.
        RetrofitUtil.getApiServer(CommonApi.class,Domain.CSAPI).
                getAtals("1", "",0).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((FragmentActivity) itemView.getContext()))).
                subscribe(new Observer<FdResult<NKCAtalasStockModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(FdResult<NKCAtalasStockModel> response) {
                        // Stops the refresh and load-more indicators before the null check, so
                        // they end even when the response carries no data.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                        if (response == null || response.data == null) {
                            return;
                        }

                        NKCAtalasStockModel atalasModel = response.data;
                        // isRefresh only decides whether a success toast is shown; binding happens
                        // either way.
                        if(isRefresh){
                            ToastUtil.showSuccessMsg();
                        }

                        bindData(atalasModel.getAtlas());
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Errors only stop the indicators; the card keeps whatever it showed
                        // before.
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
