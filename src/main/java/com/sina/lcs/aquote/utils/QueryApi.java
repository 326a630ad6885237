/*
 * Splits each code into its letters (market) and digits (code), subscribes every pair to dynamic
 * quotes and listens to the shared stock cache, keeping each update whose previous close is a
 * valid price. The last missing quote posts the finish runnable to the main thread, and the same
 * runnable is also posted after the timeout. Whichever run comes first unsubscribes everything and
 * reports, and the done flag makes any later run do nothing. The listener, the finish runnable and
 * the timeout share state through final locals and one-element arrays, so the lambdas can change
 * it.
 */
package com.sina.lcs.aquote.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.lcs.QuotationApi;
import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.licaishi.mock_trade.model.MAccountData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One-off quotes of a few stocks from the quote socket: each code (e.g. "sh600519") is subscribed until its quote
 * with a previous close has come, then all are unsubscribed and the listener gets them, in the codes' order, as
 * HoldInfoBean (name, symbol, price, riseRate in percent). Quotes that do not all come within TIMEOUT_MS fail.
 */
public class QueryApi {
    private static final long TIMEOUT_MS = 10000;

    public interface DataListener<T> {
        void onSuccess(T data);

        void onFailure(int status, String message);
    }

    public static void queryQuotes(Context context, List<String> codes, final DataListener<List<MAccountData.HoldInfoBean>> listener) {
        // Null or empty codes succeed at once on the caller's thread with an empty list, with no
        // subscription made.
        if (codes == null || codes.isEmpty()) {
            listener.onSuccess(new ArrayList<>());
            return;
        }
        // The finish runnable always runs on the main looper, so every callback after this point
        // reaches the listener on the main thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        // key (market + code, lower case) -> {market, code}
        final Map<String, String[]> keys = new LinkedHashMap<>();
        for (String symbol : codes) {
            // For "sh600519" the market is "sh" and the code "600519". Codes with the same key
            // collapse into one entry, so the result holds one bean per distinct key, in
            // first-seen order.
            String market = symbol.replaceAll("[0-9]", "");
            String code = symbol.replaceAll("[a-zA-Z]", "");
            keys.put(MCommonStockInfo.CombineKey(market, code), new String[]{market, code});
        }
        final Map<String, MCommonStockInfo> quotes = new LinkedHashMap<>();
        final boolean[] done = {false};
        final GlobalCommonStockCache cache = GlobalCommonStockCache.getInstance();
        // The finish runnable is built before the listener, so it reaches the listener through
        // this slot, which is filled further down.
        final GlobalCommonStockCache.OnUpdateCommonStockInfoListener[] self = new GlobalCommonStockCache.OnUpdateCommonStockInfoListener[1];
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (done[0]) {
                    return;
                }
                done[0] = true;
                // Drops the pending timeout when the last quote finished early; when the timeout
                // itself is running, the call has no effect.
                handler.removeCallbacks(this);
                cache.removeOnUpdateCommonStockInfoListener(self[0]);
                for (String[] key : keys.values()) {
                    QuotationApi.getInstance().unsubscribeDyna(key[0], key[1]);
                }
                // A single missing quote fails the whole query; partial results are never
                // delivered.
                if (quotes.size() < keys.size()) {
                    listener.onFailure(-1, "no quotes");
                    return;
                }
                List<MAccountData.HoldInfoBean> holds = new ArrayList<>();
                for (Map.Entry<String, String[]> e : keys.entrySet()) {
                    MCommonStockInfo info = quotes.get(e.getKey());
                    MAccountData.HoldInfoBean hold = new MAccountData.HoldInfoBean();
                    double last = cache.getLastPrice(info);
                    double pre = cache.getPrePrice(info);
                    hold.setName(info.getInstrumentName());
                    hold.setSymbol(e.getKey());
                    hold.setPrice(last);
                    hold.setClose_price(pre);
                    hold.setRiseValue(last - pre);
                    // With last 105 and previous 100 the rise is 5 and the rate 5.0, in percent
                    // and not as a fraction.
                    hold.setRiseRate((last - pre) / pre * 100);
                    holds.add(hold);
                }
                listener.onSuccess(holds);
            }
        };
        self[0] = (market, code, info) -> {
            String key = MCommonStockInfo.CombineKey(market, code);
            // Skips updates that come after finishing, codes that were not asked for, null info or
            // dyna, and a previous close that is not a valid price. A later valid update for the
            // same key replaces the earlier one.
            if (done[0] || !keys.containsKey(key) || info == null || info.getDyna() == null
                    || !MCommonStockInfo.IsValidPrice(cache.getPrePrice(info))) {
                return;
            }
            quotes.put(key, info);
            // Only wanted keys are stored, so equal sizes mean every code has a quote.
            if (quotes.size() == keys.size()) {
                // Posting runs finish on the main thread, whatever thread delivered the update.
                handler.post(finish);
            }
        };
        // Registered before the subscriptions, so an update that arrives right after subscribing
        // already finds the listener.
        cache.addOnUpdateCommonStockInfoListener(self[0]);
        for (String[] key : keys.values()) {
            QuotationApi.getInstance().subscribeDyna(key[0], key[1], self[0]);
        }
        handler.postDelayed(finish, TIMEOUT_MS);
    }
}
