/*
 * Named request id values used by the quote protocol; NULL marks an invalid request id.
 */
package com.sina.lcs.co_quote_service.tcpimpl;

/**
 * Description:协议的requestID
 */

public class RequestID {
    public static final long UNKNOW = 0;
    public static final long AUTH = 1;
    public static final long HEATBEAT = 12;
    public static final long START = 1000;
    //非法请求ID
    public static final long NULL = 999;
}
