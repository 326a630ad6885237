/*
 * Singleton bridge between the TCP layer and business listeners. Its constructor registers one
 * OnQuoMsgListener with QuoListenerManager, which converts every sent or received BaseQuoPacket
 * into a QuotePacket and hands it to a QuotePacketDispatcher. The dispatcher then reads this
 * instance's listener list to fan the packet out. Exceptions from conversion or dispatch are
 * logged and swallowed, so they never escape into the TCP callback.
 */
package com.sina.lcs.co_quote_service.tcpimpl;

import com.nortevio.tools.YsLog;
import com.sina.lcs.co_quote_service.util.QuoteConst;
import com.sina.lcs.lcs_quote_service.socket.QuoListenerManager;
import com.sina.lcs.lcs_quote_service.socket.listener.OnQuoMsgListener;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 代理TCP层分发，用来统一管理业务分发处理
 */
public class QuoteProxy {
    private static final String TAG = QuoteConst.LOG_PREFIX + "QuoteProxy";
    /**
     * CopyOnWriteArrayList lets the dispatcher iterate while listeners are added or removed on
     * other threads; each loop sees the snapshot taken when it started.
     */
    private List<QuotePacketListener> quotePacketListeners = new CopyOnWriteArrayList<>();
    private QuotePacketDispatcher dispatcher;
    private static volatile QuoteProxy instance;

    public static QuoteProxy getInstance() {
        if (instance == null) {
            synchronized (QuoteProxy.class) {
                if (instance == null) {
                    instance = new QuoteProxy();
                }
            }
        }
        return instance;
    }

    /**
     * Runs only once, through getInstance's guarded creation, so exactly one TCP listener is
     * registered per process.
     */
    private QuoteProxy() {
        dispatcher = new QuotePacketDispatcher();

        QuoListenerManager.getInstance().addListener(new OnQuoMsgListener() {
            @Override
            public void onQuoMsgSend(BaseQuoPacket msg) {
                try {
                    dispatcher.onSendSuccessful(convertToQuotePacket(msg));
                }catch (Exception e){
                    YsLog.e.withThrowable(e).log(TAG, "onSendSuccessful Error!");
                }
            }

            @Override
            public void onQuoMsgReceive(BaseQuoPacket msg) {
                try {
                    dispatcher.dispatch(convertToQuotePacket(msg));
                }catch (Exception e){
                    YsLog.e.withThrowable(e).log(TAG, "dispatchPacket Error!");
                }
            }
        });
    }

    /**
     * Copies the request id and message id from the head, the message itself and its body data,
     * the market, and the instrument resolved from the market. A null message or head throws here,
     * and the callback's catch logs it.
     */
    private QuotePacket convertToQuotePacket(BaseQuoPacket msg) {
        QuotePacket packet = new QuotePacket();
        packet.setReqId(msg.getHead().getReqID());
        packet.setBaseMsg(msg.getMsg());
        packet.setEnumMsgID(msg.getHead().getMsgID());
        packet.setMsgData(msg.getMsg().getBody().getMsgData());
        packet.setMarket(msg.getMarket());
        packet.setInstrument(OnQuoMsgListener.getInstrument(msg.getMarket(), msg.getInstrument()));
        return packet;
    }

    /**
     * Returns the live list rather than a copy, so callers iterate the same collection that
     * addListener and removeListener change.
     */
    public List<QuotePacketListener> getQuotePacketListeners() {
        return quotePacketListeners;
    }

    /**
     * The contains check keeps each listener (compared by equals) in the list at most once, so no
     * listener is called twice for one packet.
     */
    public void addListener(QuotePacketListener listener) {
        if (quotePacketListeners.contains(listener))
            return;
        quotePacketListeners.add(listener);
    }

    public void removeListener(QuotePacketListener listener) {
        if (quotePacketListeners.contains(listener)) {
            quotePacketListeners.remove(listener);
        }
    }
}
