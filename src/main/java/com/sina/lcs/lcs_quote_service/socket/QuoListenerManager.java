/*
 * Keeps one process-wide list of quote socket listeners. notifySend and notifyReceive pass each
 * packet to all of them in the order they were added. Requesters add a listener before sending and
 * remove it once they are answered.
 */
package com.sina.lcs.lcs_quote_service.socket;

import com.sina.lcs.lcs_quote_service.socket.listener.OnQuoMsgListener;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the quote socket: each sees every packet sent and received.
 */
public class QuoListenerManager {
    private static final QuoListenerManager instance = new QuoListenerManager();

    public static QuoListenerManager getInstance() {
        return instance;
    }

    /**
     * The list is copy-on-write so that a listener can remove itself from inside a callback, as
     * the socket API listeners do, while a loop below walks its own snapshot.
     */
    private final List<OnQuoMsgListener> listeners = new CopyOnWriteArrayList<>();

    private QuoListenerManager() {
    }

    public void addListener(OnQuoMsgListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(OnQuoMsgListener listener) {
        listeners.remove(listener);
    }

    public void notifySend(BaseQuoPacket packet) {
        for (OnQuoMsgListener listener : listeners) {
            listener.onQuoMsgSend(packet);
        }
    }

    public void notifyReceive(BaseQuoPacket packet) {
        for (OnQuoMsgListener listener : listeners) {
            listener.onQuoMsgReceive(packet);
        }
    }
}
