package com.sina.lcs.lcs_quote_service.listener;

/**
 * Events of the quote socket connection (SocketConnection).
 */
public interface ConnectionListener {
    void onConnecting();

    void onConnected();

    void onConnectFial();

    void onReconnecting(long delay);

    /**
     * @param isexpected true when disconnect() asked for it, false when the connection dropped
     */
    void onDisconnect(boolean isexpected);
}
