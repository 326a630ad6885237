/*
 * Lazily creates one QuoteAPI proxy through JRocket.create on first request and returns that
 * cached instance afterwards.
 */
package com.sina.lcs.co_quote_service.api;

import com.sina.lcs.co_quote_service.tcpimpl.JRocket;

public class JRocketFactory {

    private static QuoteAPI quoteAPI;
    private static ValuedInfoApi valuedInfoApi;

    public static QuoteAPI getQuoteAPI() {
        if (quoteAPI == null) {
            quoteAPI = JRocket.create(QuoteAPI.class);
        }
        return quoteAPI;
    }

}
