/*
 * Lazily created singleton that maps request ids to PacketHandle objects, so the dispatcher can
 * route each response to the handle registered for its request.
 */
package com.sina.lcs.co_quote_service.tcpimpl;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

/**
 * Description: 用于报价服务send请求的异步分发，单例
 */
public class QuotePacketManager {

    private static volatile QuotePacketManager instance;

    /**
     * Double-checked locking: the volatile field ensures a thread that skips the lock still sees a
     * fully constructed instance.
     */
    public static QuotePacketManager getInstance() {
        if (instance == null) {
            synchronized (QuotePacketManager.class) {
                if (instance == null) {
                    instance = new QuotePacketManager();
                }
            }
        }
        return instance;
    }

    /**
     * A ConcurrentHashMap lets the receive path read while other threads put or remove entries
     * without locking. Putting an id that already exists replaces the earlier handle.
     */
    private Map<Long, PacketHandle> packetHandlerMap = new ConcurrentHashMap<>();

    private QuotePacketManager() {

    }

    public PacketHandle getPacketHandle(long reqId) {
        return packetHandlerMap.get(reqId);
    }

    public void putHandle(long requestID, PacketHandle ph) {
        packetHandlerMap.put(requestID, ph);
    }

    public synchronized void remove(long reqId) {
        packetHandlerMap.remove(reqId);
    }


}
