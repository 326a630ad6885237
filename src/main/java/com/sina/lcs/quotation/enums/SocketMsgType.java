package com.sina.lcs.quotation.enums;

/**
 * Which quote socket answer brought an update of the global stock cache.
 */
public enum SocketMsgType {
    STATIC, STATISTICS, DYNA, BASE_PRICE
}
