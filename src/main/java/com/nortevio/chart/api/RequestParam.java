/*
 * Holds the message ID, market, and contract code for a quote request, plus a line type only when
 * the four-argument constructor is used. Both constructors are package-private, so only code in
 * this package can create instances.
 */
package com.nortevio.chart.api;

import com.nortevio.chart.model.LineType;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;

public class RequestParam {

    public MsgIDProto.EnumMsgID enumMsgID;

    public String market;

    public String contractCode;

    public LineType lineType;


    /**
     * Leaves lineType null, for requests that do not depend on a line type.
     */
    RequestParam(MsgIDProto.EnumMsgID enumMsgID, String market, String contractCode) {
        this.enumMsgID = enumMsgID;
        this.market = market;
        this.contractCode = contractCode;
    }

    RequestParam(MsgIDProto.EnumMsgID enumMsgID, String market, String contractCode, LineType lineType) {
        this.enumMsgID = enumMsgID;
        this.market = market;
        this.contractCode = contractCode;
        this.lineType = lineType;
    }
}
