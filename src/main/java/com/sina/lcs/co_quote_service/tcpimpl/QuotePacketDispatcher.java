/*
 * Routes each quote packet received from the TCP layer. Heartbeats and auth responses stop here;
 * any other packet goes to the PacketHandle that QuotePacketManager holds for its request id, or,
 * when there is none, to every listener registered with QuoteProxy. Send-success and send-error
 * notifications are also passed to those same listeners.
 */
package com.sina.lcs.co_quote_service.tcpimpl;

import com.sina.lcs.co_quote_service.util.QuoteConst;
import com.sina.lcs.lcs_quote_service.proto.MsgIDProto;

/**
 * Description:心跳等通用的请求也在这里处理
 */
public class QuotePacketDispatcher {

    private static final String TAG = QuoteConst.LOG_PREFIX + "QuotePacketDispatcher";

    public void dispatch(QuotePacket quotePacket) {
        long reqId = quotePacket.getReqId();
        MsgIDProto.EnumMsgID msgID = quotePacket.getEnumMsgID();
        // Msg_Heartbeat has no break, so it falls through to the auth-response case and both end
        // at the same break without reaching any handler.
        switch (msgID) {
            case Msg_Heartbeat:
                // 心跳不需要分发处理
            case Msg_Quotation_RspAuth:
                // 鉴权响应不需要分发处理
                break;
            default: //其他事件消息，根据RequestID映射的处理对象进行分发处理
                // The handle stays in the map until QuotePacketManager.remove is called, so
                // repeated responses on one request id keep reaching the same handle.
                PacketHandle packetHandle = QuotePacketManager.getInstance().getPacketHandle(reqId);
                if (packetHandle != null) {
                    packetHandle.handle(quotePacket);
                }else {
                    handle(quotePacket); //没有映射的处理对象时交给所有监听者
                }

                break;
        }
    }

    public void onSendSuccessful(QuotePacket packet) {
        for (QuotePacketListener quotePacketListener : QuoteProxy.getInstance().getQuotePacketListeners()) {
            quotePacketListener.onSendSuccessful(packet);
        }
    }

    private void handle(QuotePacket quotePacket){
        // Only the first listener, in list order, whose needReConnection returns true gets
        // reConnection for this packet. After that the check short-circuits, but later listeners
        // are still offered the packet.
        boolean isReConnection = false;
        for (QuotePacketListener quotePacketListener : QuoteProxy.getInstance().getQuotePacketListeners()) {

            if (quotePacketListener.shouldProcess(quotePacket)) {
                quotePacketListener.processReceiverPacket(quotePacket);
            }

            //断开连接只需要一次即可
            if(!isReConnection && quotePacketListener.needReConnection(quotePacket)){
                isReConnection = true;
                quotePacketListener.reConnection();
            }

        }
    }

    /**
     * No packet exists on this path, so every listener receives null as the packet argument
     * alongside the exception.
     */
    public void dispatchError(Exception e) {
        for (QuotePacketListener quotePacketListener : QuoteProxy.getInstance().getQuotePacketListeners()) {
            quotePacketListener.processSendFailPacket(null, e);
        }
    }
}
