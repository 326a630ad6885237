/*
 * Builds each quote socket request as a BaseQuoPacket, hands it to the SocketConnection singleton
 * and returns the packet, so callers can match answers by its request id. Requests that have their
 * own packet class are constructed directly. The rest go through a generic builder that picks the
 * request id, fills in market, instrument and sub type, and wraps the protobuf message in head,
 * body and BaseMsg. The sub type decides whether the id is new or reused: ending a subscription
 * reuses the id ConnPool holds for it.
 */
package com.sina.lcs.lcs_quote_service.socket.api;

import com.google.protobuf.Message;
import com.sina.lcs.lcs_quote_service.SocketConnection;
import com.sina.lcs.lcs_quote_service.proto.BaseProto;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.proto.quote.SysAlarmProto;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.ConnPool;
import com.sina.lcs.lcs_quote_service.socket.packet.PacketFactory;
import com.sina.lcs.lcs_quote_service.socket.packet.business.RequestMinPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.business.RequestMmpPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.business.RequestSectorPoolMemPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.business.RequestStaticPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.business.RequestStatisticsPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.business.RequestSysAlarmPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.business.RequestTickPacket;

/**
 * The requests of the quote socket. Each builds its packet, sends it on SocketConnection and
 * returns it (its getReqId() names the answers and pushes).
 */
public class QuoSocketApi {

    /**
     * Sending is handed to SocketConnection, and the same packet is returned so that a caller can
     * read getReqId() right away.
     */
    private static BaseQuoPacket send(BaseQuoPacket packet) {
        SocketConnection.getInstance().send(packet);
        return packet;
    }

    /**
     * For the requests that have no packet class of their own.
     */
    private static BaseQuoPacket send(MsgIDProto.EnumMsgID msgID, String market, String instrument, ServiceProto.SubType sub, Message msgData) {
        BaseQuoPacket packet = new BaseQuoPacket();
        // A SubOff must carry the id of the SubOn it ends, looked up in ConnPool by message id,
        // market and instrument; the lookup gives RequestID.NULL when no subscription is open.
        // SubOn and SubNone get a fresh id. For example, turning dyna off for a stock sends the id
        // its dyna subscription was opened with.
        long reqId = sub == ServiceProto.SubType.SubOff ? ConnPool.getReqIdInst(msgID, market, instrument) : PacketFactory.generateReqId();
        // Market, instrument and sub type are set on the packet itself, not only in the message,
        // because ConnPool keys subscriptions by them and received packets take them from the
        // matching request.
        packet.setMarket(market);
        packet.setInstrument(instrument);
        packet.setSubType(sub);
        packet.setHead(BaseProto.BaseHead.newBuilder().setReqID(reqId).setMsgID(msgID).build());
        packet.setMsgData(msgData);
        packet.setBody(PacketFactory.generateBody(msgData));
        // The envelope is built last because it copies the head and body set above. Building it
        // earlier would hit the head and body while they are still null.
        packet.setMsg(BaseProto.BaseMsg.newBuilder().setHead(packet.getHead()).setBody(packet.getBody()).build());
        return send(packet);
    }

    public static BaseQuoPacket requestStatic(String market, String instrument, ServiceProto.SubType sub) {
        return send(new RequestStaticPacket(market, instrument, sub));
    }

    public static BaseQuoPacket requestStatistics(String market, String instrument, ServiceProto.SubType sub) {
        return send(new RequestStatisticsPacket(market, instrument, sub));
    }

    public static BaseQuoPacket requestDyna(String market, String instrument, ServiceProto.SubType sub) {
        // Dyna has no packet class of its own, and it always asks at the default frequency.
        return send(MsgIDProto.EnumMsgID.Msg_Quotation_ReqDyna, market, instrument, sub, ServiceProto.RequestDyna.newBuilder()
                .setMarket(market).setInstrument(instrument).setSub(sub).setFrequency(ServiceProto.FrequencyType.FreqDefault).build());
    }

    public static BaseQuoPacket requestBasePrice(String market, String instrument, ServiceProto.SubType sub) {
        return send(MsgIDProto.EnumMsgID.Msg_Quotation_ReqBasePrice, market, instrument, sub, ServiceProto.RequestBasePrice.newBuilder()
                .setMarket(market).setInstrument(instrument).setSub(sub).build());
    }

    public static BaseQuoPacket requestMin(String market, String instrument, long beginTime, ServiceProto.SubType sub, ServiceProto.FrequencyType frequency) {
        return send(new RequestMinPacket(market, instrument, beginTime, sub, frequency));
    }

    public static BaseQuoPacket requestKline(String market, String instrument, long beginTime, ServiceProto.SubType sub, ServiceProto.PeriodType period, ServiceProto.FrequencyType frequency) {
        return send(MsgIDProto.EnumMsgID.Msg_Quotation_ReqKline, market, instrument, sub, ServiceProto.RequestKline.newBuilder()
                .setMarket(market).setInstrument(instrument).setPeriod(period).setBegintime(beginTime).setSub(sub).setFrequency(frequency).build());
    }

    public static BaseQuoPacket requestTick(String market, String instrument, ServiceProto.SubType sub, long startId, long endId, long limits, ServiceProto.FrequencyType frequency) {
        return send(new RequestTickPacket(market, instrument, sub, startId, endId, limits, frequency));
    }

    public static BaseQuoPacket requestMmp(String market, String instrument, ServiceProto.SubType sub, ServiceProto.FrequencyType frequency) {
        return send(new RequestMmpPacket(market, instrument, sub, frequency));
    }

    public static BaseQuoPacket requestSectorPoolMem(String market, String stockPoolCode, ServiceProto.SubType sub) {
        return send(new RequestSectorPoolMemPacket(market, stockPoolCode, sub));
    }

    public static BaseQuoPacket requestSysAlarm(String market, SysAlarmProto.EnumRuleType ruleType, ServiceProto.SubType sub) {
        return send(new RequestSysAlarmPacket(market, ruleType, sub));
    }

    /**
     * The codes of an industry's list from position startId to endId (Long.MIN_VALUE leaves a bound
     * out).
     */
    public static BaseQuoPacket requestInstrumentList(String market, String industry, long startId, long endId) {
        ServiceProto.RequestInstrumentList.Builder builder = ServiceProto.RequestInstrumentList.newBuilder()
                .setMarket(market).setIndustry(industry).setSub(ServiceProto.SubType.SubNone);
        // Long.MIN_VALUE marks an absent bound, and only a larger value is set. So (MIN_VALUE,
        // 100) sends an end of 100 and no start.
        if (startId > Long.MIN_VALUE) {
            builder.setStartID(startId);
        }
        if (endId > Long.MIN_VALUE) {
            builder.setEndID(endId);
        }
        // The sub type is always SubNone, so every list request gets a fresh id. The industry code
        // travels in the packet's instrument slot. For a Hong Kong market, a 4-character industry
        // code in that slot reaches listeners with a leading 0 (see
        // OnQuoMsgListener.getInstrument).
        return send(MsgIDProto.EnumMsgID.Msg_Quotation_ReqInstrumentList, market, industry, ServiceProto.SubType.SubNone, builder.build());
    }
}
