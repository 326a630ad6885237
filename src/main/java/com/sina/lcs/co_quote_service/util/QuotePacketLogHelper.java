/*
 * Debug logger for quote traffic: for each request id registered with protobuf parsers, it decodes
 * outgoing request bytes and incoming response bytes and logs them as text. Its constructor
 * registers an adapter listener with QuoteProxy, so both send successes and received packets
 * arrive through the dispatcher. setEnable(true) must be called before putPacketParser, because
 * registrations made while disabled are dropped. Received packets reach it only when no
 * PacketHandle is registered for their request id.
 */
package com.sina.lcs.co_quote_service.util;

import com.nortevio.tools.YsLog;
import com.google.common.base.Function;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.TextFormat;
import com.sina.lcs.co_quote_service.tcpimpl.QuotePacket;
import com.sina.lcs.co_quote_service.tcpimpl.QuotePacketListener;
import com.sina.lcs.co_quote_service.tcpimpl.QuoteProxy;
import com.sina.lcs.lcs_quote_service.proto.quote.ServiceProto;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;

/**
 * 日志打印工具类
 */
public class QuotePacketLogHelper {

    private static final String TAG = "QuotePacketLog";

    /**
     * The holder class defers creation, and therefore listener registration with QuoteProxy, until
     * the first getInstance call; class initialization guarantees it happens only once.
     */
    private static class InstanceHolder {
        private static final QuotePacketLogHelper instance = new QuotePacketLogHelper();
    }

    public static QuotePacketLogHelper getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Created only on the first put made while enabled. While it is null, both the send and
     * receive logging paths do nothing.
     */
    private volatile Map<Long, PacketParser> packetParsers;

    private QuotePacketLogHelper() {
        QuoteProxy.getInstance().addListener(generatePacketListener());
    }

    private boolean isEnable = false;

    public QuotePacketLogHelper setEnable(boolean enable) {
        isEnable = enable;
        return this;
    }

    /**
     * The overloads below default singleLine to false and logConvert to null.
     */
    public void putPacketParser(long requestId, Parser reqParser, Parser rspParser) {
        putPacketParser(requestId, reqParser, rspParser, false, null);
    }

    public void putPacketParser(long requestId, Parser reqParser, Parser rspParser, boolean singleLine) {
        putPacketParser(requestId, reqParser, rspParser, singleLine, null);
    }

    public void putPacketParser(long requestId, Parser reqParser, Parser rspParser, Function<GeneratedMessageV3, String> logConvert) {
        putPacketParser(requestId, reqParser, rspParser, false, logConvert);
    }

    public void putPacketParser(long requestId, Parser reqParser, Parser rspParser, boolean singleLine, Function<GeneratedMessageV3, String> logConvert) {
        if (!isEnable) {
            return;
        }
        if (packetParsers == null) {
            synchronized (this) {
                if (packetParsers == null) {
                    packetParsers = new ConcurrentHashMap<>();
                }
            }
        }
        packetParsers.put(requestId, new PacketParser(reqParser, rspParser, singleLine, logConvert));
    }

    /**
     * Gates only received packets, through the dispatcher; send logging is not checked against the
     * VERBOSE level.
     */
    public boolean shouldProcess(QuotePacket quotePacket) {
        return isEnable && YsLog.isLoggable(YsLog.LogLevel.VERBOSE);
    }

    private void onSendSuccessful(QuotePacket packet) {
        long reqId = packet.getReqId();
        if (packetParsers != null && packetParsers.containsKey(reqId)) {
            try {
                PacketParser packetParser = packetParsers.get(reqId);
                if (packetParser.reqParser != null) {
                    // The request payload is taken from the base message body, whereas responses
                    // are parsed from getMsgData.
                    byte[] reqBuff = packet.getBaseMsg().getBody().getMsgData().toByteArray();
                    GeneratedMessageV3 generatedMessageV3 = (GeneratedMessageV3) packetParser.reqParser.parseFrom(reqBuff);
                    YsLog.d.logFormat(TAG, "---> %s reqId = %s: %s",
                            generatedMessageV3.getClass().getSimpleName(),
                            reqId,
                            formatMessage(generatedMessageV3, packetParser.singleLine));
                }
            } catch (InvalidProtocolBufferException e) {
                YsLog.w.logFormat(TAG, "---> %s reqId = %s: %s", "ERROR!", reqId, e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public void processReceiverPacket(QuotePacket quotePacket) {
        long reqId = quotePacket.getReqId();
        // Unregistered ids are skipped, including ids already dropped after an unsubscribe.
        if (packetParsers == null || !packetParsers.containsKey(reqId)) {
            return;
        }
        try {
            PacketParser packetParser = packetParsers.get(reqId);
            if (packetParser.rspParser != null) {
                // Parsing depends on rspParser producing a GeneratedMessageV3 subclass; any other
                // type fails the cast with a ClassCastException, which the catch below does not
                // handle.
                GeneratedMessageV3 generatedMessageV3 = (GeneratedMessageV3) packetParser.rspParser.parseFrom(quotePacket.getMsgData());
                String content = formatMessage(generatedMessageV3, packetParser.singleLine);
                // The match is a text search of the formatted message for the enum constant's
                // name, so a response that names the already-subscribed error is raised from
                // verbose to warning level.
                if (content.contains(ServiceProto.ServiceError.ErrServiceAlreadySubscribe.toString())) {
                    YsLog.w.logFormat(TAG, "<--- %s reqId = %s: %s", generatedMessageV3.getClass().getSimpleName(), reqId, packetParser.logConverter != null ? packetParser.logConverter.apply(generatedMessageV3) : content);
                }else {
                    YsLog.v.logFormat(TAG, "<--- %s reqId = %s: %s", generatedMessageV3.getClass().getSimpleName(), reqId, packetParser.logConverter != null ? packetParser.logConverter.apply(generatedMessageV3) : content);
                }
                //订阅接收到SubOff或SubNone时，即认为订阅已取消，需要移除引用
                if (content.contains(ServiceProto.SubType.SubOff.toString())
                        || content.contains(ServiceProto.SubType.SubNone.toString())) {
                    // Dropping the entry means later pushes on this id are no longer logged until
                    // a parser is put again.
                    packetParsers.remove(reqId);
                }
            }
        } catch (InvalidProtocolBufferException e) {
            YsLog.w.logFormat(TAG, "<--- %s reqId = %s: %s", "ERROR!", reqId, e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * TextFormat prints one field per line; singleLine replaces each newline with a space, so "a:
     * 1\nb: 2\n" becomes "a: 1 b: 2 ".
     */
    private String formatMessage(GeneratedMessageV3 message, boolean singleLine) {
        String result = TextFormat.printToUnicodeString(message);
        if (singleLine) {
            result = result.replace("\n", " ");
        }
        return result;
    }


    /**
     * Adapter that forwards to this helper; it never asks for a reconnection and ignores send
     * failures.
     */
    private QuotePacketListener generatePacketListener() {
        return new QuotePacketListener() {
            @Override
            public void processSendFailPacket(QuotePacket quotePacket, Exception e) {

            }

            @Override
            public void onSendSuccessful(QuotePacket packet) {
                QuotePacketLogHelper.this.onSendSuccessful(packet);
            }

            @Override
            public boolean shouldProcess(QuotePacket quotePacket) {
                return QuotePacketLogHelper.this.shouldProcess(quotePacket);
            }

            @Override
            public void processReceiverPacket(QuotePacket quotePacket) {
                QuotePacketLogHelper.this.processReceiverPacket(quotePacket);
            }

            @Override
            public boolean needReConnection(QuotePacket quotePacket) {
                return false;
            }

            @Override
            public void reConnection() {

            }
        };
    }

    /**
     * Per-request-id settings. Either parser may be null, which turns off logging for that
     * direction.
     */
    private static class PacketParser {
        private Parser reqParser;
        private Parser rspParser;
        private boolean singleLine;
        private Function<GeneratedMessageV3, String> logConverter;

        public PacketParser(Parser reqParser, Parser rspParser, boolean singleLine, Function<GeneratedMessageV3, String> logConvert) {
            this.reqParser = reqParser;
            this.rspParser = rspParser;
            this.singleLine = singleLine;
            this.logConverter = logConvert;
        }
    }
}
