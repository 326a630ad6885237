package com.sina.lcs;

import android.os.Handler;
import android.os.Looper;

import com.sina.lcs.aquote.home.model.MCommonStockInfo;
import com.sina.lcs.co_quote_service.service.AbstractQuoteListener;
import com.sina.lcs.co_quote_service.service.QuoteService;
import com.sina.lcs.co_quote_service.service.QuoteWrap;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;
import com.sina.lcs.quotation.GlobalCommonStockCache;
import com.sina.lcs.quotation.enums.SocketMsgType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Dyna quotes for the screens: subscribeDyna subscribes an instrument on QuoteService and keeps
 * its MCommonStockInfo in GlobalCommonStockCache up to date; unsubscribeDyna ends it once every
 * subscribeDyna of that instrument is matched.
 */
public class QuotationApi {

    private static final QuotationApi instance = new QuotationApi();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static QuotationApi getInstance() {
        return instance;
    }

    /**
     * Feeds one instrument's MCommonStockInfo from QuoteService into the cache.
     */
    private static class DynaListener extends AbstractQuoteListener {
        final String market;
        final String code;
        final MCommonStockInfo info;
        int count;
        private MsgIDProto.EnumMsgID msgID;

        DynaListener(String market, String code) {
            this.market = market;
            this.code = code;
            this.info = new MCommonStockInfo(market, code);
        }

        @Override
        public boolean shouldProcess(MsgIDProto.EnumMsgID enumMsgID) {
            msgID = enumMsgID;
            return true;
        }

        /**
         * Comes on the socket's thread; the cache and its screens are served on the main thread.
         */
        @Override
        public void onReceive(QuoteWrap quoteWrap) {
            SocketMsgType socketMsgType = socketMsgType(msgID);
            MAIN.post(() -> {
                info.update(quoteWrap);
                GlobalCommonStockCache.getInstance().update(market, code, info, socketMsgType);
            });
        }

        private static SocketMsgType socketMsgType(MsgIDProto.EnumMsgID msgID) {
            if (msgID == MsgIDProto.EnumMsgID.Msg_Quotation_RspStatic) return SocketMsgType.STATIC;
            if (msgID == MsgIDProto.EnumMsgID.Msg_Quotation_RspStatistics) return SocketMsgType.STATISTICS;
            if (msgID == MsgIDProto.EnumMsgID.Msg_Quotation_RspBasePrice) return SocketMsgType.BASE_PRICE;
            return SocketMsgType.DYNA;
        }
    }

    private final Map<String, DynaListener> listeners = new ConcurrentHashMap<>();

    private QuotationApi() {
    }

    /**
     * @return the cached quote of the instrument, null before its first data
     */
    public MCommonStockInfo subscribeDyna(String market, String code) {
        return subscribeDyna(market, code, false);
    }

    /**
     * @param needBasePrice also asks for the base prices (price 5 and 20 days ago, at the year start)
     */
    public synchronized MCommonStockInfo subscribeDyna(String market, String code, boolean needBasePrice) {
        String key = MCommonStockInfo.CombineKey(market, code);
        DynaListener listener = listeners.get(key);
        if (listener == null) {
            listener = new DynaListener(market, code);
            listeners.put(key, listener);
            QuoteService.getInstance().subscribe(market, code, listener, needBasePrice);
        } else if (needBasePrice) {
            // QuoteService asks for the base prices of an instrument it already quotes.
            QuoteService.getInstance().subscribe(market, code, listener, true);
        }
        listener.count++;
        return GlobalCommonStockCache.getInstance().getInfo(key);
    }

    /**
     * Also hands the cached quote, if any, to the listener at once.
     */
    public MCommonStockInfo subscribeDyna(String market, String code, GlobalCommonStockCache.OnUpdateCommonStockInfoListener listener) {
        MCommonStockInfo info = subscribeDyna(market, code);
        if (info != null && listener != null) {
            listener.onUpdate(market, code, info);
        }
        return info;
    }

    public synchronized void unsubscribeDyna(String market, String code) {
        String key = MCommonStockInfo.CombineKey(market, code);
        DynaListener listener = listeners.get(key);
        if (listener != null && --listener.count == 0) {
            listeners.remove(key);
            QuoteService.getInstance().unSubscribe(listener.market, listener.code, listener);
        }
    }
}
