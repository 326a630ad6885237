package com.sina.lcs.quotation;

import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.aquote.home.model.MHKUSStockInfo;
import com.sina.lcs.aquote.home.model.TDStock;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.quotation.enums.SocketMsgType;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The latest quote of every instrument QuotationApi subscribed, by MCommonStockInfo.CombineKey,
 * and the screens that wait for it: observers of one instrument and listeners of all.
 */
public class GlobalCommonStockCache {

    /**
     * Waits for updates of one instrument; update returns whether it wants more.
     */
    public static abstract class CommonStockInfoObserver {
        private volatile String key;

        public CommonStockInfoObserver(String market, String instrument) {
            this.key = MCommonStockInfo.CombineKey(market, instrument);
        }

        /**
         * Watches another instrument from now on.
         */
        public void updateInfo(String market, String instrument) {
            this.key = MCommonStockInfo.CombineKey(market, instrument);
        }

        public boolean theSameKey(String market, String instrument) {
            return key.equals(MCommonStockInfo.CombineKey(market, instrument));
        }

        public abstract boolean update(String market, String code, MCommonStockInfo info);
    }

    public interface OnUpdateCommonStockInfoListener {
        void onUpdate(String market, String code, MCommonStockInfo info);
    }

    /**
     * Also told which socket answer brought the update.
     */
    public interface OnUpdateCommonStockInfoWithMsgTypeListener extends OnUpdateCommonStockInfoListener {
        void onUpdate(String market, String code, MCommonStockInfo info, SocketMsgType socketMsgType);

        @Override
        default void onUpdate(String market, String code, MCommonStockInfo info) {
        }
    }

    private static final GlobalCommonStockCache instance = new GlobalCommonStockCache();

    public static GlobalCommonStockCache getInstance() {
        return instance;
    }

    private final Map<String, MCommonStockInfo> infos = new ConcurrentHashMap<>();
    private final List<CommonStockInfoObserver> observers = new CopyOnWriteArrayList<>();
    private final List<OnUpdateCommonStockInfoListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, MHKUSStockInfo> hkUsInfos = new ConcurrentHashMap<>();

    private GlobalCommonStockCache() {
    }

    public MCommonStockInfo getInfo(String key) {
        return key == null ? null : infos.get(key);
    }

    public MCommonStockInfo getInfo(String market, String instrument) {
        return getInfo(MCommonStockInfo.CombineKey(market, instrument));
    }

    /**
     * Stores the info (the same object is updated in place by QuotationApi) and tells the observers
     * of its instrument, then every listener. QuotationApi calls it on the main thread.
     */
    public void update(String market, String code, MCommonStockInfo info, SocketMsgType socketMsgType) {
        String key = MCommonStockInfo.CombineKey(market, code);
        infos.put(key, info);
        for (CommonStockInfoObserver observer : observers) {
            if (observer.key.equals(key) && !observer.update(market, code, info)) {
                observers.remove(observer);
            }
        }
        for (OnUpdateCommonStockInfoListener listener : listeners) {
            if (listener instanceof OnUpdateCommonStockInfoWithMsgTypeListener) {
                ((OnUpdateCommonStockInfoWithMsgTypeListener) listener).onUpdate(market, code, info, socketMsgType);
            } else {
                listener.onUpdate(market, code, info);
            }
        }
    }

    /**
     * Keeps what a quick lookup told of an HK or US stock, by its symbol.
     */
    public void updateMap(String symbol, MHKUSStockInfo info) {
        if (symbol != null && info != null) {
            hkUsInfos.put(symbol, info);
        }
    }

    public void addObservable(CommonStockInfoObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void addObservable(CommonStockInfoObserver[] observers) {
        for (CommonStockInfoObserver observer : observers) {
            addObservable(observer);
        }
    }

    public void removeObservable(CommonStockInfoObserver observer) {
        observers.remove(observer);
    }

    public void removeObservable(CommonStockInfoObserver[] observers) {
        for (CommonStockInfoObserver observer : observers) {
            removeObservable(observer);
        }
    }

    public void addOnUpdateCommonStockInfoListener(OnUpdateCommonStockInfoListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnUpdateCommonStockInfoListener(OnUpdateCommonStockInfoListener listener) {
        listeners.remove(listener);
    }

    /**
     * The last price, or the base price while there is no trade yet; 0 when nothing is known.
     */
    public double getLastPrice(MCommonStockInfo info) {
        if (info == null) {
            return 0;
        }
        if (MCommonStockInfo.IsValidPrice(info.getLastPrice())) {
            return info.getLastPrice();
        }
        return MCommonStockInfo.IsValidPrice(info.getPrePrice()) ? info.getPrePrice() : 0;
    }

    public Double getPrePrice(MCommonStockInfo info) {
        return info == null ? null : info.getPrePrice();
    }

    public Double getPrePrice(String market, String instrument) {
        return getPrePrice(getInfo(market, instrument));
    }

    public Double getPreClosePrice(String market, String instrument) {
        MCommonStockInfo info = getInfo(market, instrument);
        return info == null ? null : info.getPreClosePrice();
    }

    /**
     * The change against the base price, e.g. "12.30"; null while either price is unknown.
     */
    public String getUD(MCommonStockInfo info) {
        Double pre = getPrePrice(info);
        if (!MCommonStockInfo.IsValidPrice(pre) || info.getDyna() == null) {
            return null;
        }
        return String.format(Locale.US, "%.2f", getLastPrice(info) - pre);
    }

    /**
     * The change rate against the base price, e.g. "0.73%"; null while either price is unknown.
     */
    public String getUDR(MCommonStockInfo info) {
        Double pre = getPrePrice(info);
        if (!MCommonStockInfo.IsValidPrice(pre) || info.getDyna() == null) {
            return null;
        }
        return String.format(Locale.US, "%.2f%%", (getLastPrice(info) - pre) / pre * 100);
    }

    /**
     * The instrument's name from the socket's static data, null before it came.
     */
    public String getRealName(String key) {
        MCommonStockInfo info = getInfo(key);
        return info == null ? null : info.getInstrumentName();
    }

    /**
     * A T+D contract that the cache holds, null for others.
     */
    public TDStock getTDStock(String key) {
        MCommonStockInfo info = getInfo(key);
        if (info == null || !Stock.isTD(info.getMarketOfInstrument())) {
            return null;
        }
        return new TDStock(info.getInstrument(), info.getInstrument(), info.getInstrumentName(), info.getMarketOfInstrument(), info.getInstrument());
    }
}
