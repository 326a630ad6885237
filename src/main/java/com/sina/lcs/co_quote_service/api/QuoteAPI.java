/*
 * Declares the socket quotation requests that JRocketFactory turns into a proxy through
 * JRocket.create. Each method's @JSocket gives the message ID, the request protobuf class and the
 * subscription type, and @JField names the field that each argument fills. The answer arrives as
 * an Observable of the matching response message.
 */
package com.sina.lcs.co_quote_service.api;

import com.sina.lcs.co_quote_service.tcpimpl.JField;
import com.sina.lcs.co_quote_service.tcpimpl.JSocket;
import com.sina.lcs.lcs_quote_service.proto.BaseProto;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;

import io.reactivex.Observable;

public interface QuoteAPI {

    /**
     * SubNone marks these as one-off queries, unlike the SubOn and SubOff requests QuoteService
     * sends to start and stop pushed updates.
     */
    @JSocket(msgID = MsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna, reqClass = ServiceProto.RequestDyna.class, subType = ServiceProto.SubType.SubNone)
    Observable<ServiceProto.ResponseDyna> getDyna(BaseProto.BaseMsg baseMsg,
                                     @JField("market") String market,
                                     @JField("timeout") long timeout);

    @JSocket(msgID = MsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics, reqClass = ServiceProto.RequestStatistics.class, subType = ServiceProto.SubType.SubNone)
    Observable<ServiceProto.ResponseStatistics> getStatistics(BaseProto.BaseMsg baseMsg,
                                                 @JField("market") String market,
                                                 @JField("timeout") long timeout);

    @JSocket(msgID = MsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList, reqClass = ServiceProto.RequestInstrumentList.class, subType = ServiceProto.SubType.SubNone)
    Observable<ServiceProto.ResponseInstrumentList> getInstrumentList(BaseProto.BaseMsg baseMsg, @JField("market") String market);
}
