package com.sina.lcs.asocket;

import com.sina.lcs.lcs_quote_service.SocketConnection;

/**
 * The A-share quote connection the quote screens open when they show. A-share quotes come over the
 * quote socket (SocketConnection) like all others; the JSON channel of lcs_quote_service.astock has
 * no subscriber in the app.
 */
public class AQuoteManager {
    private static final AQuoteManager instance = new AQuoteManager();

    public static AQuoteManager getInstance() {
        return instance;
    }

    public void connect() {
        SocketConnection.getInstance().connect();
    }
}
