/*
 * Three k-line services, each carrying the type string sent in history queries and used in factory
 * cache keys, plus the message id paired with it.
 */
package com.nortevio.chart.dataCenter;

import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;

public enum KlineServiceType {
    KLINE("KLINE", MsgIDProto.EnumMsgID.Msg_Quotation_ReqKline),
    KLINEB("KLINEB", MsgIDProto.EnumMsgID.Msg_Quotation_ReqKlineB),
    KLINEA("KLINEA", MsgIDProto.EnumMsgID.Msg_Quotation_ReqKlineA);

    public String type;
    public MsgIDProto.EnumMsgID reqId;

    private KlineServiceType(String type, MsgIDProto.EnumMsgID reqId) {
        this.type = type;
        this.reqId = reqId;
    }
}
