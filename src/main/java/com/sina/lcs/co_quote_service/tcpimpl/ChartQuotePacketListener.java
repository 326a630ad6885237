package com.sina.lcs.co_quote_service.tcpimpl;

import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;

/**
 * A chart data center's packet listener: a result counts as success when it is OK or the
 * subscription already stood. It never asks for a reconnection.
 */
public abstract class ChartQuotePacketListener implements QuotePacketListener {

    protected boolean isSuccess(ServiceProto.ServiceError result, QuotePacket packet) {
        return result == ServiceProto.ServiceError.ErrServiceOK || result == ServiceProto.ServiceError.ErrServiceAlreadySubscribe;
    }

    @Override
    public boolean needReConnection(QuotePacket quotePacket) {
        return false;
    }
}
