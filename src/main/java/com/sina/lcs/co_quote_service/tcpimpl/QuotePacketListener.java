/*
 * Contract for business receivers registered with QuoteProxy. The dispatcher calls
 * processReceiverPacket only after shouldProcess returns true, and calls reConnection only when
 * needReConnection returns true; onSendSuccessful may be left as its empty default.
 */
package com.sina.lcs.co_quote_service.tcpimpl;

public interface QuotePacketListener<T> {
    boolean shouldProcess(QuotePacket quotePacket);

    void processReceiverPacket(QuotePacket quotePacket);

    void processSendFailPacket(QuotePacket quotePacket, Exception e);

    /**
     * 发送数据成功
     *
     * @param packet 如果本地有发送成功后相关处理, 可以用此接口监听
     */
    default void onSendSuccessful(QuotePacket packet){};

    /**
     * 是否需要断开重连报价连接
     */
    boolean needReConnection(QuotePacket quotePacket);

    /**
     * 重连
     */
    void reConnection();
}
