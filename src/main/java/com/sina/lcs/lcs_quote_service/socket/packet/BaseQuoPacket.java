package com.sina.lcs.lcs_quote_service.socket.packet;

import com.google.protobuf.Message;
import com.sina.lcs.co_quote_service.tcpimpl.IQuoPacket;
import com.sina.lcs.lcs_quote_service.proto.BaseProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;

/**
 * One message of the quote socket: the BaseMsg envelope with its head and body and, for a request,
 * the request message itself. A received packet takes market, instrument and sub type from the
 * request that had its request id.
 */
public class BaseQuoPacket implements IQuoPacket {
    private BaseProto.BaseHead head;
    private BaseProto.BaseMsg msg;
    private BaseProto.Body body;
    private Message msgData;
    private String market;
    private String instrument;
    private ServiceProto.SubType subType;

    public BaseProto.BaseHead getHead() {
        return head;
    }

    public void setHead(BaseProto.BaseHead head) {
        this.head = head;
    }

    public BaseProto.BaseMsg getMsg() {
        return msg;
    }

    public void setMsg(BaseProto.BaseMsg msg) {
        this.msg = msg;
    }

    public BaseProto.Body getBody() {
        return body;
    }

    public void setBody(BaseProto.Body body) {
        this.body = body;
    }

    public Message getMsgData() {
        return msgData;
    }

    public void setMsgData(Message msgData) {
        this.msgData = msgData;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public ServiceProto.SubType getSubType() {
        return subType;
    }

    public void setSubType(ServiceProto.SubType subType) {
        this.subType = subType;
    }

    @Override
    public long getReqId() {
        return head.getReqID();
    }
}
