package com.sina.lcs.co_quote_service.tcpimpl;

/**
 * Takes the packets of one request id (registered in QuotePacketManager).
 */
public interface PacketHandle {
    void handle(QuotePacket quotePacket);
}
