package com.sina.lcs.co_quote_service.tcpimpl;

/**
 * A request sent on the quote socket; its request id names the answers and pushes.
 */
public interface IQuoPacket {
    long getReqId();
}
