/*
 * Shows a top-ten ranking list under four tabs (rise, fall, turnover, swing), with a "more" link
 * that opens the full ranking screen for the current tab. NOW_TYPE holds the selected tab. Tab
 * clicks update it, restyle the tabs and call requestData, and refreshData re-requests the current
 * tab. requestData turns the tab into a numeric request type with getRequestType, fetches on an IO
 * thread and applies the result on the main thread only if that tab is still selected and the list
 * is not scrolling. The title and column helpers for the ranking screen derive everything from the
 * same request type.
 */
package com.sina.lcs.aquote.viewholder;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelredex.LcsEvent;
import com.pelredex.LcsReporter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sina.lcs.aquote.home.adapter.QuotationKeChuangQuotaAdapter;
import com.sina.lcs.aquote.quote.stockrank.StockRankActivity;
import com.sina.lcs.lcs_quote_service.model.FdResult;
import com.sina.lcs.quotation.R;
import com.sina.lcs.quotation.api.CommonApi;
import com.sina.lcs.quotation.model.NKCAtalasMarketRiseDataStockModel;
import com.sina.lcs.quotation.model.NKCAtalasMarketStockModel;
import com.sina.lcs.quotation.model.NKCAtalasStockModel;
import com.pelrezo.framework.network.httpserver.Domain;
import com.pelrezo.framework.network.httpserver.RetrofitUtil;
import com.pelrezo.framework.network.net.utils.NetWorkUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * @Description 科创板 行情
 */

public class KcQuotationViewHolder extends RecyclerView.ViewHolder {
    private QuotationKeChuangQuotaAdapter mAdapter;
    private View tvMoreView;
    private TextView mRiseTv;
    private TextView mFallTv;
    private TextView mTurnoverTv;
    private TextView mSwingTv;
    private TextView mRateText;
    /**
     * Set from outside through setIsScrolling. While it is true, responses that arrive in
     * requestData are dropped, not held, so the list keeps its old rows until the next request.
     */
    private boolean isScrolling;
    private RecyclerView rcListView;
    /**
     * Tab keys; getRequestType maps rise, fall, turnover and swing to the request codes "1", "2",
     * "4" and "8".
     */
    private static final String TYPE_RISE = "rise";
    private static final String TYPE_FALL = "fall";
    private static final String TYPE_TURNOVER = "turnover";
    private static final String TYPE_SWING = "swing";
    /**
     * Held per instance, so each new holder starts from the rise tab it shows. Expected values are
     * the four TYPE_ constants.
     */
    private String NOW_TYPE = TYPE_RISE;//默认显示涨幅榜

    public KcQuotationViewHolder(View view) {
        // The passed view only supplies a Context; the item is a freshly inflated layout, sized
        // MATCH_PARENT by WRAP_CONTENT on the next line.
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.quotation_kechuang_quote_fragment_layout,null,false));
        itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        initView();
        initListener();
    }

    protected void initView() {
        tvMoreView = itemView.findViewById(R.id.tv_more);
        mRiseTv = itemView.findViewById(R.id.tv_quotation_kechuang_rise);
        mFallTv = itemView.findViewById(R.id.tv_quotation_kechuang_fall);
        mTurnoverTv = itemView.findViewById(R.id.tv_quotation_kechuang_turnover);
        mSwingTv = itemView.findViewById(R.id.tv_quotation_kechuang_swing);
        // The initial selection matches NOW_TYPE's starting value, TYPE_RISE.
        setTabSelectedUi(true, false, false, false);
        mRateText = itemView.findViewById(R.id.rate_text);
        rcListView = itemView.findViewById(R.id.rc_list);
        rcListView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),LinearLayoutManager.VERTICAL,false));
        // Created with a null list argument; requestData supplies rows later through setmData.
        mAdapter = new QuotationKeChuangQuotaAdapter(itemView.getContext(),null);
        rcListView.setAdapter(mAdapter);
    }

    public void refreshData(){
        // Reloads whichever tab is current; without a network connection it does nothing.
        requestData(NOW_TYPE);
    }

    private void initListener() {
        // Opens the full ranking screen for the current tab. With NOW_TYPE at TYPE_FALL,
        // rank_subtype is Integer.parseInt("2") = 2, the title is the fall-ranking title and the
        // columns come from getTypeNamesList.
        tvMoreView.setOnClickListener( v -> {
            Intent intent = new Intent(itemView.getContext(), StockRankActivity.class);
            intent.putExtra("rank_type",512);
            intent.putExtra("rank_subtype",Integer.parseInt(getRequestType(NOW_TYPE)));
            intent.putExtra("rank_types",getTypeNamesList());
            intent.putExtra("title",getType());

            intent.putExtra("record_title",getCustomName());
            LcsReporter.reportClick(new LcsEvent().eventName("行情_科创_科创行情_查看全部"));
            itemView.getContext().startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mRiseTv.setOnClickListener( v -> {
            // Tapping the tab already shown only records the click, with no restyle or reload; the
            // other three tab handlers follow the same pattern.
            if(TYPE_RISE.equalsIgnoreCase(NOW_TYPE)){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            // NOW_TYPE changes before the request is sent, so a late response for the previous tab
            // fails the tab check in onNext.
            NOW_TYPE = TYPE_RISE;
            // The chosen tab gets one color and the other three another; setTabSelectedUi then
            // sets the matching selected states.
            mRiseTv.setTextColor(Color.parseColor("#F24B4B"));
            mFallTv.setTextColor(Color.parseColor("#808080"));
            mTurnoverTv.setTextColor(Color.parseColor("#808080"));
            mSwingTv.setTextColor(Color.parseColor("#808080"));
            setTabSelectedUi(true, false, false, false);
            // The value column header reads change rate for rise and fall, turnover rate for
            // turnover and amplitude for swing.
            mRateText.setText("涨跌幅");
            requestData(TYPE_RISE);
            LcsReporter.reportClick(new LcsEvent().eventName("行情_科创_科创行情").customParams("涨幅榜"));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mFallTv.setOnClickListener( v -> {
            if(TYPE_FALL.equalsIgnoreCase(NOW_TYPE)){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            NOW_TYPE = TYPE_FALL;
            mRiseTv.setTextColor(Color.parseColor("#808080"));
            mFallTv.setTextColor(Color.parseColor("#F24B4B"));
            mTurnoverTv.setTextColor(Color.parseColor("#808080"));
            mSwingTv.setTextColor(Color.parseColor("#808080"));
            setTabSelectedUi(false, true, false, false);
            mRateText.setText("涨跌幅");
            requestData(TYPE_FALL);
            LcsReporter.reportClick(new LcsEvent().eventName("行情_科创_科创行情").customParams("跌幅榜"));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mTurnoverTv.setOnClickListener( v -> {
            if(TYPE_TURNOVER.equalsIgnoreCase(NOW_TYPE)){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            NOW_TYPE = TYPE_TURNOVER;
            mRiseTv.setTextColor(Color.parseColor("#808080"));
            mFallTv.setTextColor(Color.parseColor("#808080"));
            mTurnoverTv.setTextColor(Color.parseColor("#F24B4B"));
            mSwingTv.setTextColor(Color.parseColor("#808080"));
            setTabSelectedUi(false, false, true, false);
            mRateText.setText("换手率");
            requestData(TYPE_TURNOVER);
            LcsReporter.reportClick(new LcsEvent().eventName("行情_科创_科创行情").customParams("换手榜"));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mSwingTv.setOnClickListener( v -> {
            if(TYPE_SWING.equalsIgnoreCase(NOW_TYPE)){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            NOW_TYPE = TYPE_SWING;
            mRiseTv.setTextColor(Color.parseColor("#808080"));
            mFallTv.setTextColor(Color.parseColor("#808080"));
            mTurnoverTv.setTextColor(Color.parseColor("#808080"));
            mSwingTv.setTextColor(Color.parseColor("#F24B4B"));
            setTabSelectedUi(false, false, false, true);
            mRateText.setText("振幅");
            requestData(TYPE_SWING);
            LcsReporter.reportClick(new LcsEvent().eventName("行情_科创_科创行情").customParams("振幅榜"));
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Each call site passes exactly one true flag, so one tab is selected at a time.
     */
    private void setTabSelectedUi(boolean isRiseSelected, boolean isFallSelected, boolean isTurnoverSelected,boolean isSwingSelected) {
        mRiseTv.setSelected(isRiseSelected);
        mFallTv.setSelected(isFallSelected);
        mTurnoverTv.setSelected(isTurnoverSelected);
        mSwingTv.setSelected(isSwingSelected);
    }

    /**
     * 根据type 获取排行列表标题
     */
    private String[] getTypeNamesList(){
        // Rise and fall give two column titles; turnover and swing give three with a null middle
        // slot. The starting two-entry array is returned only for request type "0", which none of
        // the four tab keys produces.
        String riseType = getRequestType(NOW_TYPE);
        String[] types = {"最新价","涨幅"};
        if("1".equalsIgnoreCase(riseType)
                || "2".equalsIgnoreCase(riseType)){
            types = new String[]{"最新价","涨跌幅"};
        }else if("4".equalsIgnoreCase(riseType)){
            types = new String[]{"最新价",null,"换手率"};
        }else if("8".equalsIgnoreCase(riseType)){
            types = new String[]{"最新价",null,"振幅"};
        }
        return types;
    }
    /**
     * 根据tab 获取排行榜标题
     */
    private String getType(){
        // Falls back to the rise title when the request type matches none of the four codes.
        String riseType = getRequestType(NOW_TYPE);
        if("1".equalsIgnoreCase(riseType)){
            return "涨幅榜";
        }else if("2".equalsIgnoreCase(riseType)){
            return "跌幅榜";
        }else if("4".equalsIgnoreCase(riseType)){
            return "换手榜";
        }else if("8".equalsIgnoreCase(riseType)){
            return "振幅榜";
        }
        return "涨幅榜";
    }
    /**
     * 根据tab 获取排行榜自定义头部名字
     */
    private String getCustomName(){
        // The turnover tab maps to an empty record title, unlike the other three.
        String riseType = getRequestType(NOW_TYPE);
        if("1".equalsIgnoreCase(riseType)){
            return "涨幅榜_今日排行";
        }else if("2".equalsIgnoreCase(riseType)){
            return "跌幅榜_今日排行";
        }else if("4".equalsIgnoreCase(riseType)){
            return "";
        }else if("8".equalsIgnoreCase(riseType)){
            return "振幅榜_今日振幅榜";
        }
        return "涨幅榜_今日排行";
    }

    public void setIsScrolling(boolean isScrolling){
        this.isScrolling = isScrolling;
    }


    //请求数据
    private void requestData(String curTabType) {
        // Without a connection nothing is requested and the list keeps its current rows.
        if(!NetWorkUtils.isNetworkConnected(itemView.getContext())){
            return;
        }
        String requestType = getRequestType(curTabType);
        // The first and last arguments are constant; only the request type varies by tab. The
        // holder's context must be a FragmentActivity for the cast below, and AutoDispose ends the
        // subscription with that activity's lifecycle.
        RetrofitUtil.getApiServer(CommonApi.class, Domain.CSAPI).getAtals("2", requestType,0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from((FragmentActivity)itemView.getContext())))
                .subscribe(new Observer<FdResult<NKCAtalasStockModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FdResult<NKCAtalasStockModel> nkcAtalasStockModelFdResult) {
                        //第一步.先判断请求下来的数据是否是用户当前需要的
                        if(!TextUtils.equals(NOW_TYPE,curTabType)){
                            return;
                        }
                        // 第二步.再判断当前用户处于 滚动还是静止状态
                        if(isScrolling){
                            return;
                        }
                        // A missing result, data or market section leaves the adapter untouched
                        // and skips the notify call below.
                        if(nkcAtalasStockModelFdResult == null || nkcAtalasStockModelFdResult.data == null || nkcAtalasStockModelFdResult.data.getMarket() == null){
                            return;
                        }
                        if(mAdapter == null){
                            return;
                        }
                        NKCAtalasMarketStockModel nkcAtalasStockModel = nkcAtalasStockModelFdResult.data.getMarket();
                        // Each case reads the section for its code, tells the adapter the type and
                        // keeps at most the first ten rows. For example, 25 rise rows become
                        // subList(0, 10), a view over the response list, while 7 rows are passed
                        // whole. If the matching section or its data is null, the adapter keeps
                        // its rows.
                        switch (requestType) {
                            case "1":
                                if(nkcAtalasStockModel.getRise() != null && nkcAtalasStockModel.getRise().getData() != null){
                                    mAdapter.setType(requestType);
                                    List<NKCAtalasMarketRiseDataStockModel> dataList = nkcAtalasStockModel.getRise().getData();
                                    if(dataList.size() <= 10){
                                        mAdapter.setmData(dataList);
                                    }else{
                                        mAdapter.setmData(dataList.subList(0, 10));
                                    }
                                }
                                break;
                            case "2":
                                if(nkcAtalasStockModel.getFall() != null && nkcAtalasStockModel.getFall().getData() != null){
                                    mAdapter.setType(requestType);
                                    List<NKCAtalasMarketRiseDataStockModel> dataList2 = nkcAtalasStockModel.getFall().getData();
                                    if(dataList2.size() <= 10){
                                        mAdapter.setmData(dataList2);
                                    }else{
                                        mAdapter.setmData(dataList2.subList(0, 10));
                                    }
                                }
                                break;
                            case "4":
                                if(nkcAtalasStockModel.getTurnover_rate() != null && nkcAtalasStockModel.getTurnover_rate().getData() != null){
                                    mAdapter.setType(requestType);
                                    List<NKCAtalasMarketRiseDataStockModel> dataList3 = nkcAtalasStockModel.getTurnover_rate().getData();
                                    if(dataList3.size() <= 10){
                                        mAdapter.setmData(dataList3);
                                    }else{
                                        mAdapter.setmData(dataList3.subList(0, 10));
                                    }
                                }
                                break;
                            case "8":
                                if(nkcAtalasStockModel.getSwing() != null && nkcAtalasStockModel.getSwing().getData() != null){
                                    mAdapter.setType(requestType);
                                    List<NKCAtalasMarketRiseDataStockModel> dataList4 = nkcAtalasStockModel.getSwing().getData();
                                    if(dataList4.size() <= 10){
                                        mAdapter.setmData(dataList4);
                                    }else{
                                        mAdapter.setmData(dataList4.subList(0, 10));
                                    }
                                }
                                break;
                        }
                        // Runs even when the matching section was null, redrawing the current
                        // rows. It signals changes over the current item count only, not inserts
                        // or removals.
                        mAdapter.notifyItemRangeChanged(0,mAdapter.getItemCount());

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 根据tabType 获取请求参数
     * @param curTabType 当前tab
     * @return String
     */
    private String getRequestType(String curTabType){
        // Unknown or null tab keys give "0", which matches no case in requestData and falls to the
        // default in the title helpers.
        String requestType = "0";
        if(TextUtils.equals(curTabType,TYPE_RISE)){
            //涨幅榜
            requestType = "1";
        }else if(TextUtils.equals(curTabType,TYPE_FALL)){
            //跌幅榜
            requestType = "2";
        }else if(TextUtils.equals(curTabType,TYPE_TURNOVER)){
            //换手榜
            requestType = "4";
        }else if(TextUtils.equals(curTabType,TYPE_SWING)){
            //振幅榜
            requestType = "8";
        }
        return requestType;
    }
}
