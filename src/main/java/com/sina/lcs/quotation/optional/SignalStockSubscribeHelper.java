/*
 * Keeps one shared instance whose setters return it for chaining. The setters only store values;
 * nothing is subscribed until subscribeQuote runs. Two lists record what was subscribed, so
 * unSubscribeQuote can undo it even after setStocks has replaced the stock list. The listener is
 * called once per stock during subscribeQuote and again on every push.
 */
package com.sina.lcs.quotation.optional;

import android.text.TextUtils;

import com.sina.lcs.QuotationApi;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.model.MOptionalModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Live quotes for the stocks of the watchlist's signal cards and analysis dialog: subscribeQuote
 * subscribes each stock (its market and instrument from a symbol such as "sh600000") and reports
 * every push to the listener, with the stock's price and change rate filled in. A new
 * subscribeQuote first drops the stocks of the last one.
 */
public class SignalStockSubscribeHelper {
    private static volatile SignalStockSubscribeHelper instance;

    private int stockType;
    private boolean isSun;
    private ArrayList<MOptionalModel> stocks = new ArrayList<>();
    private OnUpdatePriceListener listener;
    /**
     * Filled in step with subscribed in the same loop, so observer i watches model i.
     */
    private final List<GlobalCommonStockCache.CommonStockInfoObserver> observers = new ArrayList<>();
    private final List<MOptionalModel> subscribed = new ArrayList<>();

    public interface OnUpdatePriceListener {
        void onUpdatePrice(List<? extends MOptionalModel> list);

        void onItemUpdatePrice(MOptionalModel mOptionalModel);
    }

    public static SignalStockSubscribeHelper getInstance() {
        if (instance == null) {
            synchronized (SignalStockSubscribeHelper.class) {
                if (instance == null) {
                    instance = new SignalStockSubscribeHelper();
                }
            }
        }
        return instance;
    }

    public SignalStockSubscribeHelper setStockType(int stockType) {
        this.stockType = stockType;
        return this;
    }

    public SignalStockSubscribeHelper setStocks(ArrayList<MOptionalModel> stocks) {
        // A null list becomes an empty one, so subscribeQuote's loop never meets null.
        this.stocks = stocks == null ? new ArrayList<>() : stocks;
        return this;
    }

    public SignalStockSubscribeHelper setIsSun(boolean isSun) {
        this.isSun = isSun;
        return this;
    }

    public SignalStockSubscribeHelper setOnUpdatePriceListener(OnUpdatePriceListener listener) {
        this.listener = listener;
        return this;
    }

    public void subscribeQuote() {
        unSubscribeQuote();
        for (final MOptionalModel model : stocks) {
            // A symbol needs two market letters plus at least one more character, so null models
            // and null, empty or two-character symbols are skipped.
            if (model == null || TextUtils.isEmpty(model.symbol) || model.symbol.length() <= 2) {
                continue;
            }
            model.setStockType(stockType);
            // Market and instrument are derived only when either is missing; for example
            // "sh600000" gives "sh" and "600000". Values already set are kept as they are.
            if (TextUtils.isEmpty(model.market) || TextUtils.isEmpty(model.instrument)) {
                model.market = model.symbol.substring(0, 2).toLowerCase(Locale.US);
                model.instrument = model.symbol.substring(2).toUpperCase(Locale.US);
            }
            GlobalCommonStockCache.CommonStockInfoObserver observer = new GlobalCommonStockCache.CommonStockInfoObserver(model.market, model.instrument) {
                @Override
                public boolean update(String market, String code, MCommonStockInfo info) {
                    apply(model, info);
                    return true;
                }
            };
            observers.add(observer);
            subscribed.add(model);
            GlobalCommonStockCache.getInstance().addObservable(observer);
            // The answer subscribeDyna returns is applied at once, so a row can show a price
            // before the first push; apply ignores a null answer.
            apply(model, QuotationApi.getInstance().subscribeDyna(model.market, model.instrument, true));
        }
    }

    public void unSubscribeQuote() {
        for (GlobalCommonStockCache.CommonStockInfoObserver observer : observers) {
            GlobalCommonStockCache.getInstance().removeObservable(observer);
        }
        observers.clear();
        // Uses the market and instrument stored on each model when it was subscribed.
        for (MOptionalModel model : subscribed) {
            QuotationApi.getInstance().unsubscribeDyna(model.market, model.instrument);
        }
        subscribed.clear();
    }

    private void apply(MOptionalModel model, MCommonStockInfo info) {
        if (info == null || info.getDyna() == null) {
            return;
        }
        GlobalCommonStockCache cache = GlobalCommonStockCache.getInstance();
        double last = cache.getLastPrice(info);
        Double pre = cache.getPrePrice(info);
        model.setCur_price(String.format(Locale.US, "%.2f", last));
        // The change rate is set only when IsValidPrice accepts the previous close; otherwise the
        // old rate stays. For example, last 10.50 and pre 10.00 give (0.50 / 10.00) * 100, or
        // "5.00".
        if (MCommonStockInfo.IsValidPrice(pre)) {
            model.setDrift_rate(String.format(Locale.US, "%.2f", (last - pre) / pre * 100));
        }
        // Reports the changed model first, then the current stocks list, which setStocks may have
        // replaced since subscribing.
        if (listener != null) {
            listener.onItemUpdatePrice(model);
            listener.onUpdatePrice(stocks);
        }
    }
}
