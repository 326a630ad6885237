/*
 * Builds the bid/ask (order book) quote request in its constructor. It chooses a request id,
 * stores market, instrument and subscription type on the packet, and fills a RequestMmp protobuf
 * carrying the push frequency. That data is then serialized into a body and joined with a
 * Msg_Quotation_ReqMMP head into one BaseMsg, with each step using the result of the one before.
 */
package com.sina.lcs.lcs_quote_service.socket.packet.business;

import com.sina.lcs.lcs_quote_service.proto.BaseProto;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.ConnPool;
import com.sina.lcs.lcs_quote_service.socket.packet.PacketFactory;

/**
 * 行情数据 — 买卖盘
 */
public class RequestMmpPacket extends BaseQuoPacket {

    /**
     * 请求买卖盘
     *
     * @param market  市场类型，如SH＝上海，HK＝香港
     * @param instrument 证券代码，如9988、IF1311等
     * @param sub  订阅方式
     *                SubType.SubOff 取消订阅
     * @param frequency 数据推送的频率
     */
    public RequestMmpPacket(String market, String instrument, ServiceProto.SubType sub, ServiceProto.FrequencyType frequency) {
        //当进行非订阅操作时，不需要使用随机生成的请求ID
        long reqId;
        // For SubOff the id comes from ConnPool under the key (Msg_Quotation_ReqMMP, market,
        // instrument). For any other value a new one is generated.
        if (sub == ServiceProto.SubType.SubOff) {
            reqId = ConnPool.getReqIdInst(MsgIDProto.EnumMsgID.Msg_Quotation_ReqMMP, market, instrument);
        } else {
            reqId = PacketFactory.generateReqId();
        }

        setMarket(market);
        setInstrument(instrument);
        setSubType(sub);

        //设置主要参数
        setHead(BaseProto.BaseHead.newBuilder()
                .setReqID(reqId)
                .setMsgID(MsgIDProto.EnumMsgID.Msg_Quotation_ReqMMP)
                .build());

        // Unlike the minute-line request, there is no begin time here, only the push frequency.
        setMsgData(ServiceProto.RequestMmp.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(sub)
                .setFrequency(frequency)
                .build());

        //设置报文头和内容
        setBody(PacketFactory.generateBody(getMsgData()));
        // This is assembled last because it needs both getHead and getBody to be filled in.
        setMsg(BaseProto.BaseMsg.newBuilder()
                .setHead(getHead())
                .setBody(getBody())
                .build());
    }
}
