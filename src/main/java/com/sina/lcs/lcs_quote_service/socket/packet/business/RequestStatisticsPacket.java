/*
 * Builds the request for per-stock statistics in its constructor. It follows the same order as the
 * other quote requests. First comes the request id, chosen by whether sub is SubOff; then the
 * packet's market, instrument and sub type; then a RequestStatistics protobuf; then the serialized
 * body; and last a BaseMsg joining the Msg_Quotation_ReqStatistics head and that body.
 */
package com.sina.lcs.lcs_quote_service.socket.packet.business;

import com.sina.lcs.lcs_quote_service.proto.BaseProto;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.ConnPool;
import com.sina.lcs.lcs_quote_service.socket.packet.PacketFactory;

/**
 * 个股统计资讯
 */
public class RequestStatisticsPacket extends BaseQuoPacket {

    /**
     * 请求个股统计资讯
     *
     * @param market  市场类型，如SH＝上海，HK＝香港
     * @param instrument 证券代码，如9988、IF1311等
     * @param sub  订阅方式
     *                SubType.SubOff 取消订阅
     */
    public RequestStatisticsPacket(String market, String instrument, ServiceProto.SubType sub) {
        //当进行非订阅操作时，不需要使用随机生成的请求ID
        long reqId;
        // A cancel reuses the id ConnPool returns for (Msg_Quotation_ReqStatistics, market,
        // instrument), while a subscribe draws a new random one.
        if (sub == ServiceProto.SubType.SubOff) {
            reqId = ConnPool.getReqIdInst(MsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics, market, instrument);
        } else {
            reqId = PacketFactory.generateReqId();
        }

        setMarket(market);
        setInstrument(instrument);
        setSubType(sub);

        //设置主要参数
        setHead(BaseProto.BaseHead.newBuilder()
                .setReqID(reqId)
                .setMsgID(MsgIDProto.EnumMsgID.Msg_Quotation_ReqStatistics)
                .build());

        // This is set before setBody because the body is produced from getMsgData.
        setMsgData(ServiceProto.RequestStatistics.newBuilder()
                .setMarket(market)
                .setInstrument(instrument)
                .setSub(sub)
                .build());

        //设置报文头和内容
        setBody(PacketFactory.generateBody(getMsgData()));
        // The finished message combines the stored head and body, so both must already be present.
        setMsg(BaseProto.BaseMsg.newBuilder()
                .setHead(getHead())
                .setBody(getBody())
                .build());
    }
}
