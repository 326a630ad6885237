/*
 * Builds the tick-by-tick detail request. It chooses a request id, stores market, instrument and
 * sub type, and fills a RequestTick protobuf whose start and end ids are optional. Long.MIN_VALUE
 * marks an id as not given, and that field is then left unset. The data is serialized into the
 * body and wrapped with a Msg_Quotation_ReqTick head in a BaseMsg, in that order.
 */
package com.sina.lcs.lcs_quote_service.socket.packet.business;

import com.sina.lcs.lcs_quote_service.proto.BaseProto;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.ConnPool;
import com.sina.lcs.lcs_quote_service.socket.packet.PacketFactory;

/**
 * 行情数据 — 明细
 */
public class RequestTickPacket extends BaseQuoPacket {

    /**
     * 请求明细
     *
     * @param market  市场类型，如SH＝上海，HK＝香港
     * @param instrument 证券代码，如9988、IF1311等
     * @param sub  订阅方式
     *                SubType.SubOff 取消订阅
     * @param startId 开始ID，Long.MIN_VALUE表示不设置
     * @param endId 结束ID，Long.MIN_VALUE表示不设置
     * @param limits 返回的个数限制
     * @param frequency 数据推送的频率
     */
    public RequestTickPacket(String market, String instrument, ServiceProto.SubType sub, long startId, long endId,
                             long limits, ServiceProto.FrequencyType frequency) {
        //当进行非订阅操作时，不需要使用随机生成的请求ID
        long reqId;
        // Only SubOff reuses the id ConnPool holds for this message, market and instrument;
        // subscribes get a new one.
        if (sub == ServiceProto.SubType.SubOff) {
            reqId = ConnPool.getReqIdInst(MsgIDProto.EnumMsgID.Msg_Quotation_ReqTick, market, instrument);
        } else {
            reqId = PacketFactory.generateReqId();
        }

        setMarket(market);
        setInstrument(instrument);
        setSubType(sub);

        //设置主要参数
        setHead(BaseProto.BaseHead.newBuilder()
                .setReqID(reqId)
                .setMsgID(MsgIDProto.EnumMsgID.Msg_Quotation_ReqTick)
                .build());

        //startId和endId都可能为负数，所以这里使用最小值来表示没有进行设置
        ServiceProto.RequestTick.Builder builder = ServiceProto.RequestTick.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(sub)
                .setLimits(limits)
                .setFrequency(frequency);
        // Greater than Long.MIN_VALUE means anything but the sentinel. For example, startId = -5
        // is sent as -5, while Long.MIN_VALUE leaves StartID absent rather than sending it.
        if (startId > Long.MIN_VALUE) {
            builder.setStartID(startId);
        }
        // Same sentinel test for the end id, which is checked on its own, so either bound can be
        // given without the other.
        if (endId > Long.MIN_VALUE) {
            builder.setEndID(endId);
        }

        // Limits and frequency were already set unconditionally above; only the two ids are
        // optional.
        setMsgData(builder.build());

        //设置报文头和内容
        setBody(PacketFactory.generateBody(getMsgData()));
        // This is built last from the head and the body, which was serialized from the message
        // just set.
        setMsg(BaseProto.BaseMsg.newBuilder()
                .setHead(getHead())
                .setBody(getBody())
                .build());
    }
}
