/*
 * Builds the request for a stock's static data. The constructor takes a request id, from ConnPool
 * when the sub type is SubOff and freshly generated otherwise, and stores market, instrument and
 * sub type on the packet. It then builds a RequestStatic protobuf, serializes it into the body and
 * wraps it with a Msg_Quotation_ReqStatic head in a BaseMsg.
 */
package com.sina.lcs.lcs_quote_service.socket.packet.business;

import com.sina.lcs.lcs_quote_service.proto.BaseProto;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.ConnPool;
import com.sina.lcs.lcs_quote_service.socket.packet.PacketFactory;

/**
 * 个股静态数据
 */
public class RequestStaticPacket extends BaseQuoPacket {
    /**
     * 请求个股静态数据
     *
     * @param market  市场类型，如SH＝上海，HK＝香港
     * @param instrument 证券代码，如9988、IF1311等
     * @param sub  订阅方式
     *                SubType.SubOff 取消订阅
     */
    public RequestStaticPacket(String market, String instrument, ServiceProto.SubType sub) {
        //当进行非订阅操作时，不需要使用随机生成的请求ID
        long reqId;
        // The ConnPool key is the message id plus market plus instrument, so a cancel for one
        // stock resolves to that stock's id only.
        if (sub == ServiceProto.SubType.SubOff) {
            reqId = ConnPool.getReqIdInst(MsgIDProto.EnumMsgID.Msg_Quotation_ReqStatic, market, instrument);
        } else {
            reqId = PacketFactory.generateReqId();
        }

        setMarket(market);
        setInstrument(instrument);
        setSubType(sub);

        //设置主要参数
        setHead(BaseProto.BaseHead.newBuilder()
                .setReqID(reqId)
                .setMsgID(MsgIDProto.EnumMsgID.Msg_Quotation_ReqStatic)
                .build());

        // Carries no frequency or time range, only market, instrument and sub.
        setMsgData(ServiceProto.RequestStatic.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(sub)
                .build());

        //设置报文头和内容
        setBody(PacketFactory.generateBody(getMsgData()));
        // This depends on setHead and setBody having already run, since it reads both through
        // getters.
        setMsg(BaseProto.BaseMsg.newBuilder()
                .setHead(getHead())
                .setBody(getBody())
                .build());
    }
}
