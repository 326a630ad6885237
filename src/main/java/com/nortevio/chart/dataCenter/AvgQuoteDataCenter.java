/*
 * Drives the average-line chart through a live push subscription only: the request step just
 * subscribes. Subscribing registers the packet listener, sends a SubOn packet and tracks its
 * request id; unsubscribing sends SubOff, removes the listener and drops that id.
 */
package com.nortevio.chart.dataCenter;

import com.nortevio.chart.api.QuoteSubscribeHelper;
import com.nortevio.chart.model.LineType;
import com.nortevio.chart.model.QueryType;
import com.sina.lcs.co_quote_service.tcpimpl.IQuoPacket;
import com.sina.lcs.co_quote_service.tcpimpl.QuoteProxy;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;

public class AvgQuoteDataCenter extends QuoteDataCenter {
    AvgQuoteDataCenter(String market, String contractCode, LineType lineType) {
        super(market, contractCode, lineType);
    }

    @Override
    protected void getRequestObservable(QueryType queryType) {
        subscribeQuote();
    }

    @Override
    public void subscribeQuote() {
        QuoteProxy.getInstance().addListener(quotePacketListener);
        IQuoPacket quoPacket = QuoteSubscribeHelper.subscribeAvg(ServiceProto.SubType.SubOn, market, contractCode, lineType);
        addReqId(quoPacket);
    }

    @Override
    public void unSubscribeQuote() {
        // The SubOff packet is built and sent before the listener is removed, and its id is then
        // taken out of the tracked ids.
        IQuoPacket quoPacket = QuoteSubscribeHelper.subscribeAvg(ServiceProto.SubType.SubOff, market, contractCode, lineType);
        QuoteProxy.getInstance().removeListener(quotePacketListener);
        removeReqId(quoPacket);
    }
}
