/*
 * Converts the chart library's intraday quote stream for one market and instrument into this
 * module's QuoteData lists. subscribeMin registers the presenter with the library's avg data
 * center. Each success callback rebuilds the whole day from the library's data provider under the
 * same keys. That list is posted to the main thread, where it becomes the cache and goes to every
 * listener. Pages attach with onReuse or addAvgLinePresenterListeners and must remove their
 * listener before onDestroy, which tears down only when none is left.
 */
package com.sina.lcs.stock_chart.presenter;

import android.os.Handler;
import android.os.Looper;

import com.nortevio.chart.dataCenter.KlineServiceType;
import com.nortevio.chart.dataCenter.QuoteDataCenter;
import com.nortevio.chart.dataCenter.QuoteDataCenterFactory;
import com.nortevio.chart.dataProvider.QuoteDataProviderFactory;
import com.nortevio.chart.interfaces.IResponseListener;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.sina.lcs.stock_chart.dataProvider.ChartDataMemoryCache;
import com.sina.lcs.stock_chart.model.QuoteData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The intraday minutes of one market and instrument: subscribes to them on the quote socket (the
 * chart library's avg data center) and hands each update, as the whole day so far, to its
 * listeners on the main thread. The last list stays in getCache for pages that come back.
 */
public class AvgLinePresenter implements IResponseListener {

    public interface AvgLinePresenterListener {
        void onDrawData(List<QuoteData> data);
    }

    private final String market;
    private final String instrument;
    /**
     * Copy-on-write, so pages can add or remove themselves while a posted update is iterating.
     */
    private final List<AvgLinePresenterListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<QuoteData> cache;
    private boolean subscribed;

    public AvgLinePresenter(String market, String instrument, com.sina.lcs.stock_chart.model.TimerAxis timePeriods) {
        // Upper-cased once here, so the data center, data provider and ChartDataMemoryCache are
        // all keyed by the same market form; null stays null.
        this.market = market == null ? null : market.toUpperCase();
        this.instrument = instrument;
    }

    public void addAvgLinePresenterListeners(AvgLinePresenterListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAvgLinePresenterListeners(AvgLinePresenterListener listener) {
        listeners.remove(listener);
    }

    /** A page takes over this cached presenter: it is told of the updates from now on. */
    public void onReuse(AvgLinePresenterListener listener) {
        addAvgLinePresenterListeners(listener);
    }

    public List<QuoteData> getCache() {
        return cache;
    }

    private QuoteDataCenter dataCenter() {
        return QuoteDataCenterFactory.getDataCenter(market, instrument, LineType.avg, KlineServiceType.KLINE);
    }

    public void subscribeMin() {
        // The flag makes repeated subscribe or unsubscribe calls no-ops, so the data center never
        // gets this listener twice.
        if (subscribed) {
            return;
        }
        subscribed = true;
        dataCenter().addResponseListener(this).fetchNormal();
    }

    public void unsubscribeMin() {
        if (!subscribed) {
            return;
        }
        subscribed = false;
        QuoteDataCenter center = dataCenter();
        center.removeResponseListener(this);
        center.unSubscribeQuote();
    }

    public void onPause() {
        // Drops updates already posted but not yet delivered; the next response carries the whole
        // day again, so nothing is lost for good.
        handler.removeCallbacksAndMessages(null);
    }

    /** Once the last page has left, the subscription ends and the presenter leaves the cache. */
    public void onDestroy() {
        if (listeners.isEmpty()) {
            unsubscribeMin();
            handler.removeCallbacksAndMessages(null);
            ChartDataMemoryCache.remove(market, instrument, this);
        }
    }

    @Override
    public void processSuccessResponse(String market, String code, LineType lineType, QueryType queryType, KlineServiceType serviceType) {
        List<com.nortevio.chart.model.QuoteData> minutes = QuoteDataProviderFactory
                .getDataProvider(this.market, instrument, LineType.avg, KlineServiceType.KLINE).getQuoteDataList();
        List<QuoteData> data = new ArrayList<>();
        if (minutes != null) {
            // Iterates a copy, so the provider's list can change during the loop.
            for (com.nortevio.chart.model.QuoteData m : new ArrayList<>(minutes)) {
                QuoteData d = new QuoteData();
                d.open = m.getOpen();
                d.high = m.getHigh();
                d.low = m.getLow();
                // Uses the minute's price when it is set (non-zero) and falls back to its close
                // otherwise.
                d.close = m.getPrice() != 0 ? m.getPrice() : m.getClose();
                d.volume = m.getVolume();
                d.amount = m.getAmount();
                data.add(d);
            }
        }
        // The cache is written only on the main thread, where getCache's callers read it.
        handler.post(() -> {
            cache = data;
            for (AvgLinePresenterListener listener : listeners) {
                listener.onDrawData(data);
            }
        });
    }

    @Override
    public void processErrorResponse(Throwable e, String market, String code, LineType lineType, QueryType queryType, KlineServiceType serviceType) {
    }
}
