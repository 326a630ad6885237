/*
 * Builds the system-alarm request. It is keyed by market alone, with no instrument. The
 * constructor picks a request id, stores market and sub type, fills a RequestSysAlarm protobuf
 * with the rule type, serializes it into the body and wraps it with a Msg_Quotation_ReqSysAlarm
 * head into a BaseMsg. The later steps read back what the earlier ones set.
 */
package com.sina.lcs.lcs_quote_service.socket.packet.business;

import com.sina.lcs.lcs_quote_service.proto.BaseProto;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;
import com.sina.lcs.lcs_quote_service.proto.quote.SysAlarmProto;
import com.sina.lcs.lcs_quote_service.socket.packet.BaseQuoPacket;
import com.sina.lcs.lcs_quote_service.socket.packet.ConnPool;
import com.sina.lcs.lcs_quote_service.socket.packet.PacketFactory;

/**
 * 系统预警
 */
public class RequestSysAlarmPacket extends BaseQuoPacket {
    /**
     * 请求系统预警
     *
     * @param market 市场类型
     * @param ruleType 预警类型
     * @param sub  订阅方式
     *                SubType.SubOff 取消订阅
     */
    public RequestSysAlarmPacket(String market, SysAlarmProto.EnumRuleType ruleType, ServiceProto.SubType sub) {
        //当进行非订阅操作时，不需要使用随机生成的请求ID
        long reqId;
        // SubOff uses getReqIdMarket, keyed only by message id and market. The rule type is not
        // part of that key, so cancels for different rule types in one market get the same id.
        if (sub == ServiceProto.SubType.SubOff) {
            reqId = ConnPool.getReqIdMarket(MsgIDProto.EnumMsgID.Msg_Quotation_ReqSysAlarm, market);
        } else {
            reqId = PacketFactory.generateReqId();
        }
        // No instrument is set, because this request names none.
        setMarket(market);
        setSubType(sub);

        //设置主要参数
        setHead(BaseProto.BaseHead.newBuilder()
                .setReqID(reqId)
                .setMsgID(MsgIDProto.EnumMsgID.Msg_Quotation_ReqSysAlarm)
                .build());

        // The rule type travels only in the protobuf, not in the packet's own fields.
        setMsgData(ServiceProto.RequestSysAlarm.newBuilder()
                .setMarket(market)
                .setRuleType(ruleType)
                .setSub(sub)
                .build());

        //设置报文头和内容
        setBody(PacketFactory.generateBody(getMsgData()));
        setMsg(BaseProto.BaseMsg.newBuilder()
                .setHead(getHead())
                .setBody(getBody())
                .build());
    }
}
