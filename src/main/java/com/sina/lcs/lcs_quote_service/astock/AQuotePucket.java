/*
 * A quote-protocol packet: a 20-byte binary header followed by a UTF-8 JSON body, where wLen
 * counts both. build(BufferedSource) reads one packet from a stream. PacketBuilder assembles
 * outgoing packets, giving each one the next value of a shared sequence counter. parse writes the
 * header and then the body to a byte array.
 */
package com.sina.lcs.lcs_quote_service.astock;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;

public class AQuotePucket extends Packet {
    private static final String TAG = "Packet";

    public static final byte START_FLAG = (byte) 0xFF;
    public static final String EMPTY_CONTENT = "{}";

    public Header header;
    public String jsonContent;

    /**
     * Shared by all packets in the process; access goes through the synchronized nextSequence.
     */
    private static short sequence = 0;

    /**
     * Returns the current value and then increments it; on reaching Short.MAX_VALUE it resets
     * first, so values run 0 to 32766 and then start again at 0, and 32767 is never returned.
     */
    private synchronized static short nextSequence() {
        if (sequence == Short.MAX_VALUE) {
            sequence = 0;
        }
        return sequence++;
    }

    public static AQuotePucket build(BufferedSource source) throws IOException {
        AQuotePucket p = new AQuotePucket();
        p.header = Header.build(source);
        // wLen includes the 20-byte header
        if (p.header.wLen < 20) {
            throw new IOException("Invalid packet length: " + p.header.wLen);
        }
        // The body is wLen minus the header: for example, wLen 52 gives 32 bytes of JSON.
        // readString throws EOFException if the stream ends early.
        p.jsonContent = source.readString(p.header.wLen - 20, Charset.forName("utf-8"));
        return p;
    }

    @Override
    public String getBody(){
        return jsonContent;
    }

    @Override
    public void setBody(String body){
        jsonContent = body;
    }

    /**
     * Start packet builder
     */
    public static class PacketBuilder {
        private AQuotePucket packet;

        public PacketBuilder() {
            packet = new AQuotePucket();
        }

        public PacketBuilder withHeader(Header header) {
            packet.header = header;
            // Any sequence already in the supplied header is overwritten.
            packet.header.wSeq = nextSequence();
            return this;
        }

        /**
         * Creates a header if none exists and sets the start flag, then gives the packet the empty
         * body "{}", so wLen becomes 22.
         */
        public PacketBuilder withWCmd(int wCmd) {
            if (packet.header == null) {
                packet.header = new Header();
                packet.header.wSeq = nextSequence();
            }
            packet.header.bStartFlag = START_FLAG;
            packet.header.wCmd = wCmd;

            return withContent(EMPTY_CONTENT);
        }

        /**
         * Length is measured in UTF-8 bytes, not characters: three CJK characters take 9 bytes,
         * giving wLen 29.
         */
        public PacketBuilder withContent(String content) {
            if (packet.header == null) {
                throw new RuntimeException("Header must be set before content");
            }
            packet.jsonContent = content;
            packet.header.wLen = 20 + ByteString.encodeUtf8(content).size();
            return this;
        }

        public AQuotePucket build() {
            return packet;
        }
    }

    @Override
    public byte[] parse() {
        BufferedSink sink = null;
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            sink = Okio.buffer(Okio.sink(os));

            writeHeader(sink);

            if (jsonContent != null) {
                sink.write(ByteString.encodeUtf8(jsonContent));
            }

            sink.flush();

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (sink != null) {
                    sink.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        return os.toByteArray();
    }

    private void writeHeader(BufferedSink sink) throws IOException {
        sink.writeByte(this.header.bStartFlag);
        sink.writeByte(this.header.bVer);
        sink.writeByte(this.header.bEncryptFlag);
        sink.writeByte(this.header.bFrag);
        // The casts keep only the low 16 or 32 bits of each field.
        sink.writeShort((short) this.header.wLen);
        sink.writeShort((short) this.header.wCmd);
        sink.writeShort((short) this.header.wSeq);
        sink.writeShort((short) this.header.wCrc);
        sink.writeInt((int) this.header.dwSID);
        sink.writeShort((short) this.header.wTotal);
        sink.writeShort((short) this.header.wCurSeq);
    }

    @Override
    public String getPacketId() {
        // Combines command and sequence, so packets with the same command but different sequences
        // get distinct ids.
        return header.wCmd + "_" + header.wSeq;
    }

    @Override
    public boolean isHeartBeatPacket() {
        return header.wCmd == Command.HEART_HEAT.getId();
    }

    @Override
    public boolean isAuthPacket() {
        return true;
    }

    @Override
    public boolean isShouldWaitAuth() {
        return false;
    }

    @Override
    public boolean hasNextSubPacket() {
        // wCurSeq is a zero-based fragment index: with wTotal 3, indexes 0 and 1 report more
        // fragments and index 2 does not.
        return header.wTotal > 1 && header.wCurSeq < header.wTotal - 1;
    }

    @Override
    public String toString() {
        Log.d(TAG, header.wCmd + "");
        // Unknown command ids produce an empty string.
        if (Command.fromId(header.wCmd) != null) {
            return "wCmd: " + Command.fromId(header.wCmd).name() + ", packetId: " + getPacketId() + ", wSeq: " + header.wSeq + ", body: " + jsonContent;

        } else {
            return "";
        }
    }

    /**
     * Keyed only by command, unlike getPacketId, so all packets sharing a command get the same
     * key.
     */
    public String getPacketKey() {
        return String.valueOf(header.wCmd);
    }

}
