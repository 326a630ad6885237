/*
 * Builds the minute-line quote request in its constructor. It picks a request id, records market,
 * instrument and subscription type on the packet, and wraps a RequestMin protobuf in a BaseMsg
 * whose head carries Msg_Quotation_ReqMin. Each later step reads back what an earlier one stored,
 * so the setters have to run in this order.
 */
package com.sina.lcs.lcs_quote_service.socket.packet.business;

import com.sina.lcs.lcs_quote_service.proto.BaseProto;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.ConnPool;
import com.sina.lcs.lcs_quote_service.socket.packet.PacketFactory;

/**
 * 行情数据 — 分时k线
 */
public class RequestMinPacket extends BaseQuoPacket {

    /**
     * 请求分时K线
     *
     * @param market    市场类型，如SH＝上海，HK＝香港
     * @param instrument   证券代码，如9988、IF1311等
     * @param beginTime 分钟线开始时间
     * @param sub  订阅方式
     *                  SubType.SubOff 取消订阅
     * @param frequency 数据推送的频率
     */
    public RequestMinPacket(String market, String instrument, long beginTime, ServiceProto.SubType sub, ServiceProto.FrequencyType frequency) {
        //当进行非订阅操作时，不需要使用随机生成的请求ID
        long reqId;
        // Only SubOff takes its id from ConnPool, looked up by message id, market and instrument.
        // Every other sub value gets a new id from PacketFactory, so two subscribe calls for the
        // same stock carry different ids.
        if (sub == ServiceProto.SubType.SubOff) {
            reqId = ConnPool.getReqIdInst(MsgIDProto.EnumMsgID.Msg_Quotation_ReqMin, market, instrument);
        } else {
            reqId = PacketFactory.generateReqId();
        }
        // These are stored on the packet itself, apart from the protobuf, and are set the same way
        // for subscribe and cancel.
        setMarket(market);
        setInstrument(instrument);
        setSubType(sub);

        //设置主要参数
        setHead(BaseProto.BaseHead.newBuilder()
                .setReqID(reqId)
                .setMsgID(MsgIDProto.EnumMsgID.Msg_Quotation_ReqMin)
                .build());

        // This has to run before setBody, which serializes whatever getMsgData returns at that
        // moment.
        setMsgData(ServiceProto.RequestMin.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setBegintime(beginTime)
                .setSub(sub)
                .setFrequency(frequency)
                .build());

        //设置报文头和内容
        setBody(PacketFactory.generateBody(getMsgData()));
        // The head and body are read back through the getters, so both must be set before the
        // envelope is built.
        setMsg(BaseProto.BaseMsg.newBuilder()
                .setHead(getHead())
                .setBody(getBody())
                .build());
    }
}
