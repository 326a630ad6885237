/*
 * Abstract ViewHolder that keeps one quote subscription alive while the row is attached and its
 * lifecycle owner is resumed. Subclasses name the stock through getMarket and getInstrument,
 * usually from the bound result. They receive data through updateData, both from subscribeDyna's
 * immediate return value and from a global cache observer. The isSubscribe flag and the stored
 * market/instrument pair are the only subscription state; attach, detach, onBind and resume/pause
 * events all act on it through the guarded subscribe and unSubscribe methods.
 */
package com.sina.lcs.aquote.viewholder;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.sina.lcs.QuotationApi;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.quotation.GlobalCommonStockCache;

/**
 * @description：自动订阅行情数据的viewholder
 */
public abstract class StockAutoSubscribeViewHolder<T> extends RecyclerView.ViewHolder implements LifecycleEventObserver {
    protected T result;

    /**
     * The stored market and instrument describe the live subscription and are null while
     * unsubscribed.
     */
    private boolean isSubscribe;
    private String market;
    private String instrument;

    private GlobalCommonStockCache.CommonStockInfoObserver observer;

    public StockAutoSubscribeViewHolder(LifecycleOwner lifecycleOwner, @NonNull View itemView) {
        super(itemView);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Drops any current subscription first, because subscribe does nothing while one
                // is still active; it then subscribes to whatever the subclass now reports.
                unSubscribe(market, instrument);
                subscribe(getMarket(), getInstrument());
                lifecycleOwner.getLifecycle().addObserver(StockAutoSubscribeViewHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                unSubscribe(market, instrument);
                lifecycleOwner.getLifecycle().removeObserver(StockAutoSubscribeViewHolder.this);
            }
        });
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    public void onBind(T result) {
        this.result = result;
        // The result is stored before getMarket and getInstrument are called, so subclasses can
        // read the new value from it.
        reSubscribeIfNeed(getMarket(), getInstrument());
    }

    /**
     * 如果订阅信息有变化，刷新订阅
     */
    public void reSubscribeIfNeed(String newMarket, String newInstrument) {
        // TextUtils.equals treats two nulls as equal, so rebinding the same stock is a no-op,
        // while any non-empty pair subscribes when nothing is active.
        if (!TextUtils.equals(newMarket, market) || !TextUtils.equals(newInstrument, instrument)) {
            unSubscribe(market, instrument);
            subscribe(newMarket, newInstrument);
        }
    }

    public abstract String getMarket();

    public abstract String getInstrument();

    private void subscribe(String market, String instrument) {
        // An empty market or instrument never subscribes, and neither does a call made while
        // already subscribed.
        if (!isSubscribe && !TextUtils.isEmpty(market) && !TextUtils.isEmpty(instrument)) {
            isSubscribe = true;
            this.market = market;
            this.instrument = instrument;

            // The observer is created once and re-pointed through updateInfo on later
            // subscriptions.
            if (observer == null) {
                observer = new GlobalCommonStockCache.CommonStockInfoObserver(market, instrument) {
                    @Override
                    public boolean update(String dataType, String dataCode, MCommonStockInfo stockInfoMarketBean) {
                        StockAutoSubscribeViewHolder.this.updateData(stockInfoMarketBean);
                        return true;
                    }
                };
            }
            observer.updateInfo(market, instrument);
            GlobalCommonStockCache.getInstance().addObservable(observer);
            // Pushes the value returned by subscribeDyna at once, so the row has data before the
            // first cache update.
            updateData(QuotationApi.getInstance().subscribeDyna(market, instrument));
        }
    }

    private void unSubscribe(String market, String instrument) {
        // The fields are cleared below, but unsubscribeDyna still gets the parameter values, which
        // callers take from those same fields.
        if (isSubscribe && !TextUtils.isEmpty(market) && !TextUtils.isEmpty(instrument)) {
            isSubscribe = false;
            this.market = null;
            this.instrument = null;
            if (observer != null)
                GlobalCommonStockCache.getInstance().removeObservable(observer);
            QuotationApi.getInstance().unsubscribeDyna(market, instrument);
        }
    }

    public abstract void updateData(MCommonStockInfo mCommonStockInfo);

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Resuming resubscribes to the current stock, and pausing releases it.
        if (event == Lifecycle.Event.ON_RESUME) {
            subscribe(getMarket(), getInstrument());
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            unSubscribe(market, instrument);
        }
    }
}
