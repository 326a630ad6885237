package com.sina.lcs.lcs_quote_service.socket.packet;

import com.sina.lcs.co_quote_service.tcpimpl.RequestID;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The open subscriptions, by message id, market and instrument, and the requests still waiting for
 * an answer, by request id. A SubOff takes the id of the SubOn it ends.
 */
public class ConnPool {
    private static final Map<String, BaseQuoPacket> subscriptions = new ConcurrentHashMap<>();
    private static final Map<Long, BaseQuoPacket> requests = new ConcurrentHashMap<>();

    private static String key(MsgIDProto.EnumMsgID msgID, String market, String instrument) {
        return msgID + "/" + market + "/" + (instrument == null ? "" : instrument);
    }

    /**
     * The id of the open subscription, or RequestID.NULL when there is none.
     */
    public static long getReqIdInst(MsgIDProto.EnumMsgID msgID, String market, String instrument) {
        BaseQuoPacket packet = subscriptions.get(key(msgID, market, instrument));
        return packet == null ? RequestID.NULL : packet.getReqId();
    }

    public static long getReqIdMarket(MsgIDProto.EnumMsgID msgID, String market) {
        return getReqIdInst(msgID, market, null);
    }

    /**
     * Records a request as it is sent: SubOn opens a subscription, SubOff closes it.
     */
    public static void register(BaseQuoPacket packet) {
        String key = key(packet.getHead().getMsgID(), packet.getMarket(), packet.getInstrument());
        if (packet.getSubType() == ServiceProto.SubType.SubOn) {
            subscriptions.put(key, packet);
        } else if (packet.getSubType() == ServiceProto.SubType.SubOff) {
            subscriptions.remove(key);
        }
        requests.put(packet.getReqId(), packet);
    }

    /**
     * The request a response answers. Only a SubOn request keeps its entry after the answer.
     */
    public static BaseQuoPacket takeRequest(long reqId) {
        BaseQuoPacket packet = requests.get(reqId);
        if (packet != null && packet.getSubType() != ServiceProto.SubType.SubOn) {
            requests.remove(reqId);
        }
        return packet;
    }

    public static List<BaseQuoPacket> getSubscriptions() {
        return new ArrayList<>(subscriptions.values());
    }
}
