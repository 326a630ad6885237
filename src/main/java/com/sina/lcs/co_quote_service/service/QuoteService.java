/*
 * Singleton that shares socket quote subscriptions among listeners, keyed by instrument code and
 * market. Public subscribe and unSubscribe calls are queued on a single-thread executor so the map
 * bookkeeping runs in order; the first listener on a key triggers static, statistics and dyna
 * requests, later listeners get the cached QuoteWrap at once, and the last one leaving sends
 * SubOff. Static, statistics, dyna and base-price packets from QuoteProxy fill the per-key
 * QuoteWrap and are fanned out to that key's listeners on the thread QuoteProxy calls back on, not
 * the executor. quoteKeyMap keeps the original market and code behind each active key.
 */
package com.sina.lcs.co_quote_service.service;

import android.text.TextUtils;
import android.util.Pair;

import com.nortevio.tools.YsLog;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sina.lcs.co_quote_service.tcpimpl.QuotePacket;
import com.sina.lcs.co_quote_service.tcpimpl.QuotePacketListener;
import com.sina.lcs.co_quote_service.tcpimpl.QuoteProxy;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.socket.api.QuoSocketApi;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class QuoteService {

    private static final String TAG = "QAS_QuoteService";

    /**
     * Latest data per key; entries are created by the first response for a key and are never
     * removed by this class, so static data stays cached across unsubscribes.
     */
    private ConcurrentHashMap<String, QuoteWrap> quoteWrapMap;
    /**
     * CopyOnWriteArrayList lets packet fan-out iterate a key's listeners while the executor thread
     * adds or removes them.
     */
    private ConcurrentHashMap<String, CopyOnWriteArrayList<AbstractQuoteListener>> quoteListenerMap;
    /**
     * Keeps the market and code as given, since the map key itself is upper-cased; used to send
     * SubOff and to resubscribe.
     */
    private ConcurrentHashMap<String, Pair<String, String>> quoteKeyMap;

    private QuotePacketListener quotePacketListener;
    /**
     * One worker thread runs every subscription change, so the check-then-put steps on the maps
     * never interleave with one another.
     */
    private ExecutorService threadExecutor;

    public static QuoteService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Registers with QuoteProxy during construction, so packet listening begins with the first
     * getInstance call.
     */
    private QuoteService() {
        this.quoteWrapMap = new ConcurrentHashMap<>();
        this.quoteListenerMap = new ConcurrentHashMap<>();
        this.quoteKeyMap = new ConcurrentHashMap<>();
        this.quotePacketListener = buildPacketListener();
        this.threadExecutor = Executors.newSingleThreadExecutor();
        QuoteProxy.getInstance().addListener(quotePacketListener);
    }

    /**
     * Returns at once; the listener is registered later on the executor, so it may not be
     * subscribed yet when this returns.
     */
    public void subscribe(String market, String instrumentCode, AbstractQuoteListener quoteListener) {
        threadExecutor.execute(() -> handleSubscribe(market, instrumentCode, quoteListener));
    }

    /**
     * isStock is passed on as needBasePrice, which adds a base-price request for the instrument.
     */
    public void subscribe(String market, String instrumentCode, AbstractQuoteListener quoteListener, boolean isStock) {
        threadExecutor.execute(() -> handleSubscribe(market, instrumentCode, quoteListener, isStock));
    }

    public void unSubscribe(String market, String instrumentCode, AbstractQuoteListener quoteListener) {
        threadExecutor.execute(() -> handleUnSubscribe(market, instrumentCode, quoteListener));
    }

    /**
     * Drops this listener from every key it recorded through addQuoteKey.
     */
    public void unSubscribe(AbstractQuoteListener quoteListener) {
        threadExecutor.execute(() -> handleUnSubscribeAllByListener(quoteListener));
    }

    private void handleSubscribe(String market, String instrumentCode, AbstractQuoteListener quoteListener) {

        // Null listener or empty market or code is ignored without any error.
        if (quoteListener == null
                || TextUtils.isEmpty(market)
                || TextUtils.isEmpty(instrumentCode)) {
            return;
        }

        String key = generateKey(market, instrumentCode);

        // Recorded on the listener first so that unSubscribe(listener) can later find every key it
        // joined.
        quoteListener.addQuoteKey(key);

        CopyOnWriteArrayList<AbstractQuoteListener> listeners = quoteListenerMap.get(key);
        // This get-then-put relies on all callers running on the single executor thread.
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<AbstractQuoteListener>();
            quoteListenerMap.put(key, listeners);
        }

        // An empty list means the server has no live subscription for this key, so this listener
        // opens one; otherwise the subscription is shared and the newcomer only receives the
        // cached quote.
        if (listeners.isEmpty()) {
            listeners.add(quoteListener);

            // Keeps the first market and code seen; because keys are upper-cased, sh and SH map to
            // one entry.
            if (!quoteKeyMap.containsKey(key)) {
                quoteKeyMap.put(key, new Pair<>(market, instrumentCode));
            }

            sendSubRequest(market, instrumentCode);
        } else {
            if (!listeners.contains(quoteListener)) {
                listeners.add(quoteListener);
            }
            QuoteWrap tmpQuoteWrap = quoteWrapMap.get(key);
            if (tmpQuoteWrap != null) {
                // Delivered on the executor thread, unlike packet-driven updates.
                quoteListener.onReceive(tmpQuoteWrap);
            }
        }
    }

    /**
     * Same steps as the three-argument form, but may also request the base price.
     */
    private void handleSubscribe(String market, String instrumentCode, AbstractQuoteListener quoteListener, boolean needBasePrice) {
        if (quoteListener == null
                || TextUtils.isEmpty(market)
                || TextUtils.isEmpty(instrumentCode)) {
            return;
        }

        String key = generateKey(market, instrumentCode);

        quoteListener.addQuoteKey(key);

        CopyOnWriteArrayList<AbstractQuoteListener> listeners = quoteListenerMap.get(key);
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<AbstractQuoteListener>();
            quoteListenerMap.put(key, listeners);
        }

        if (listeners.isEmpty()) {
            listeners.add(quoteListener);

            if (!quoteKeyMap.containsKey(key)) {
                quoteKeyMap.put(key, new Pair<>(market, instrumentCode));
            }

            sendSubRequest(market, instrumentCode, needBasePrice);
        } else {
            if (!listeners.contains(quoteListener)) {
                listeners.add(quoteListener);
            }
            QuoteWrap tmpQuoteWrap = quoteWrapMap.get(key);
            // The subscription is shared, but base prices are a one-off request of their own.
            if (needBasePrice && (tmpQuoteWrap == null || tmpQuoteWrap.basePrice == null)) {
                // Hong Kong codes longer than four characters drop their first character, matching
                // sendSubRequest; for example 00700 is sent as 0700.
                QuoSocketApi.requestBasePrice(market, Stock.isHkExchange(market) && instrumentCode.length() > 4 ? instrumentCode.substring(1) : instrumentCode, ServiceProto.SubType.SubNone);
            }
            if (tmpQuoteWrap != null) {
                quoteListener.onReceive(tmpQuoteWrap);
            }
        }
    }

    /**
     * Reverses handleSubscribe for one key; the key is taken off the listener even when the
     * service holds no list for it.
     */
    private void handleUnSubscribe(String market, String instrumentCode, AbstractQuoteListener quoteListener) {
        if (quoteListener == null
                || TextUtils.isEmpty(market)
                || TextUtils.isEmpty(instrumentCode)) {
            return;
        }

        String key = generateKey(market, instrumentCode);

        List<AbstractQuoteListener> listeners = quoteListenerMap.get(key);

        quoteListener.removeQuoteKey(key);

        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        listeners.remove(quoteListener);

        // Last listener gone: the cached dyna is cleared while static data, statistics and base
        // price stay in quoteWrapMap, SubOff is sent using this call's arguments, and the key is
        // dropped.
        if (listeners.isEmpty()) {

            Pair<String, String> codePair = quoteKeyMap.get(key);

            if (codePair != null) {

                QuoteWrap quoteWrap = quoteWrapMap.get(key);

                if (quoteWrap != null) {
                    quoteWrap.dyna = null;
                }

                sendUnSubRequest(market, instrumentCode);

                quoteKeyMap.remove(key);
            }

            // Removed even when no pair was stored, so the next subscribe to this key takes the
            // first-listener path and sends fresh requests.
            quoteListenerMap.remove(key);
        }
    }

    /**
     * Walks the listener's own key list without removing keys from it, so the listener still
     * reports those keys afterwards; unlike handleUnSubscribe, cached dyna data is left in place.
     */
    private void handleUnSubscribeAllByListener(AbstractQuoteListener quoteListener) {
        if (quoteListener == null) {
            return;
        }

        List<String> keyList = quoteListener.getQuoteKeyList();

        for (String key : keyList) {
            List<AbstractQuoteListener> listeners = quoteListenerMap.get(key);

            if (listeners == null || listeners.isEmpty()) {
                continue;
            }

            listeners.remove(quoteListener);

            if (listeners.isEmpty()) {
                Pair<String, String> codePair = quoteKeyMap.get(key);
                if (codePair != null) {
                    // Only the key is known here, so the stored pair supplies the market and code
                    // for SubOff.
                    sendUnSubRequest(codePair.first, codePair.second);
                    quoteKeyMap.remove(key);
                }

                quoteListenerMap.remove(key);
            }
        }
    }

    /**
     * Hong Kong codes longer than four characters lose their first character, e.g. 00700 becomes
     * 0700, and the cache lookup uses the shortened code. Static data is fetched as a one-off
     * SubNone query only when not yet cached; statistics and dyna are subscribed with SubOn.
     */
    private void sendSubRequest(String market, String instrumentCode) {

        if (Stock.isHkExchange(market)) {
            if (instrumentCode.length() > 4) {
                instrumentCode = instrumentCode.substring(1);
            }
        }

        String key = generateKey(market, instrumentCode);

        QuoteWrap quoteWrap = quoteWrapMap.get(key);
        if (quoteWrap == null || quoteWrap.staticData == null) {
            QuoSocketApi.requestStatic(market, instrumentCode, ServiceProto.SubType.SubNone);
        }

        QuoSocketApi.requestStatistics(market, instrumentCode, ServiceProto.SubType.SubOn);
        QuoSocketApi.requestDyna(market, instrumentCode, ServiceProto.SubType.SubOn);
    }

    /**
     * Same as the two-argument form, plus a one-off base-price request when asked for and not
     * already cached under the shortened key.
     */
    private void sendSubRequest(String market, String instrumentCode, boolean needStockBaseInfo) {

        if (Stock.isHkExchange(market)) {
            if (instrumentCode.length() > 4) {
                instrumentCode = instrumentCode.substring(1);
            }
        }

        String key = generateKey(market, instrumentCode);

        QuoteWrap quoteWrap = quoteWrapMap.get(key);
        if (quoteWrap == null || quoteWrap.staticData == null) {
            QuoSocketApi.requestStatic(market, instrumentCode, ServiceProto.SubType.SubNone);
        }

        if (needStockBaseInfo) {
            if (quoteWrap == null || quoteWrap.basePrice == null) {
                QuoSocketApi.requestBasePrice(market, instrumentCode, ServiceProto.SubType.SubNone);
            }
        }

        QuoSocketApi.requestStatistics(market, instrumentCode, ServiceProto.SubType.SubOn);
        QuoSocketApi.requestDyna(market, instrumentCode, ServiceProto.SubType.SubOn);
    }

    /**
     * Applies the same Hong Kong trimming, then switches statistics and dyna pushes off; nothing
     * is sent for static data or base price.
     */
    private void sendUnSubRequest(String market, String instrumentCode) {

        if (Stock.isHkExchange(market)) {
            if (instrumentCode.length() > 4) {
                instrumentCode = instrumentCode.substring(1);
            }
        }

        QuoSocketApi.requestStatistics(market, instrumentCode, ServiceProto.SubType.SubOff);
        QuoSocketApi.requestDyna(market, instrumentCode, ServiceProto.SubType.SubOff);
    }

    /**
     * Accepts five response IDs; RspAuth matches no case in processReceiverPacket, so quoteWrap
     * stays null and no listener is called for it.
     */
    private QuotePacketListener buildPacketListener() {
        return new QuotePacketListener() {
            @Override
            public boolean shouldProcess(QuotePacket packet) {
                return packet.getEnumMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspStatic
                        || packet.getEnumMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspBasePrice
                        || packet.getEnumMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspStatistics
                        || packet.getEnumMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspDyna
                        || packet.getEnumMsgID() == MsgIDProto.EnumMsgID.Msg_Quotation_RspAuth;
            }

            @Override
            public void processReceiverPacket(QuotePacket packet) {

                // Both stay null unless a case parses its message, which is what skips the fan-out
                // below.
                String key = null;
                QuoteWrap quoteWrap = null;

                switch (packet.getEnumMsgID()) {
                    case Msg_Quotation_RspStatic:
                        ServiceProto.ResponseStatic responseStatic;
                        try {
                            responseStatic = ServiceProto.ResponseStatic.parseFrom(packet.getMsgData());
                            // SubOff replies are dropped before touching the cache or any
                            // listener.
                            if (responseStatic.getSub() == ServiceProto.SubType.SubOff) {
                                return;
                            }
                            // Built from the packet's market and instrument, which must equal the
                            // key made at subscribe time for listeners to be found.
                            key = generateKey(packet.getMarket(), packet.getInstrument());
                            quoteWrap = quoteWrapMap.get(key);
                            if (quoteWrap == null) {
                                quoteWrap = new QuoteWrap();
                                quoteWrapMap.put(key, quoteWrap);
                            }

                            // Only the first entry is kept; an empty reply still creates the
                            // QuoteWrap and still notifies listeners with its older contents.
                            if (responseStatic.getStaticDataCount() > 0) {
                                quoteWrap.staticData = responseStatic.getStaticData(0);
                            }

                        } catch (InvalidProtocolBufferException e) {
                            // A parse failure leaves quoteWrap null, so nothing is forwarded for
                            // this packet.
                            e.printStackTrace();
                        }
                        break;
                    case Msg_Quotation_RspStatistics:
                        ServiceProto.ResponseStatistics responseStatistics;
                        try {
                            responseStatistics = ServiceProto.ResponseStatistics.parseFrom(packet.getMsgData());
                            if (responseStatistics.getSub() == ServiceProto.SubType.SubOff) {
                                return;
                            }

                            key = generateKey(packet.getMarket(), packet.getInstrument());
                            quoteWrap = quoteWrapMap.get(key);
                            if (quoteWrap == null) {
                                quoteWrap = new QuoteWrap();
                                quoteWrapMap.put(key, quoteWrap);
                            }

                            if (responseStatistics.getStatisticsDataCount() > 0) {
                                // Statistics follow the same steps as static data, keeping only
                                // the first statistics entry.
                                quoteWrap.statistics = responseStatistics.getStatisticsData(0);
                            }

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case Msg_Quotation_RspDyna:
                        ServiceProto.ResponseDyna responseDyna;
                        try {
                            responseDyna = ServiceProto.ResponseDyna.parseFrom(packet.getMsgData());
                            if (responseDyna.getSub() == ServiceProto.SubType.SubOff) {
                                return;
                            }

                            key = generateKey(packet.getMarket(), packet.getInstrument());
                            quoteWrap = quoteWrapMap.get(key);
                            if (quoteWrap == null) {
                                quoteWrap = new QuoteWrap();
                                quoteWrapMap.put(key, quoteWrap);
                            }

                            if (responseDyna.getDynaDataCount() > 0) {
                                // Each dyna push overwrites the previous snapshot in place.
                                quoteWrap.dyna = responseDyna.getDynaData(0);
                            }

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                    case Msg_Quotation_RspBasePrice:
                        ServiceProto.ResponseBasePrice responseBasePrice;
                        try {
                            responseBasePrice = ServiceProto.ResponseBasePrice.parseFrom(packet.getMsgData());
                            if (responseBasePrice.getSub() == ServiceProto.SubType.SubOff) {
                                return;
                            }

                            key = generateKey(packet.getMarket(), packet.getInstrument());
                            quoteWrap = quoteWrapMap.get(key);
                            if (quoteWrap == null) {
                                quoteWrap = new QuoteWrap();
                                quoteWrapMap.put(key, quoteWrap);
                            }

                            if (responseBasePrice.getBasePriceDataCount() > 0) {
                                // Base prices use the same steps, filling the field that
                                // handleSubscribe and sendSubRequest check before asking again.
                                quoteWrap.basePrice = responseBasePrice.getBasePriceData(0);
                            }

                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                        break;
                }

                if (quoteWrap != null) {//真实的行情数据
                    // Every listener on the key receives the same shared QuoteWrap object, so
                    // later responses mutate what they already hold; shouldProcess lets a listener
                    // skip message types it does not want.
                    List<AbstractQuoteListener> listeners = quoteListenerMap.get(key);
                    if (listeners != null) {
                        for (AbstractQuoteListener quoteListener : listeners) {
                            if (quoteListener.shouldProcess(packet.getEnumMsgID())) {
                                quoteListener.onReceive(quoteWrap);
                            }
                        }
                    }
                }
            }

            @Override
            public void processSendFailPacket(QuotePacket packet, Exception e) {

            }

            @Override
            public boolean needReConnection(QuotePacket packet) {
                return false;
            }

            @Override
            public void reConnection() {

            }
        };
    }

    /**
     * Re-sends static, statistics and dyna subscriptions for each key still in quoteKeyMap, using
     * the stored market and code; base prices are not requested again.
     */
    private void reSubscribe() {
        Iterator<Map.Entry<String, Pair<String, String>>> iterator = quoteKeyMap.entrySet().iterator();
        Pair<String, String> marketAndCode;
        Map.Entry<String, Pair<String, String>> item;
        String market;
        String code;
        while (iterator.hasNext()) {
            item = iterator.next();
            marketAndCode = item.getValue();
            market = marketAndCode.first;
            code = marketAndCode.second;

            MsgIDProto.EnumMsgID.Msg_Quotation_ReqStatic.toString();
            MsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics.toString();
            MsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna.toString();


            sendSubRequest(market, code);
        }
    }

    private String generateKey(String market, String instrumentCode) {
        // Code first, then market, upper-cased: market sh with code 600000 gives 600000 / SH, so
        // case differences collapse to one key.
        return String.format("%1$s / %2$s", instrumentCode, market).toUpperCase();
    }

    /**
     * Groups keys by each listener's toString, putting keys whose list is empty under EMPTY, then
     * logs every group and returns the same text; a key shared by two listeners appears under
     * both.
     */
    public String showSubLog() {

        Map<String, List<String>> map = new HashMap<>();

        Set<Map.Entry<String, CopyOnWriteArrayList<AbstractQuoteListener>>> set = quoteListenerMap.entrySet();
        Set<Map.Entry<String, List<String>>> setTemp;

        for (Map.Entry<String, CopyOnWriteArrayList<AbstractQuoteListener>> entry : set) {

            List<AbstractQuoteListener> tmpListeners = entry.getValue();
            String tmpKey = entry.getKey();

            List<String> keys;
            if (tmpListeners == null || tmpListeners.isEmpty()) {
                keys = map.get("EMPTY");
                if (keys == null) {
                    keys = new ArrayList<>();
                    map.put("EMPTY", keys);
                }

                keys.add(tmpKey);
            } else {
                for (AbstractQuoteListener tmpListener : tmpListeners) {
                    String listenerName = tmpListener.toString();
                    keys = map.get(listenerName);
                    if (keys == null) {
                        keys = new ArrayList<>();
                        map.put(listenerName, keys);
                    }
                    keys.add(tmpKey);
                }
            }
        }

        YsLog.d.log(TAG, "   ");
        YsLog.d.log(TAG, "========= Sub Log =========");

        StringBuilder strBuilder = new StringBuilder();
        setTemp = map.entrySet();
        int tmpSize;
        for (Map.Entry<String, List<String>> entry : setTemp) {
            tmpSize = entry.getValue().size();
            final String value = entry.getKey() + ": size = " + tmpSize;
            YsLog.d.log(TAG, value);

            strBuilder.append("\n ");
            strBuilder.append("\n ");
            strBuilder.append(value);

            // At most 50 keys per group are listed, and the ellipsis line is added when the group
            // holds 50 or more, so a group of exactly 50 shows it too.
            for (int i = 0; i < Math.min(50, tmpSize); i++) {
                String key = entry.getValue().get(i);
                // The name is blank when no quote data has arrived for the key.
                String name = quoteWrapMap.containsKey(key) ? quoteWrapMap.get(key).getInstrumentName() : "";

                final String itemLine = "    |-- " + key + " / " + name;

                strBuilder.append("\n");
                strBuilder.append(itemLine);

                YsLog.d.log(TAG, itemLine);
            }

            if (tmpSize >= 50) {
                strBuilder.append("\n");
                strBuilder.append("    |......");
                YsLog.d.log(TAG, "    |......");
            }
        }

        YsLog.d.log(TAG, "========= Sub Log =========");

        return strBuilder.toString();
    }

    /**
     * Holder idiom: the JVM builds INSTANCE when getInstance first touches this class, and class
     * initialisation runs once.
     */
    private static final class InstanceHolder {
        private static final QuoteService INSTANCE = new QuoteService();
    }
}
