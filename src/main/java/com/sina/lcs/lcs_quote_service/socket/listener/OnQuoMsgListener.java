/*
 * Base class for anything that wants quote socket traffic. QuoListenerManager calls onQuoMsgSend
 * and onQuoMsgReceive on every registered listener. Every listener parses the body bytes itself,
 * so a packet is parsed once for each listener that sees it. Because every listener gets every
 * answer, subclasses compare the request id with the ids of their own requests, as SocketApi and
 * RxSocketApi do.
 */
package com.sina.lcs.lcs_quote_service.socket.listener;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sina.lcs.lcs_quote_service.Logger;
import com.sina.lcs.lcs_quote_service.fd.Stock;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;

/**
 * A listener of the quote socket. onQuoMsgReceive parses the body by message id and hands it to the
 * matching onResponseX with the request id, market and instrument (the full code, see
 * getInstrument); each onResponseX does nothing unless overridden.
 */
public abstract class OnQuoMsgListener {

    /**
     * The code as the app knows it: a Hong Kong code is sent without its first character when it
     * is longer than 4 ("00700" as "0700"), and gets it back here.
     */
    public static String getInstrument(String market, String instrument) {
        // Only a 4-character code in a market that Stock.isHkExchange accepts is widened. "0700"
        // becomes "00700", while "00700", "700" and null pass through unchanged, as does any code
        // in other markets.
        if (Stock.isHkExchange(market) && instrument != null && instrument.length() == 4) {
            return "0" + instrument;
        }
        return instrument;
    }

    /**
     * Called with each outgoing packet. It is empty here, so a subclass that wants to watch
     * requests overrides it.
     */
    public void onQuoMsgSend(BaseQuoPacket msg) {
    }

    public void onQuoMsgReceive(BaseQuoPacket msg) {
        // The request id comes from the head. Market and instrument come from the packet, which
        // carries the values of the request with the same id. All three are read once and passed
        // to whichever hook fires.
        long reqId = msg.getHead().getReqID();
        String market = msg.getMarket();
        String instrument = getInstrument(market, msg.getInstrument());
        // Only the body's msgData bytes are parsed. The parser is chosen by the message id in the
        // head, not by anything in the bytes.
        ByteString data = msg.getBody().getMsgData();
        try {
            switch (msg.getHead().getMsgID()) {
                case Msg_Quotation_RspAuth:
                    onResponseAuth(reqId, market, instrument, ServiceProto.ResponseAuth.parseFrom(data));
                    break;
                case Msg_Quotation_RspInstrumentList:
                    onResponseInstrumentList(reqId, market, instrument, ServiceProto.ResponseInstrumentList.parseFrom(data));
                    break;
                case Msg_Quotation_RspInstrumentStatus:
                    onResponseInstStatus(reqId, market, instrument, ServiceProto.ResponseInstStatus.parseFrom(data));
                    break;
                case Msg_Quotation_RspStatic:
                    onResponseStatic(reqId, market, instrument, ServiceProto.ResponseStatic.parseFrom(data));
                    break;
                case Msg_Quotation_RspStatistics:
                    onResponseStatistics(reqId, market, instrument, ServiceProto.ResponseStatistics.parseFrom(data));
                    break;
                case Msg_Quotation_RspDyna:
                    onResponseDyna(reqId, market, instrument, ServiceProto.ResponseDyna.parseFrom(data));
                    break;
                // Pre-market and post-market dyna share the ResponseDyna message and differ only
                // by message id, so each goes to its own hook.
                case Msg_Quotation_RspDynaPre:
                    onResponseDynaPre(reqId, market, instrument, ServiceProto.ResponseDyna.parseFrom(data));
                    break;
                case Msg_Quotation_RspDynaPost:
                    onResponseDynaPost(reqId, market, instrument, ServiceProto.ResponseDyna.parseFrom(data));
                    break;
                case Msg_Quotation_RspTick:
                    onResponseTick(reqId, market, instrument, ServiceProto.ResponseTick.parseFrom(data));
                    break;
                case Msg_Quotation_RspMMP:
                    onResponseMmp(reqId, market, instrument, ServiceProto.ResponseMmp.parseFrom(data));
                    break;
                case Msg_Quotation_RspLevel2:
                    onResponseLevel2(reqId, market, instrument, ServiceProto.ResponseLevel2.parseFrom(data));
                    break;
                case Msg_Quotation_RspBrokerRow:
                    onResponseBrokerRow(reqId, market, instrument, ServiceProto.ResponseBrokerRow.parseFrom(data));
                    break;
                // Three kline message ids share one parser and one hook. The period passed along
                // is read from the parsed message, so a subclass can tell bar lengths apart
                // without knowing which id arrived.
                case Msg_Quotation_RspKline:
                case Msg_Quotation_RspKlineA:
                case Msg_Quotation_RspKlineB:
                    ServiceProto.ResponseKline kline = ServiceProto.ResponseKline.parseFrom(data);
                    onResponseKline(reqId, market, instrument, kline.getPeriod(), kline);
                    break;
                case Msg_Quotation_RspMin:
                    onResponseMin(reqId, market, instrument, ServiceProto.ResponseMin.parseFrom(data));
                    break;
                case Msg_Quotation_RspBasePrice:
                    onResponseBasePrice(reqId, market, instrument, ServiceProto.ResponseBasePrice.parseFrom(data));
                    break;
                case Msg_Quotation_RspSysAlarm:
                    onResponseSysAlarm(reqId, market, instrument, ServiceProto.ResponseSysAlarm.parseFrom(data));
                    break;
                case Msg_Quotation_RspSectorPoolMem:
                    onResponseSectorPoolMem(reqId, market, instrument, ServiceProto.ResponseSectorPoolMem.parseFrom(data));
                    break;
                // Any other message id is ignored, and nothing is logged.
                default:
                    break;
            }
        } catch (InvalidProtocolBufferException e) {
            // A body that fails to parse is logged with its message id and request id, and no hook
            // is called for it.
            Logger.i("bad " + msg.getHead().getMsgID() + " reqId " + reqId + ": " + e);
        }
    }

    protected void onResponseAuth(long reqId, String market, String instrument, ServiceProto.ResponseAuth data) {
    }

    /**
     * SocketApi and RxSocketApi override this hook. Their listeners see every list answer and keep
     * only those whose reqId they sent.
     */
    protected void onResponseInstrumentList(long reqId, String market, String instrument, ServiceProto.ResponseInstrumentList data) {
    }

    protected void onResponseInstStatus(long reqId, String market, String instrument, ServiceProto.ResponseInstStatus data) {
    }

    protected void onResponseStatic(long reqId, String market, String instrument, ServiceProto.ResponseStatic data) {
    }

    protected void onResponseStatistics(long reqId, String market, String instrument, ServiceProto.ResponseStatistics data) {
    }

    protected void onResponseDyna(long reqId, String market, String instrument, ServiceProto.ResponseDyna data) {
    }

    protected void onResponseDynaPre(long reqId, String market, String instrument, ServiceProto.ResponseDyna data) {
    }

    protected void onResponseDynaPost(long reqId, String market, String instrument, ServiceProto.ResponseDyna data) {
    }

    protected void onResponseTick(long reqId, String market, String instrument, ServiceProto.ResponseTick data) {
    }

    protected void onResponseMmp(long reqId, String market, String instrument, ServiceProto.ResponseMmp data) {
    }

    protected void onResponseLevel2(long reqId, String market, String instrument, ServiceProto.ResponseLevel2 data) {
    }

    protected void onResponseBrokerRow(long reqId, String market, String instrument, ServiceProto.ResponseBrokerRow data) {
    }

    protected void onResponseKline(long reqId, String market, String instrument, ServiceProto.PeriodType period, ServiceProto.ResponseKline data) {
    }

    protected void onResponseMin(long reqId, String market, String instrument, ServiceProto.ResponseMin data) {
    }

    protected void onResponseBasePrice(long reqId, String market, String instrument, ServiceProto.ResponseBasePrice data) {
    }

    protected void onResponseSysAlarm(long reqId, String market, String instrument, ServiceProto.ResponseSysAlarm data) {
    }

    protected void onResponseSectorPoolMem(long reqId, String market, String instrument, ServiceProto.ResponseSectorPoolMem data) {
    }
}
