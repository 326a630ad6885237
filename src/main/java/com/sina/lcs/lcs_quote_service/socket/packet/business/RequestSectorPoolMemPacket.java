/*
 * Builds a request for the member list of a sector (stock pool). The pool code takes the place an
 * instrument holds in the other requests, both on the packet and in the ConnPool lookup key. The
 * protobuf RequestSectorPoolMem is built first, then serialized into the body, and then wrapped
 * with a Msg_Quotation_ReqSectorPoolMem head into the final BaseMsg.
 */
package com.sina.lcs.lcs_quote_service.socket.packet.business;

import com.sina.lcs.lcs_quote_service.proto.BaseProto;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.ConnPool;
import com.sina.lcs.lcs_quote_service.socket.packet.PacketFactory;

/**
 * 请求板块成员
 */
public class RequestSectorPoolMemPacket extends BaseQuoPacket {

    /**
     * 请求板块成员
     *
     * @param market  市场类型，如SH＝上海，HK＝香港
     * @param stockPoolCode   板块代码
     * @param sub  订阅方式
     *                SubType.SubOff 取消订阅
     */
    public RequestSectorPoolMemPacket(String market, String stockPoolCode, ServiceProto.SubType sub) {
        //当进行非订阅操作时，不需要使用随机生成的请求ID
        long reqId;
        // On SubOff the id is looked up in ConnPool by message id, market and pool code. Otherwise
        // PacketFactory supplies a new id.
        if (sub == ServiceProto.SubType.SubOff) {
            reqId = ConnPool.getReqIdInst(MsgIDProto.EnumMsgID.Msg_Quotation_ReqSectorPoolMem, market, stockPoolCode);
        } else {
            reqId = PacketFactory.generateReqId();
        }

        setMarket(market);
        // The pool code is stored through setInstrument, so code that reads this packet's
        // instrument gets the pool code back.
        setInstrument(stockPoolCode);
        setSubType(sub);

        //设置主要参数
        setHead(BaseProto.BaseHead.newBuilder()
                .setReqID(reqId)
                .setMsgID(MsgIDProto.EnumMsgID.Msg_Quotation_ReqSectorPoolMem)
                .build());

        // There is no frequency field here; only market, pool code and sub are sent.
        setMsgData(ServiceProto.RequestSectorPoolMem.newBuilder()
                .setMarket(market)
                .setStockPoolCode(stockPoolCode)
                .setSub(sub)
                .build());

        //设置报文头和内容
        setBody(PacketFactory.generateBody(getMsgData()));
        // The envelope reads the head and body back, so it must come after both have been set.
        setMsg(BaseProto.BaseMsg.newBuilder()
                .setHead(getHead())
                .setBody(getBody())
                .build());
    }
}
