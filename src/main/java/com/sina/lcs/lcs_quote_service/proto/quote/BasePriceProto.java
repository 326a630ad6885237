/*
 * Defines the quote.BasePrice protocol buffer message, which has nine optional double fields and
 * two optional string fields, each tracked by a presence bit in bitField0_. Bytes come in through
 * the static parseFrom methods, which call PARSER, which runs the private stream constructor.
 * Values go out through writeTo and getSerializedSize, which emit only fields whose presence bit
 * is set, followed by any retained unknown fields. Builder keeps a mutable copy with its own
 * bitField0_ and copies its state into an immutable BasePrice in buildPartial. The static block at
 * the end of the outer class has to run before any descriptor or reflection lookup, because those
 * lookups read the descriptors it builds.
 */
package com.sina.lcs.lcs_quote_service.proto.quote;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Outer holder for the message type, its builder and the file-level descriptor. The private
 * constructor means the class is only ever used through its static members.
 */
public final class BasePriceProto {
    private BasePriceProto() {
    }

    /**
     * The cast picks the ExtensionRegistryLite overload at the end of the class. Without the cast,
     * overload resolution would pick this same method again and it would recurse without end. The
     * Lite overload has an empty body because the message declares no extensions.
     */
    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * Read-only view shared by BasePrice and its Builder, so callers can read fields from either
     * one. Each has method reports whether the field's presence bit is set. Each getter returns
     * the stored value, which is 0 for a double or "" for a string when the field was never set or
     * was cleared. The string fields also have a Bytes getter that returns the UTF-8 form.
     */
    public interface BasePriceOrBuilder extends MessageOrBuilder {

        /**
         * <code>optional double PriceDay5 = 1;</code>
         */
        boolean hasPriceDay5();

        /**
         * <code>optional double PriceDay5 = 1;</code>
         */
        double getPriceDay5();

        /**
         * <code>optional double PriceDay10 = 2;</code>
         */
        boolean hasPriceDay10();

        /**
         * <code>optional double PriceDay10 = 2;</code>
         */
        double getPriceDay10();

        /**
         * <code>optional double PriceDay20 = 3;</code>
         */
        boolean hasPriceDay20();

        /**
         * <code>optional double PriceDay20 = 3;</code>
         */
        double getPriceDay20();

        /**
         * <code>optional double PriceDay60 = 4;</code>
         */
        boolean hasPriceDay60();

        /**
         * <code>optional double PriceDay60 = 4;</code>
         */
        double getPriceDay60();

        /**
         * <code>optional double PriceDay120 = 5;</code>
         */
        boolean hasPriceDay120();

        /**
         * <code>optional double PriceDay120 = 5;</code>
         */
        double getPriceDay120();

        /**
         * <code>optional double PriceDay250 = 6;</code>
         */
        boolean hasPriceDay250();

        /**
         * <code>optional double PriceDay250 = 6;</code>
         */
        double getPriceDay250();

        /**
         * <code>optional double PriceYear = 7;</code>
         */
        boolean hasPriceYear();

        /**
         * <code>optional double PriceYear = 7;</code>
         */
        double getPriceYear();

        /**
         * <pre>
         * 交易所代码
         * </pre>
         * <p>
         * <code>optional string ExchangeID = 8;</code>
         */
        boolean hasExchangeID();

        /**
         * <pre>
         * 交易所代码
         * </pre>
         * <p>
         * <code>optional string ExchangeID = 8;</code>
         */
        String getExchangeID();

        /**
         * <pre>
         * 交易所代码
         * </pre>
         * <p>
         * <code>optional string ExchangeID = 8;</code>
         */
        ByteString
        getExchangeIDBytes();

        /**
         * <pre>
         * 合约代码
         * </pre>
         * <p>
         * <code>optional string InstrumentID = 9;</code>
         */
        boolean hasInstrumentID();

        /**
         * <pre>
         * 合约代码
         * </pre>
         * <p>
         * <code>optional string InstrumentID = 9;</code>
         */
        String getInstrumentID();

        /**
         * <pre>
         * 合约代码
         * </pre>
         * <p>
         * <code>optional string InstrumentID = 9;</code>
         */
        ByteString
        getInstrumentIDBytes();

        /**
         * <code>optional double PriceDay3 = 10;</code>
         */
        boolean hasPriceDay3();

        /**
         * <code>optional double PriceDay3 = 10;</code>
         */
        double getPriceDay3();

        /**
         * <code>optional double PriceDay6 = 11;</code>
         */
        boolean hasPriceDay6();

        /**
         * <code>optional double PriceDay6 = 11;</code>
         */
        double getPriceDay6();
    }

    /**
     * Protobuf type {@code quote.BasePrice}
     */
    public static final class BasePrice extends
            GeneratedMessageV3 implements
            // @@protoc_insertion_point(message_implements:quote.BasePrice)
            BasePriceOrBuilder {
        /**
         * These numbers match the field numbers in the wire format. A field's wire tag is (number
         * << 3) | wireType, so PriceDay5 with number 1 and wire type 1 (64-bit) becomes tag 9.
         * hashCode also mixes these constants into the hash so that equal values in different
         * fields hash differently.
         */
        public static final int PRICEDAY5_FIELD_NUMBER = 1;
        public static final int PRICEDAY10_FIELD_NUMBER = 2;
        public static final int PRICEDAY20_FIELD_NUMBER = 3;
        public static final int PRICEDAY60_FIELD_NUMBER = 4;
        public static final int PRICEDAY120_FIELD_NUMBER = 5;
        public static final int PRICEDAY250_FIELD_NUMBER = 6;
        public static final int PRICEYEAR_FIELD_NUMBER = 7;
        public static final int EXCHANGEID_FIELD_NUMBER = 8;
        public static final int INSTRUMENTID_FIELD_NUMBER = 9;
        public static final int PRICEDAY3_FIELD_NUMBER = 10;
        public static final int PRICEDAY6_FIELD_NUMBER = 11;
        private static final long serialVersionUID = 0L;
        /**
         * Built with the no-argument constructor, so every field has its default and bitField0_ is
         * 0. getDefaultInstance, newBuilder and the clear methods for the string fields all share
         * this one object.
         */
        private static final BasePrice DEFAULT_INSTANCE = new BasePrice();
        /**
         * Public access to this field is marked deprecated. parser() and getParserForType() return
         * the same object.
         */
        @Deprecated
        public static final Parser<BasePrice>
                PARSER = new AbstractParser<BasePrice>() {
            @Override
            public BasePrice parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                // Every parse path in this class ends here, in the stream constructor. The partial
                // form makes no initialization check, and the message has no required fields
                // anyway.
                return new BasePrice(input, extensionRegistry);
            }
        };
        // @@protoc_insertion_point(class_scope:quote.BasePrice)
        private int bitField0_;
        /**
         * The bitField0_ field just above holds one presence bit per field, in field-number order:
         * 0x1 for field 1 up to 0x400 for field 11. For example, ExchangeID is field 8 and uses
         * 0x80, which is 1 << 7. A double below keeps 0 whenever its bit is clear.
         */
        private double priceDay5_;
        private double priceDay10_;
        private double priceDay20_;
        private double priceDay60_;
        private double priceDay120_;
        private double priceDay250_;
        private double priceYear_;
        /**
         * Holds either a String or a ByteString. Parsing stores raw bytes, and the getters swap in
         * the other form on demand. The field is volatile so that a replacement written by one
         * thread is seen by other threads reading the same message.
         */
        private volatile Object exchangeID_;
        private volatile Object instrumentID_;
        private double priceDay3_;
        private double priceDay6_;
        /**
         * Caches the result of isInitialized. The value -1 means not yet computed and 1 means
         * initialized.
         */
        private byte memoizedIsInitialized = -1;

        // Use BasePrice.newBuilder() to construct.
        private BasePrice(GeneratedMessageV3.Builder<?> builder) {
            // Used only by Builder.buildPartial, which assigns every field and bitField0_ right
            // after this call.
            super(builder);
        }

        /**
         * Sets the defaults that absent fields report: 0 for each double and "" for each string.
         * The stream constructor calls this first so that fields missing from the input still hold
         * these values.
         */
        private BasePrice() {
            priceDay5_ = 0D;
            priceDay10_ = 0D;
            priceDay20_ = 0D;
            priceDay60_ = 0D;
            priceDay120_ = 0D;
            priceDay250_ = 0D;
            priceYear_ = 0D;
            exchangeID_ = "";
            instrumentID_ = "";
            priceDay3_ = 0D;
            priceDay6_ = 0D;
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tag/value pairs until the input ends, filling fields and setting their presence
         * bits. Fields this message does not declare are kept in unknownFields, so writeTo can
         * send them out again unchanged.
         */
        private BasePrice(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Collects fields with unrecognized numbers. It is built into this.unknownFields in
            // the finally block.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which is what stops the loop
                    // normally.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            // parseUnknownField stores the field in unknownFields and returns
                            // true. It returns false for an end-group tag, and the loop then stops
                            // there.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 9 is field 1 with wire type 1: (1 << 3) | 1. If the same field
                        // number appears more than once, the later value overwrites the earlier
                        // one and the bit simply stays set.
                        case 9: {
                            bitField0_ |= 0x00000001;
                            priceDay5_ = input.readDouble();
                            break;
                        }
                        case 17: {
                            bitField0_ |= 0x00000002;
                            priceDay10_ = input.readDouble();
                            break;
                        }
                        case 25: {
                            bitField0_ |= 0x00000004;
                            priceDay20_ = input.readDouble();
                            break;
                        }
                        case 33: {
                            bitField0_ |= 0x00000008;
                            priceDay60_ = input.readDouble();
                            break;
                        }
                        case 41: {
                            bitField0_ |= 0x00000010;
                            priceDay120_ = input.readDouble();
                            break;
                        }
                        case 49: {
                            bitField0_ |= 0x00000020;
                            priceDay250_ = input.readDouble();
                            break;
                        }
                        case 57: {
                            bitField0_ |= 0x00000040;
                            priceYear_ = input.readDouble();
                            break;
                        }
                        // Tag 66 is field 8 with wire type 2 (length-delimited): (8 << 3) | 2. The
                        // bytes are stored without a UTF-8 check, and getExchangeID decodes them
                        // on first use.
                        case 66: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000080;
                            exchangeID_ = bs;
                            break;
                        }
                        // Tag 74 is (9 << 3) | 2, the length-delimited InstrumentID. It is also
                        // kept as raw bytes until it is read.
                        case 74: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000100;
                            instrumentID_ = bs;
                            break;
                        }
                        // Tag 81 is (10 << 3) | 1. Fields 10 and 11 come after the string fields
                        // in number order, so their bits are 0x200 and 0x400.
                        case 81: {
                            bitField0_ |= 0x00000200;
                            priceDay3_ = input.readDouble();
                            break;
                        }
                        case 89: {
                            bitField0_ |= 0x00000400;
                            priceDay6_ = input.readDouble();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception. Builder.mergeFrom can then
                // recover every field read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is wrapped so callers see a single exception type that
                // still carries the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // This runs on success and on failure alike, so even a partial message handed out
                // through the exception has its unknown fields set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the message descriptor that the outer class's static block sets up.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return BasePriceProto.internal_static_quote_BasePrice_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // The first call binds the field names from the static block to the accessor methods
            // of BasePrice and Builder. Reflective access such as getField and setField goes
            // through this table.
            return BasePriceProto.internal_static_quote_BasePrice_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            BasePrice.class, Builder.class);
        }

        /**
         * <code>optional double PriceDay5 = 1;</code>
         */
        @Override
        public boolean hasPriceDay5() {
            // Tests this field's presence bit. For example, bitField0_ = 0x81 means PriceDay5
            // (0x1) and ExchangeID (0x80) are present and the others are not.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>optional double PriceDay5 = 1;</code>
         */
        @Override
        public double getPriceDay5() {
            // Returns 0 when the field was absent from the input. Check hasPriceDay5 to tell an
            // absent field from a real 0.
            return priceDay5_;
        }

        /**
         * <code>optional double PriceDay10 = 2;</code>
         */
        @Override
        public boolean hasPriceDay10() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>optional double PriceDay10 = 2;</code>
         */
        @Override
        public double getPriceDay10() {
            return priceDay10_;
        }

        /**
         * <code>optional double PriceDay20 = 3;</code>
         */
        @Override
        public boolean hasPriceDay20() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional double PriceDay20 = 3;</code>
         */
        @Override
        public double getPriceDay20() {
            return priceDay20_;
        }

        /**
         * <code>optional double PriceDay60 = 4;</code>
         */
        @Override
        public boolean hasPriceDay60() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional double PriceDay60 = 4;</code>
         */
        @Override
        public double getPriceDay60() {
            return priceDay60_;
        }

        /**
         * <code>optional double PriceDay120 = 5;</code>
         */
        @Override
        public boolean hasPriceDay120() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional double PriceDay120 = 5;</code>
         */
        @Override
        public double getPriceDay120() {
            return priceDay120_;
        }

        /**
         * <code>optional double PriceDay250 = 6;</code>
         */
        @Override
        public boolean hasPriceDay250() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        /**
         * <code>optional double PriceDay250 = 6;</code>
         */
        @Override
        public double getPriceDay250() {
            return priceDay250_;
        }

        /**
         * <code>optional double PriceYear = 7;</code>
         */
        @Override
        public boolean hasPriceYear() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        /**
         * <code>optional double PriceYear = 7;</code>
         */
        @Override
        public double getPriceYear() {
            return priceYear_;
        }

        /**
         * <pre>
         * 交易所代码
         * </pre>
         * <p>
         * <code>optional string ExchangeID = 8;</code>
         */
        @Override
        public boolean hasExchangeID() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        /**
         * <pre>
         * 交易所代码
         * </pre>
         * <p>
         * <code>optional string ExchangeID = 8;</code>
         */
        @Override
        public String getExchangeID() {
            // If parsing left a ByteString, it is decoded as UTF-8. The String replaces the bytes
            // only when they are valid UTF-8. Otherwise every call decodes again and returns a
            // string with replacement characters.
            Object ref = exchangeID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    exchangeID_ = s;
                }
                return s;
            }
        }

        /**
         * <pre>
         * 交易所代码
         * </pre>
         * <p>
         * <code>optional string ExchangeID = 8;</code>
         */
        @Override
        public ByteString
        getExchangeIDBytes() {
            // The reverse of getExchangeID: a cached String is encoded to UTF-8 once, and that
            // ByteString replaces it. Calls that alternate between the String and the bytes
            // therefore convert each time.
            Object ref = exchangeID_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                exchangeID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         * 合约代码
         * </pre>
         * <p>
         * <code>optional string InstrumentID = 9;</code>
         */
        @Override
        public boolean hasInstrumentID() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        /**
         * <pre>
         * 合约代码
         * </pre>
         * <p>
         * <code>optional string InstrumentID = 9;</code>
         */
        @Override
        public String getInstrumentID() {
            // Same lazy decoding as getExchangeID, applied to instrumentID_.
            Object ref = instrumentID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    instrumentID_ = s;
                }
                return s;
            }
        }

        /**
         * <pre>
         * 合约代码
         * </pre>
         * <p>
         * <code>optional string InstrumentID = 9;</code>
         */
        @Override
        public ByteString
        getInstrumentIDBytes() {
            // Same lazy encoding as getExchangeIDBytes, applied to instrumentID_.
            Object ref = instrumentID_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                instrumentID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>optional double PriceDay3 = 10;</code>
         */
        @Override
        public boolean hasPriceDay3() {
            return ((bitField0_ & 0x00000200) == 0x00000200);
        }

        /**
         * <code>optional double PriceDay3 = 10;</code>
         */
        @Override
        public double getPriceDay3() {
            return priceDay3_;
        }

        /**
         * <code>optional double PriceDay6 = 11;</code>
         */
        @Override
        public boolean hasPriceDay6() {
            return ((bitField0_ & 0x00000400) == 0x00000400);
        }

        /**
         * <code>optional double PriceDay6 = 11;</code>
         */
        @Override
        public double getPriceDay6() {
            return priceDay6_;
        }

        /**
         * The message has no required fields, so the check always passes. On the first call it
         * caches 1 and returns true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Fields are written in field-number order, and only when their presence bit is set. A
            // field set to 0 is still written, so its presence survives a round trip.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeDouble(1, priceDay5_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeDouble(2, priceDay10_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeDouble(3, priceDay20_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeDouble(4, priceDay60_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeDouble(5, priceDay120_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeDouble(6, priceDay250_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeDouble(7, priceYear_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                // writeString accepts either stored form. It writes a ByteString as it is and
                // encodes a String to UTF-8.
                GeneratedMessageV3.writeString(output, 8, exchangeID_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                GeneratedMessageV3.writeString(output, 9, instrumentID_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                output.writeDouble(10, priceDay3_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                output.writeDouble(11, priceDay6_);
            }
            // Unknown fields kept from parsing go out last, so a message read and written again
            // keeps fields this type does not declare.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // memoizedSize is -1 until the first call. The message does not change after
            // construction, so the cached size stays correct.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                // Each present double costs one tag byte plus 8 value bytes. For example,
                // PriceDay5 = 3.5 adds 9 bytes, and all eleven fields present with empty strings
                // come to 9 × 9 + 2 × 2 = 85 bytes.
                size += CodedOutputStream
                        .computeDoubleSize(1, priceDay5_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream
                        .computeDoubleSize(2, priceDay10_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream
                        .computeDoubleSize(3, priceDay20_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream
                        .computeDoubleSize(4, priceDay60_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream
                        .computeDoubleSize(5, priceDay120_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream
                        .computeDoubleSize(6, priceDay250_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream
                        .computeDoubleSize(7, priceYear_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                // A string costs a tag byte, a varint length and the UTF-8 bytes. For example,
                // ExchangeID "abc" adds 1 + 1 + 3 = 5 bytes.
                size += GeneratedMessageV3.computeStringSize(8, exchangeID_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += GeneratedMessageV3.computeStringSize(9, instrumentID_);
            }
            if (((bitField0_ & 0x00000200) == 0x00000200)) {
                size += CodedOutputStream
                        .computeDoubleSize(10, priceDay3_);
            }
            if (((bitField0_ & 0x00000400) == 0x00000400)) {
                size += CodedOutputStream
                        .computeDoubleSize(11, priceDay6_);
            }
            // This must match what writeTo emits, so the unknown fields are counted here too.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // An object of another type falls through to the superclass comparison.
            if (!(obj instanceof BasePrice)) {
                return super.equals(obj);
            }
            BasePrice other = (BasePrice) obj;

            boolean result = true;
            // Two messages differ if a field is present in one and absent in the other. Values are
            // compared only when both have the field.
            result = result && (hasPriceDay5() == other.hasPriceDay5());
            if (hasPriceDay5()) {
                // Comparing doubleToLongBits results makes NaN equal to NaN and makes 0.0 and -0.0
                // differ. This keeps equals consistent with hashCode, which hashes the same bits.
                result = result && (Double.doubleToLongBits(getPriceDay5())
                        == Double.doubleToLongBits(
                        other.getPriceDay5()));
            }
            result = result && (hasPriceDay10() == other.hasPriceDay10());
            if (hasPriceDay10()) {
                result = result && (Double.doubleToLongBits(getPriceDay10())
                        == Double.doubleToLongBits(
                        other.getPriceDay10()));
            }
            result = result && (hasPriceDay20() == other.hasPriceDay20());
            if (hasPriceDay20()) {
                result = result && (Double.doubleToLongBits(getPriceDay20())
                        == Double.doubleToLongBits(
                        other.getPriceDay20()));
            }
            result = result && (hasPriceDay60() == other.hasPriceDay60());
            if (hasPriceDay60()) {
                result = result && (Double.doubleToLongBits(getPriceDay60())
                        == Double.doubleToLongBits(
                        other.getPriceDay60()));
            }
            result = result && (hasPriceDay120() == other.hasPriceDay120());
            if (hasPriceDay120()) {
                result = result && (Double.doubleToLongBits(getPriceDay120())
                        == Double.doubleToLongBits(
                        other.getPriceDay120()));
            }
            result = result && (hasPriceDay250() == other.hasPriceDay250());
            if (hasPriceDay250()) {
                result = result && (Double.doubleToLongBits(getPriceDay250())
                        == Double.doubleToLongBits(
                        other.getPriceDay250()));
            }
            result = result && (hasPriceYear() == other.hasPriceYear());
            if (hasPriceYear()) {
                result = result && (Double.doubleToLongBits(getPriceYear())
                        == Double.doubleToLongBits(
                        other.getPriceYear()));
            }
            result = result && (hasExchangeID() == other.hasExchangeID());
            if (hasExchangeID()) {
                // Strings are compared after decoding, so a stored ByteString and a stored String
                // with the same text are equal.
                result = result && getExchangeID()
                        .equals(other.getExchangeID());
            }
            result = result && (hasInstrumentID() == other.hasInstrumentID());
            if (hasInstrumentID()) {
                result = result && getInstrumentID()
                        .equals(other.getInstrumentID());
            }
            result = result && (hasPriceDay3() == other.hasPriceDay3());
            if (hasPriceDay3()) {
                result = result && (Double.doubleToLongBits(getPriceDay3())
                        == Double.doubleToLongBits(
                        other.getPriceDay3()));
            }
            result = result && (hasPriceDay6() == other.hasPriceDay6());
            if (hasPriceDay6()) {
                result = result && (Double.doubleToLongBits(getPriceDay6())
                        == Double.doubleToLongBits(
                        other.getPriceDay6()));
            }
            // Retained unknown fields also take part, so messages that differ only in undeclared
            // fields are not equal.
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        @Override
        public int hashCode() {
            // The value 0 marks "not yet computed". A hash that really comes out as 0 is
            // recomputed on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // The hash starts at 41 and is mixed with the descriptor's hash. Each present field
            // then folds in 37 × hash + its field number and 53 × hash + its value hash, in
            // field-number order. Absent fields contribute nothing, which matches equals ignoring
            // them.
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            if (hasPriceDay5()) {
                hash = (37 * hash) + PRICEDAY5_FIELD_NUMBER;
                // Doubles are hashed through their raw bits, the same bits equals compares.
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getPriceDay5()));
            }
            if (hasPriceDay10()) {
                hash = (37 * hash) + PRICEDAY10_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getPriceDay10()));
            }
            if (hasPriceDay20()) {
                hash = (37 * hash) + PRICEDAY20_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getPriceDay20()));
            }
            if (hasPriceDay60()) {
                hash = (37 * hash) + PRICEDAY60_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getPriceDay60()));
            }
            if (hasPriceDay120()) {
                hash = (37 * hash) + PRICEDAY120_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getPriceDay120()));
            }
            if (hasPriceDay250()) {
                hash = (37 * hash) + PRICEDAY250_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getPriceDay250()));
            }
            if (hasPriceYear()) {
                hash = (37 * hash) + PRICEYEAR_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getPriceYear()));
            }
            if (hasExchangeID()) {
                hash = (37 * hash) + EXCHANGEID_FIELD_NUMBER;
                // Hashing the decoded String makes the String and ByteString forms of the same
                // text hash alike, as equals requires.
                hash = (53 * hash) + getExchangeID().hashCode();
            }
            if (hasInstrumentID()) {
                hash = (37 * hash) + INSTRUMENTID_FIELD_NUMBER;
                hash = (53 * hash) + getInstrumentID().hashCode();
            }
            if (hasPriceDay3()) {
                hash = (37 * hash) + PRICEDAY3_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getPriceDay3()));
            }
            if (hasPriceDay6()) {
                hash = (37 * hash) + PRICEDAY6_FIELD_NUMBER;
                hash = (53 * hash) + Internal.hashLong(
                        Double.doubleToLongBits(getPriceDay6()));
            }
            // Unknown fields are mixed in last, with multiplier 29.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Whole-buffer parse. It throws InvalidProtocolBufferException on malformed input, which
         * carries the partial message.
         */
        public static BasePrice parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BasePrice parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BasePrice parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BasePrice parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Stream forms go through parseWithIOException, which reports stream failures as plain
         * IOException instead of the protobuf exception type.
         */
        public static BasePrice parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static BasePrice parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * The delimited form first reads a varint byte length and then parses exactly that many
         * bytes. This allows several messages to be read one after another from a single stream.
         */
        public static BasePrice parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static BasePrice parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from an already wrapped CodedInputStream, at its current position.
         */
        public static BasePrice parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static BasePrice parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            // Returns a fresh empty builder, not one holding this message's values.
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Because the receiver is DEFAULT_INSTANCE, toBuilder takes its fast path and returns
            // an empty Builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BasePrice prototype) {
            // Starts empty and copies in every field that prototype has present.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so merging is skipped. Any other message
            // is copied field by field through mergeFrom.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // A builder with a parent reports its changes to that parent through onChanged.
            Builder builder = new Builder(parent);
            return builder;
        }

        public static BasePrice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BasePrice> parser() {
            return PARSER;
        }

        @Override
        public Parser<BasePrice> getParserForType() {
            // Returns the same shared PARSER as the static parser().
            return PARSER;
        }

        @Override
        public BasePrice getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Protobuf type {@code quote.BasePrice}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:quote.BasePrice)
                BasePriceOrBuilder {
            /**
             * The builder's own presence bits use the same bit-to-field mapping as the message's
             * bitField0_.
             */
            private int bitField0_;
            private double priceDay5_;
            private double priceDay10_;
            private double priceDay20_;
            private double priceDay60_;
            private double priceDay120_;
            private double priceDay250_;
            private double priceYear_;
            /**
             * Starts as "" so that reading before any set gives the default. It can later hold a
             * String or a ByteString, like the message field.
             */
            private Object exchangeID_ = "";
            private Object instrumentID_ = "";
            private double priceDay3_;
            private double priceDay6_;

            // Construct using com.sina.lcs.lcs_quote_service.proto.quote.BasePriceProto.BasePrice.newBuilder()
            private Builder() {
                // maybeForceBuilderInitialization has nothing to set up here, since no field is
                // itself a message.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return BasePriceProto.internal_static_quote_BasePrice_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return BasePriceProto.internal_static_quote_BasePrice_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                BasePrice.class, Builder.class);
            }

            /**
             * The branch body is empty because the message has no message-typed fields needing
             * field builders. The call does nothing for this type.
             */
            private void maybeForceBuilderInitialization() {
                if (BasePrice.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // super.clear() resets unknown fields. Each field is then put back to its default,
                // and its presence bit is cleared with an AND against the inverted mask.
                super.clear();
                priceDay5_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000001);
                priceDay10_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000002);
                priceDay20_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000004);
                priceDay60_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000008);
                priceDay120_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000010);
                priceDay250_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000020);
                priceYear_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000040);
                exchangeID_ = "";
                bitField0_ = (bitField0_ & ~0x00000080);
                instrumentID_ = "";
                bitField0_ = (bitField0_ & ~0x00000100);
                priceDay3_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000200);
                priceDay6_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000400);
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return BasePriceProto.internal_static_quote_BasePrice_descriptor;
            }

            @Override
            public BasePrice getDefaultInstanceForType() {
                return BasePrice.getDefaultInstance();
            }

            @Override
            public BasePrice build() {
                // isInitialized is always true for this type, so build never throws here and
                // returns the same result as buildPartial.
                BasePrice result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public BasePrice buildPartial() {
                // Values are copied whether or not their bit is set, while only the set bits are
                // carried into result.bitField0_. A cleared field therefore reads as its default
                // in the result.
                BasePrice result = new BasePrice(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Copies the value even when the bit is clear. This keeps result consistent
                // because clear and the clear methods reset absent values to 0.
                result.priceDay5_ = priceDay5_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.priceDay10_ = priceDay10_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.priceDay20_ = priceDay20_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.priceDay60_ = priceDay60_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.priceDay120_ = priceDay120_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.priceDay250_ = priceDay250_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.priceYear_ = priceYear_;
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                // The stored reference is copied in whichever form it has, String or ByteString,
                // without any conversion.
                result.exchangeID_ = exchangeID_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.instrumentID_ = instrumentID_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000200;
                }
                result.priceDay3_ = priceDay3_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.priceDay6_ = priceDay6_;
                // The presence bits are assigned once, after all values are copied.
                result.bitField0_ = to_bitField0_;
                // onBuilt lets the superclass know a message has been built from this builder.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                // super.clone makes a separate builder with the same field values and bits.
                return (Builder) super.clone();
            }

            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // Reflective setters route through the accessor table set up in
                // internalGetFieldAccessorTable. The result is cast to keep the Builder return
                // type.
                return (Builder) super.setField(field, value);
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                // A BasePrice takes the typed path below. Any other Message is merged by the
                // superclass through descriptors.
                if (other instanceof BasePrice) {
                    return mergeFrom((BasePrice) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(BasePrice other) {
                // Merging the default instance changes nothing, so the call returns at once.
                if (other == BasePrice.getDefaultInstance()) {
                    return this;
                }
                // Only fields present in other overwrite this builder. Absent ones leave its
                // current values alone, so merging {PriceDay5=1} into {PriceDay5=2, PriceYear=3}
                // gives {PriceDay5=1, PriceYear=3}.
                if (other.hasPriceDay5()) {
                    setPriceDay5(other.getPriceDay5());
                }
                if (other.hasPriceDay10()) {
                    setPriceDay10(other.getPriceDay10());
                }
                if (other.hasPriceDay20()) {
                    setPriceDay20(other.getPriceDay20());
                }
                if (other.hasPriceDay60()) {
                    setPriceDay60(other.getPriceDay60());
                }
                if (other.hasPriceDay120()) {
                    setPriceDay120(other.getPriceDay120());
                }
                if (other.hasPriceDay250()) {
                    setPriceDay250(other.getPriceDay250());
                }
                if (other.hasPriceYear()) {
                    setPriceYear(other.getPriceYear());
                }
                if (other.hasExchangeID()) {
                    // The string is copied in its raw stored form without a null check. A
                    // message's field always holds a String or a ByteString, so none is needed.
                    bitField0_ |= 0x00000080;
                    exchangeID_ = other.exchangeID_;
                    onChanged();
                }
                if (other.hasInstrumentID()) {
                    bitField0_ |= 0x00000100;
                    instrumentID_ = other.instrumentID_;
                    onChanged();
                }
                if (other.hasPriceDay3()) {
                    setPriceDay3(other.getPriceDay3());
                }
                if (other.hasPriceDay6()) {
                    setPriceDay6(other.getPriceDay6());
                }
                // Unknown fields from other are added to this builder's own set.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // There are no required fields, so a builder is complete in every state.
                return true;
            }

            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                BasePrice parsedMessage = null;
                try {
                    // The input is parsed into a separate message first and then merged, so each
                    // field keeps the same presence semantics as in mergeFrom(BasePrice).
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On failure, the fields parsed before the error are recovered from the
                    // exception so that the finally block can still merge them.
                    parsedMessage = (BasePrice) e.getUnfinishedMessage();
                    // The exception is rethrown as the underlying IOException when one caused it.
                    // Otherwise it is rethrown as the protobuf exception.
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        // This merges on success and on failure alike, so this builder keeps any
                        // partial data even when the call throws.
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>optional double PriceDay5 = 1;</code>
             */
            @Override
            public boolean hasPriceDay5() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>optional double PriceDay5 = 1;</code>
             */
            @Override
            public double getPriceDay5() {
                return priceDay5_;
            }

            /**
             * <code>optional double PriceDay5 = 1;</code>
             */
            public Builder setPriceDay5(double value) {
                // Setting a value also marks it present, even when the value is 0. writeTo then
                // emits it.
                bitField0_ |= 0x00000001;
                priceDay5_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay5 = 1;</code>
             */
            public Builder clearPriceDay5() {
                // Clearing drops the presence bit and puts the value back to 0, so hasPriceDay5
                // becomes false and writeTo skips the field.
                bitField0_ = (bitField0_ & ~0x00000001);
                priceDay5_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay10 = 2;</code>
             */
            @Override
            public boolean hasPriceDay10() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>optional double PriceDay10 = 2;</code>
             */
            @Override
            public double getPriceDay10() {
                return priceDay10_;
            }

            /**
             * <code>optional double PriceDay10 = 2;</code>
             */
            public Builder setPriceDay10(double value) {
                bitField0_ |= 0x00000002;
                priceDay10_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay10 = 2;</code>
             */
            public Builder clearPriceDay10() {
                bitField0_ = (bitField0_ & ~0x00000002);
                priceDay10_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay20 = 3;</code>
             */
            @Override
            public boolean hasPriceDay20() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional double PriceDay20 = 3;</code>
             */
            @Override
            public double getPriceDay20() {
                return priceDay20_;
            }

            /**
             * <code>optional double PriceDay20 = 3;</code>
             */
            public Builder setPriceDay20(double value) {
                bitField0_ |= 0x00000004;
                priceDay20_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay20 = 3;</code>
             */
            public Builder clearPriceDay20() {
                bitField0_ = (bitField0_ & ~0x00000004);
                priceDay20_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay60 = 4;</code>
             */
            @Override
            public boolean hasPriceDay60() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional double PriceDay60 = 4;</code>
             */
            @Override
            public double getPriceDay60() {
                return priceDay60_;
            }

            /**
             * <code>optional double PriceDay60 = 4;</code>
             */
            public Builder setPriceDay60(double value) {
                bitField0_ |= 0x00000008;
                priceDay60_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay60 = 4;</code>
             */
            public Builder clearPriceDay60() {
                bitField0_ = (bitField0_ & ~0x00000008);
                priceDay60_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay120 = 5;</code>
             */
            @Override
            public boolean hasPriceDay120() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            /**
             * <code>optional double PriceDay120 = 5;</code>
             */
            @Override
            public double getPriceDay120() {
                return priceDay120_;
            }

            /**
             * <code>optional double PriceDay120 = 5;</code>
             */
            public Builder setPriceDay120(double value) {
                bitField0_ |= 0x00000010;
                priceDay120_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay120 = 5;</code>
             */
            public Builder clearPriceDay120() {
                bitField0_ = (bitField0_ & ~0x00000010);
                priceDay120_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay250 = 6;</code>
             */
            @Override
            public boolean hasPriceDay250() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * <code>optional double PriceDay250 = 6;</code>
             */
            @Override
            public double getPriceDay250() {
                return priceDay250_;
            }

            /**
             * <code>optional double PriceDay250 = 6;</code>
             */
            public Builder setPriceDay250(double value) {
                bitField0_ |= 0x00000020;
                priceDay250_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay250 = 6;</code>
             */
            public Builder clearPriceDay250() {
                bitField0_ = (bitField0_ & ~0x00000020);
                priceDay250_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceYear = 7;</code>
             */
            @Override
            public boolean hasPriceYear() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            /**
             * <code>optional double PriceYear = 7;</code>
             */
            @Override
            public double getPriceYear() {
                return priceYear_;
            }

            /**
             * <code>optional double PriceYear = 7;</code>
             */
            public Builder setPriceYear(double value) {
                bitField0_ |= 0x00000040;
                priceYear_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceYear = 7;</code>
             */
            public Builder clearPriceYear() {
                bitField0_ = (bitField0_ & ~0x00000040);
                priceYear_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 交易所代码
             * </pre>
             * <p>
             * <code>optional string ExchangeID = 8;</code>
             */
            @Override
            public boolean hasExchangeID() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            /**
             * <pre>
             * 交易所代码
             * </pre>
             * <p>
             * <code>optional string ExchangeID = 8;</code>
             */
            @Override
            public String getExchangeID() {
                Object ref = exchangeID_;
                // Same lazy decoding as the message getter, with the branches in the other order.
                // Only valid UTF-8 replaces the stored bytes.
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        exchangeID_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * 交易所代码
             * </pre>
             * <p>
             * <code>optional string ExchangeID = 8;</code>
             */
            @Override
            public ByteString
            getExchangeIDBytes() {
                // Converts a stored String to its UTF-8 bytes and keeps them for later calls.
                Object ref = exchangeID_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    exchangeID_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * 交易所代码
             * </pre>
             * <p>
             * <code>optional string ExchangeID = 8;</code>
             */
            public Builder setExchangeID(
                    String value) {
                // Null is rejected before any state changes, so a failed call leaves the presence
                // bit and the value untouched.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                exchangeID_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 交易所代码
             * </pre>
             * <p>
             * <code>optional string ExchangeID = 8;</code>
             */
            public Builder clearExchangeID() {
                bitField0_ = (bitField0_ & ~0x00000080);
                // The default instance's ExchangeID is "". The field goes back to that value with
                // its bit cleared.
                exchangeID_ = getDefaultInstance().getExchangeID();
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 交易所代码
             * </pre>
             * <p>
             * <code>optional string ExchangeID = 8;</code>
             */
            public Builder setExchangeIDBytes(
                    ByteString value) {
                // The bytes are stored without a UTF-8 check. getExchangeID decodes them later and
                // keeps the bytes if they are not valid.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000080;
                exchangeID_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 合约代码
             * </pre>
             * <p>
             * <code>optional string InstrumentID = 9;</code>
             */
            @Override
            public boolean hasInstrumentID() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            /**
             * <pre>
             * 合约代码
             * </pre>
             * <p>
             * <code>optional string InstrumentID = 9;</code>
             */
            @Override
            public String getInstrumentID() {
                Object ref = instrumentID_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        instrumentID_ = s;
                    }
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             * 合约代码
             * </pre>
             * <p>
             * <code>optional string InstrumentID = 9;</code>
             */
            @Override
            public ByteString
            getInstrumentIDBytes() {
                Object ref = instrumentID_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    instrumentID_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             * 合约代码
             * </pre>
             * <p>
             * <code>optional string InstrumentID = 9;</code>
             */
            public Builder setInstrumentID(
                    String value) {
                // As with setExchangeID, null is refused before the bit or the value is touched.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                instrumentID_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 合约代码
             * </pre>
             * <p>
             * <code>optional string InstrumentID = 9;</code>
             */
            public Builder clearInstrumentID() {
                bitField0_ = (bitField0_ & ~0x00000100);
                // Resets to the default instance's value, "", and clears bit 0x100.
                instrumentID_ = getDefaultInstance().getInstrumentID();
                onChanged();
                return this;
            }

            /**
             * <pre>
             * 合约代码
             * </pre>
             * <p>
             * <code>optional string InstrumentID = 9;</code>
             */
            public Builder setInstrumentIDBytes(
                    ByteString value) {
                // Stores the bytes as given. The check for valid UTF-8 only happens when
                // getInstrumentID decodes them.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000100;
                instrumentID_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay3 = 10;</code>
             */
            @Override
            public boolean hasPriceDay3() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            /**
             * <code>optional double PriceDay3 = 10;</code>
             */
            @Override
            public double getPriceDay3() {
                return priceDay3_;
            }

            /**
             * <code>optional double PriceDay3 = 10;</code>
             */
            public Builder setPriceDay3(double value) {
                bitField0_ |= 0x00000200;
                priceDay3_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay3 = 10;</code>
             */
            public Builder clearPriceDay3() {
                bitField0_ = (bitField0_ & ~0x00000200);
                priceDay3_ = 0D;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay6 = 11;</code>
             */
            @Override
            public boolean hasPriceDay6() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            /**
             * <code>optional double PriceDay6 = 11;</code>
             */
            @Override
            public double getPriceDay6() {
                return priceDay6_;
            }

            /**
             * <code>optional double PriceDay6 = 11;</code>
             */
            public Builder setPriceDay6(double value) {
                // Field 11 uses the highest bit in use, 0x400.
                bitField0_ |= 0x00000400;
                priceDay6_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional double PriceDay6 = 11;</code>
             */
            public Builder clearPriceDay6() {
                bitField0_ = (bitField0_ & ~0x00000400);
                priceDay6_ = 0D;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Replaces this builder's unknown fields completely, unlike mergeUnknownFields
                // below, which adds to them.
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }


            // @@protoc_insertion_point(builder_scope:quote.BasePrice)
        }

    }

    /**
     * These two are assigned once in the static block below. Every getDescriptor and every
     * accessor table call in the nested classes reads them.
     */
    private static final Descriptors.Descriptor internal_static_quote_BasePrice_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable internal_static_quote_BasePrice_fieldAccessorTable;
    /**
     * Set from inside the assigner callback during the static block, not in its declaration.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // The serialized form of the file's descriptor, handed to the protobuf runtime exactly as
        // it is.
        String[] descriptorData = {
                "\n\025quote/baseprice.proto\022\005quote\"\347\001\n\tBasePr" +
                        "ice\022\021\n\tPriceDay5\030\001 \001(\001\022\022\n\nPriceDay10\030\002 \001" +
                        "(\001\022\022\n\nPriceDay20\030\003 \001(\001\022\022\n\nPriceDay60\030\004 \001" +
                        "(\001\022\023\n\013PriceDay120\030\005 \001(\001\022\023\n\013PriceDay250\030\006 " +
                        "\001(\001\022\021\n\tPriceYear\030\007 \001(\001\022\022\n\nExchangeID\030\010 \001" +
                        "(\t\022\024\n\014InstrumentID\030\t \001(\t\022\021\n\tPriceDay3\030\n " +
                        "\001(\001\022\021\n\tPriceDay6\030\013 \001(\001B<\n*com.sina.lcs.l" +
                        "cs_quote_service.proto.quoteB\016BasePricePr" +
                        "oto"
        };
        // The runtime calls this callback once it has built the FileDescriptor, which is how the
        // descriptor field gets filled.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        // Returning null tells the runtime there is no extension registry to fill,
                        // because the file declares no extensions.
                        return null;
                    }
                };
        // The empty array means the file depends on no other descriptor files. This call must
        // finish before the next statement, which reads getDescriptor().
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, assigner);
        // BasePrice is taken as index 0 of the file's message types. The nested classes read it
        // through getDescriptor().
        internal_static_quote_BasePrice_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names must follow field-number order and match the accessor method names, such as
        // getPriceDay5 and setPriceDay5. ensureFieldAccessorsInitialized later uses them to find
        // those methods by reflection.
        internal_static_quote_BasePrice_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_quote_BasePrice_descriptor,
                new String[]{"PriceDay5", "PriceDay10", "PriceDay20", "PriceDay60", "PriceDay120", "PriceDay250", "PriceYear", "ExchangeID", "InstrumentID", "PriceDay3", "PriceDay6",});
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        // Returns null if called before the static block above has run.
        return descriptor;
    }

    /**
     * Empty because the file defines no extensions. The ExtensionRegistry overload at the top
     * delegates here.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }
}
