package com.sina.lcs.lcs_quote_service.socket.packet;

import com.google.protobuf.Message;
import com.sina.lcs.co_quote_service.tcpimpl.RequestID;
import com.sina.lcs.lcs_quote_service.proto.BaseProto;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Request ids and message bodies. Ids count up from RequestID.START; ids below it are fixed
 * (auth, heartbeat).
 */
public class PacketFactory {
    private static final AtomicLong reqId = new AtomicLong(RequestID.START);

    public static long generateReqId() {
        return reqId.getAndIncrement();
    }

    public static BaseProto.Body generateBody(Message msgData) {
        return BaseProto.Body.newBuilder().setMsgData(msgData.toByteString()).build();
    }
}
