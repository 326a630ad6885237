package com.sina.lcs.lcs_quote_service.fd;

import com.sina.lcs.lcs_quote_service.SocketConnection;

/**
 * What the quote screens connect when they show: the quote socket (SocketConnection).
 */
public class FdSocketProxy {
    private static final FdSocketProxy instance = new FdSocketProxy();

    public static FdSocketProxy getInstance() {
        return instance;
    }

    public void connect() {
        SocketConnection.getInstance().connect();
    }
}
