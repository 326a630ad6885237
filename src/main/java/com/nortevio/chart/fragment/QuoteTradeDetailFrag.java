/*
 * Shows a scrolling list of trade ticks for one contract, with the newest at the top.
 * parseArgument reads the market and code, wires the adapter and scroll listener, and seeds the
 * list from the tick data provider's cache. It relies on stepAllViews having set
 * rvQuoteTradeDetail first. While resumed, the fragment is subscribed to both the quote service
 * and the tick data center. Replies arrive in processSuccessResponse and go through post to
 * updateTicks: history pages are added at once, while pushed ticks are buffered in detailList and
 * flushed in one batch by WeakHandler.
 */
package com.nortevio.chart.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortevio.base.constant.MessageType;
import com.nortevio.base.utils.ArrayUtils;
import com.nortevio.chart.R;
import com.nortevio.chart.adapter.QuoteTradeAdp;
import com.nortevio.chart.dataCenter.ExtraDataCenterFactory;
import com.nortevio.chart.dataProvider.ExtraDataProviderFactory;
import com.nortevio.chart.dataProvider.TickDataProvider;
import com.nortevio.chart.entity.QuoteTradeData;
import com.nortevio.chart.interfaces.IExtraResponseListener;
import com.nortevio.chart.model.SubscribeType;
import com.sina.lcs.co_quote_service.service.QuoteService;
import com.sina.lcs.lcs_quote_service.proto.quote.InstStatusProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StaticProto;
import com.sina.lcs.lcs_quote_service.proto.quote.StatisticsProto;
import com.sina.lcs.lcs_quote_service.proto.quote.SysAlarmProto;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class QuoteTradeDetailFrag extends AbsQuoteFrag implements IExtraResponseListener {
    /**
     * Pushed ticks waiting for the next batched flush; updateTicks fills it and WeakHandler drains
     * it.
     */
    private final List<QuoteTradeData> detailList = new ArrayList<>();
    /**
     * Holds the fragment only through a weak reference, so a queued flush message does not pin the
     * fragment in memory.
     */
    private final WeakHandler handler = new WeakHandler(this);
    private RecyclerView rvQuoteTradeDetail;
    private QuoteTradeAdp quoteTradeDetailAdp = null;
    private LinearLayoutManager linearLayoutManager;
    private String market;
    private String contractCode;
    /**
     * Previous close from the latest statistics; it is handed to the adapter again on every pushed
     * flush.
     */
    private float prePrice;

    @Override
    protected int getFragLayoutId() {
        return R.layout.frag_quote_trade_detail;
    }

    @Override
    protected void stepAllViews(View contentView, Bundle savedInstanceState) {
        rvQuoteTradeDetail = contentView.findViewById(R.id.rv_quote_trade_detail);
    }

    @Override
    protected void parseArgument(Bundle arguments) {
        // When either value is empty, nothing is wired up: the adapter stays null and
        // subscribeQuote and unSubscribeQuote do nothing.
        market = arguments.getString("CONTRACT_MARKET");
        contractCode = arguments.getString("CONTRACT_CODE");
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(contractCode)) {
            linearLayoutManager = (LinearLayoutManager) rvQuoteTradeDetail.getLayoutManager();
            quoteTradeDetailAdp = new QuoteTradeAdp(mContext, MessageType.TYPE_QUOTE_TRADE_DETAIL_B);
            rvQuoteTradeDetail.setAdapter(quoteTradeDetailAdp);
            rvQuoteTradeDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // Checks only once scrolling has settled, not on every scroll frame.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return;
                    int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Reached the bottom: load older ticks
                    if (lastVisiblePosition >= linearLayoutManager.getItemCount() - 1) {
                        // The listener is registered before the query so that the history reply
                        // reaches processSuccessResponse.
                        ExtraDataCenterFactory.getDataCenter(market, contractCode, SubscribeType.TICK)
                                .addExtraResponseListener(QuoteTradeDetailFrag.this)
                                .queryHistoryTick();
                    }
                }
            });

            TickDataProvider dataProvider = (TickDataProvider) ExtraDataProviderFactory.getDataProvider(market, contractCode,
                    SubscribeType.TICK);
            // Copies the provider's cached ticks before reversing them, so the provider's own list
            // is left in its order and the last cached tick becomes the first row.
            List<QuoteTradeData> list = new ArrayList<>(dataProvider.getDatas());
            Collections.reverse(list);
            quoteTradeDetailAdp.setItems(list, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeQuote();
    }

    @Override
    public void onPause() {
        super.onPause();
        unSubscribeQuote();
    }

    /**
     * Filters callbacks from the shared data center down to this contract; an empty market or code
     * never matches.
     */
    protected boolean isCurrentQuote(String market, String code) {
        return !TextUtils.isEmpty(market) && !TextUtils.isEmpty(code) &&
                TextUtils.equals(this.market, market) && TextUtils.equals(this.contractCode, code);
    }

    private void subscribeQuote() {
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().subscribe(market, contractCode, quoteListener);
            ExtraDataCenterFactory.getDataCenter(market, contractCode, SubscribeType.TICK)
                    .addExtraResponseListener(this)
                    .subscribeQuote();
        }
    }

    private void unSubscribeQuote() {
        if (!TextUtils.isEmpty(market) && !TextUtils.isEmpty(contractCode)) {
            QuoteService.getInstance().unSubscribe(market, contractCode, quoteListener);
            ExtraDataCenterFactory.getDataCenter(market, contractCode, SubscribeType.TICK)
                    .removeExtraResponseListener(this)
                    .unSubscribeQuote();
        }
    }

    private synchronized void updateTicks(List<QuoteTradeData> list, boolean isHistory) {
        if (ArrayUtils.isEmpty(list)) return;
        if (isHistory) {
            // The copy keeps the caller's list from being reversed in place.
            List<QuoteTradeData> sortList = new ArrayList<>(list);
            Collections.reverse(sortList);
            quoteTradeDetailAdp.addItems(sortList, true, true);
        } else {
            // Buffer pushed ticks and flush them in batches after a short delay
            detailList.addAll(list);
            // Only one flush message is pending at a time, so every tick that arrives within 500
            // ms of the first joins the same batch. For example, ticks arriving at 0, 100 and 400
            // ms are all flushed together at about 500 ms.
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 500L);
            }
        }
    }

    @Override
    protected void updateStatic(StaticProto.Static staticData) {
        // Skips a full redraw when the decimal count is unchanged.
        if (quoteTradeDetailAdp.getPriceDecimalBitNum() == staticData.getPriceDecimalBitNum()) return;
        quoteTradeDetailAdp.setPriceDecimalBitNum(staticData.getPriceDecimalBitNum());
        quoteTradeDetailAdp.notifyDataSetChanged();
    }

    @Override
    protected void updateStatistics(StatisticsProto.Statistics statistics) {
        // Kept in a field so later pushed batches can pass the same previous close to the adapter.
        prePrice = (float) statistics.getPreClosePrice();
        quoteTradeDetailAdp.setPrePrice(prePrice);
        quoteTradeDetailAdp.notifyDataSetChanged();
    }

    @Override
    public synchronized void processSuccessResponse(List<QuoteTradeData> datas, List<SysAlarmProto.SysAlarm> sysAlarmList, InstStatusProto.TypeInstStatus status, ServiceProto.SubType type, String market, String code) {
        if (!isCurrentQuote(market, code) || ArrayUtils.isEmpty(datas)) return;
        // A SubNone type marks the reply to a history query; every other type is treated as a live
        // push.
        boolean isHistory = type == ServiceProto.SubType.SubNone;
        post(() -> updateTicks(datas, isHistory));
    }

    @Override
    public void processErrorResponse(Throwable t, String market, String code) {

    }

    /**
     * Receives a newest-first batch from WeakHandler; its adapter call differs from the history
     * path only in the second argument.
     */
    public void updateDatas(List<QuoteTradeData> arrays) {
        if (ArrayUtils.isEmpty(arrays)) return;
        quoteTradeDetailAdp.setPrePrice(prePrice);
        quoteTradeDetailAdp.addItems(arrays, false, true);
    }

    static class WeakHandler extends Handler {
        WeakReference<QuoteTradeDetailFrag> weakReference;

        WeakHandler(QuoteTradeDetailFrag frag) {
            weakReference = new WeakReference<>(frag);
        }

        @Override
        public void handleMessage(Message msg) {
            QuoteTradeDetailFrag frag = weakReference.get();
            // Returns if the fragment was collected, is detached, has no context, or has nothing
            // buffered; in the detached case the buffered ticks stay in detailList.
            if (frag == null || !frag.isAdded() || frag.getContext() == null || ArrayUtils.isEmpty(frag.detailList)) return;
            // Takes a snapshot and clears the buffer before reversing it, so ticks added later
            // start a new batch. The batch is reversed so its newest tick comes first, matching
            // the list's order.
            List<QuoteTradeData> arrays = new ArrayList<>(frag.detailList);
            frag.detailList.clear();
            Collections.reverse(arrays);
            frag.updateDatas(arrays);
        }
    }
}
