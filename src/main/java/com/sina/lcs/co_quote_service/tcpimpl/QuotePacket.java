/*
 * Holds one reply or push received from the quote socket: the request id it answers, the protobuf
 * message with its message id and payload, and the market and instrument it concerns. The setters
 * do no checking, so a field stays null (or reqId 0) until it is set, and listeners read back
 * exactly what was stored.
 */
package com.sina.lcs.co_quote_service.tcpimpl;

import com.google.protobuf.ByteString;
import com.sina.lcs.lcs_quote_service.proto.BaseProto;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;

/**
 * A received quote packet as QuoteProxy hands it to the QuotePacketListeners.
 */
public class QuotePacket implements IQuoPacket {
    /**
     * getReqId serves as the IQuoPacket id, which routes this packet to the PacketHandle
     * registered for that request.
     */
    private long reqId;
    private BaseProto.BaseMsg baseMsg;
    private MsgIDProto.EnumMsgID enumMsgID;
    private ByteString msgData;
    private String market;
    private String instrument;

    @Override
    public long getReqId() {
        return reqId;
    }

    public void setReqId(long reqId) {
        this.reqId = reqId;
    }

    public BaseProto.BaseMsg getBaseMsg() {
        return baseMsg;
    }

    public void setBaseMsg(BaseProto.BaseMsg baseMsg) {
        this.baseMsg = baseMsg;
    }

    public MsgIDProto.EnumMsgID getEnumMsgID() {
        return enumMsgID;
    }

    public void setEnumMsgID(MsgIDProto.EnumMsgID enumMsgID) {
        this.enumMsgID = enumMsgID;
    }

    public ByteString getMsgData() {
        return msgData;
    }

    public void setMsgData(ByteString msgData) {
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
}
