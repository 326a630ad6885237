/*
 * Shared logging constants; LOG_PREFIX starts the TAG of the tcpimpl classes.
 */
package com.sina.lcs.co_quote_service.util;

public class QuoteConst {
    public static final String LOG_FILE = "Quote";
    public static final String LOG_PREFIX = "QAS_";
}
