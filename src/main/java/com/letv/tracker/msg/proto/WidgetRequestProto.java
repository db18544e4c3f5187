/*
 * Holds a request record with a required timestamp and widget id, optional start id, app id and
 * hardware type strings, and a repeated list of CommonMsg.Property entries, and converts it to and
 * from the protocol buffer wire format. Bytes come in through the static parseFrom methods, which
 * hand them to PARSER and then to the private parsing constructor; values go out through writeTo,
 * which sizes the message first with getSerializedSize. New records are assembled in the mutable
 * WidgetRequestBuilder and frozen by build or buildPartial, which copy its fields and presence
 * bits into an immutable WidgetRequest. Both classes record which fields are set in an int bit
 * mask, and keep each string as either a String or a ByteString, converting on first access. The
 * outer class's static initializer builds the schema descriptor and the reflection accessor table
 * from CommonMsgProto's descriptor, so CommonMsgProto must be loadable before any descriptor-based
 * call here works.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.UnknownFieldSet;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder for the WidgetRequest message, its builder and the static schema descriptor; it has no
 * instance state of its own.
 */
public final class WidgetRequestProto {
    /**
     * Private so the holder is never instantiated; every member that callers use is static or
     * nested.
     */
    private WidgetRequestProto() {
    }

    /**
     * The body is empty, so nothing is added to the registry; callers may still pass a registry
     * through in a uniform way.
     */
    public static void registerAllExtensions(com.google.protobuf.ExtensionRegistry registry) {
    }

    /**
     * Shared read-side type implemented by both WidgetRequest and WidgetRequestBuilder; it
     * declares no methods beyond MessageOrBuilder, so field accessors are reached through the
     * concrete classes.
     */
    public interface WidgetRequestOrBuilder
            extends MessageOrBuilder {
    }

    /**
     * Protobuf type {@code msg.WidgetRequest}
     */
    public static final class WidgetRequest extends
            GeneratedMessage implements WidgetRequestOrBuilder {
        // Use WidgetRequest.newBuilder() to construct.
        private WidgetRequest(GeneratedMessage.Builder<?> builder) {
            // Used by buildPartial; the builder then assigns the field values and bitField0_
            // directly on the new object before returning it.
            super(builder);
            // Keeps any unrecognised fields gathered by the builder so they are written back out
            // by writeTo.
            this.unknownFields = builder.getUnknownFields();
        }
        /**
         * Used only by the static block at the end of this class to create the default instance;
         * the flag is ignored, and fields get their defaults when initFields is called just after.
         */
        private WidgetRequest(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Shared empty message returned by getDefaultInstance; mergeFrom compares against it by
         * identity to skip work, and the builder's clear methods read their string defaults from
         * it.
         */
        private static final WidgetRequest defaultInstance;

        public static WidgetRequest getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public WidgetRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Fields whose tags this schema does not know, kept so that a parse followed by writeTo
         * does not lose them.
         */
        private final UnknownFieldSet unknownFields;

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until end of input and fills fields as they appear, so a field that occurs
         * twice keeps its last value while props entries are appended in wire order.
         */
        private WidgetRequest(com.google.protobuf.CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults must be in place before reading, because any field absent from the input
            // keeps the value set here.
            initFields();
            // Local flag, separate from bitField0_: its 0x10 bit records that props_ has been
            // replaced by a fresh ArrayList that the finally block must freeze.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // readTag returns 0 at the end of the input, which ends the loop; any other
                    // tag is the field number shifted left by three bits OR the wire type.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Tags not listed below are stored in unknownFields; parseUnknownField
                        // returns false for an end-group tag, which also stops reading.
                        default: {
                            if (!parseUnknownField(input, unknownFields,
                                    extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // 8 = (1 << 3) | 0: field 1, current_time, encoded as a varint.
                        case 8: {
                            bitField0_ |= 0x00000001;
                            currentTime_ = input.readUInt64();
                            break;
                        }
                        // 18 = (2 << 3) | 2: field 2, widget_id, length-delimited; the raw bytes
                        // are kept and only decoded to a String when getWidgetId is called.
                        case 18: {
                            bitField0_ |= 0x00000002;
                            widgetId_ = input.readBytes();
                            break;
                        }
                        // 26 = (3 << 3) | 2: field 3, start_id, kept as raw bytes like widget_id.
                        case 26: {
                            bitField0_ |= 0x00000004;
                            startId_ = input.readBytes();
                            break;
                        }
                        // 34 = (4 << 3) | 2: field 4, app_id, kept as raw bytes.
                        case 34: {
                            bitField0_ |= 0x00000008;
                            appId_ = input.readBytes();
                            break;
                        }
                        // 42 = (5 << 3) | 2: field 5, one props element per occurrence; the first
                        // occurrence swaps the shared empty list from initFields for a new
                        // ArrayList, so three occurrences give a list of three in wire order.
                        case 42: {
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                props_ = new ArrayList<CommonMsg.Property>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            props_.add(input.readMessage(CommonMsg.Property.PARSER, extensionRegistry));
                            break;
                        }
                        // 50 = (6 << 3) | 2: field 6, hardware_type; in the message its presence
                        // bit is 0x10, because props has no presence bit in the message.
                        case 50: {
                            bitField0_ |= 0x00000010;
                            hardwareType_ = input.readBytes();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception so a caller such as the
                // builder's mergeFrom can keep the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are wrapped so callers only see InvalidProtocolBufferException,
                // again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure, so even an unfinished message exposes an
                // unmodifiable props list and a built unknown-field set.
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    props_ = Collections.unmodifiableList(props_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Schema of this message type; it is assigned by the outer class's static initializer and
         * is null until that has run.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor;
        }

        /**
         * Table the library's reflection uses to reach the has and get methods; it is created in
         * the outer static initializer and its accessors are resolved on first use.
         */
        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return WidgetRequestProto.internal_static_msg_WidgetRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            WidgetRequest.class, WidgetRequestBuilder.class);
        }

        /**
         * Single entry point for parsing: every static parseFrom and parseDelimitedFrom below, and
         * the builder's stream mergeFrom, delegate here, and parsePartialFrom runs the parsing
         * constructor without checking required fields.
         */
        public static Parser<WidgetRequest> PARSER =
                new com.google.protobuf.AbstractParser<WidgetRequest>() {
                    @Override
                    public WidgetRequest parsePartialFrom(
                            com.google.protobuf.CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        return new WidgetRequest(input, extensionRegistry);
                    }
                };

        @Override
        public Parser<WidgetRequest> getParserForType() {
            // Returns the same PARSER the static methods use, for code that only has an instance.
            return PARSER;
        }

        /**
         * Presence bits of the message: 0x01 current_time, 0x02 widget_id, 0x04 start_id, 0x08
         * app_id, 0x10 hardware_type; props has no bit, its presence is its list size.
         */
        private int bitField0_;
        // required uint64 current_time = 1;
        public static final int CURRENT_TIME_FIELD_NUMBER = 1;
        /**
         * Stored as a signed long, so an unsigned value of 2^63 or more reads back as a negative
         * number.
         */
        private long currentTime_;

        /**
         * <code>required uint64 current_time = 1;</code>
         *
         * <pre>
         * 请求当前时间
         * </pre>
         */
        public boolean hasCurrentTime() {
            // True only when the field was read from input or set on the builder; getCurrentTime
            // returns 0 either way when it is absent.
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        /**
         * <code>required uint64 current_time = 1;</code>
         *
         * <pre>
         * 请求当前时间
         * </pre>
         */
        public long getCurrentTime() {
            return currentTime_;
        }

        // required string widget_id = 2;
        public static final int WIDGET_ID_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString; the get methods below convert between the two and
         * cache the result in this field.
         */
        private Object widgetId_;

        /**
         * <code>required string widget_id = 2;</code>
         *
         * <pre>
         * widget id
         * </pre>
         */
        public boolean hasWidgetId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        /**
         * <code>required string widget_id = 2;</code>
         *
         * <pre>
         * widget id
         * </pre>
         */
        public String getWidgetId() {
            // Decodes the stored bytes on first call and caches the String only if the bytes are
            // valid UTF-8; invalid bytes are decoded again on each call, and the original bytes
            // stay in place so writeTo emits them unchanged.
            Object ref = widgetId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    widgetId_ = s;
                }
                return s;
            }
        }

        /**
         * <code>required string widget_id = 2;</code>
         *
         * <pre>
         * widget id
         * </pre>
         */
        public com.google.protobuf.ByteString
        getWidgetIdBytes() {
            // Encodes a cached String to UTF-8 once and stores the ByteString, so repeated
            // serialisation does not re-encode; getWidgetId then decodes again on its next call.
            Object ref = widgetId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                widgetId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string start_id = 3;
        public static final int START_ID_FIELD_NUMBER = 3;
        /**
         * Same String-or-ByteString storage as widgetId_.
         */
        private Object startId_;

        /**
         * <code>optional string start_id = 3;</code>
         *
         * <pre>
         * 请求起始id
         * </pre>
         */
        public boolean hasStartId() {
            // Optional field: false means start_id was neither parsed nor set, and getStartId then
            // returns the empty string from initFields.
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        /**
         * <code>optional string start_id = 3;</code>
         *
         * <pre>
         * 请求起始id
         * </pre>
         */
        public String getStartId() {
            // Same lazy decoding as getWidgetId: the String is cached only when the bytes are
            // valid UTF-8.
            Object ref = startId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    startId_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string start_id = 3;</code>
         *
         * <pre>
         * 请求起始id
         * </pre>
         */
        public com.google.protobuf.ByteString
        getStartIdBytes() {
            // Same lazy encoding as getWidgetIdBytes; writeTo and getSerializedSize both go
            // through this method.
            Object ref = startId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                startId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // optional string app_id = 4;
        public static final int APP_ID_FIELD_NUMBER = 4;
        /**
         * Same String-or-ByteString storage as widgetId_.
         */
        private Object appId_;

        /**
         * <code>optional string app_id = 4;</code>
         *
         * <pre>
         * app id
         * </pre>
         */
        public boolean hasAppId() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        /**
         * <code>optional string app_id = 4;</code>
         *
         * <pre>
         * app id
         * </pre>
         */
        public String getAppId() {
            // Same lazy decoding as getWidgetId, applied to app_id.
            Object ref = appId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    appId_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string app_id = 4;</code>
         *
         * <pre>
         * app id
         * </pre>
         */
        public com.google.protobuf.ByteString
        getAppIdBytes() {
            // Same lazy encoding as getWidgetIdBytes, applied to app_id.
            Object ref = appId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                appId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        // repeated .msg.CommonMsg.Property props = 5;
        public static final int PROPS_FIELD_NUMBER = 5;
        /**
         * After parsing or buildPartial this is either the shared empty list from initFields or an
         * unmodifiable list, so callers cannot change a built message through it.
         */
        private List<CommonMsg.Property> props_;

        /**
         * <code>repeated .msg.CommonMsg.Property props = 5;</code>
         *
         * <pre>
         * 属性设置
         * </pre>
         */
        public List<CommonMsg.Property> getPropsList() {
            // Returns the internal list itself without copying; this is safe to share because the
            // list is unmodifiable.
            return props_;
        }

        /**
         * <code>repeated .msg.CommonMsg.Property props = 5;</code>
         *
         * <pre>
         * 属性设置
         * </pre>
         */
        public List<? extends CommonMsg.PropertyOrBuilder>
        getPropsOrBuilderList() {
            // Same list as getPropsList, typed for read-only access through the OrBuilder view.
            return props_;
        }

        /**
         * <code>repeated .msg.CommonMsg.Property props = 5;</code>
         *
         * <pre>
         * 属性设置
         * </pre>
         */
        public int getPropsCount() {
            // Zero when no props element was parsed or added; there is no separate has method for
            // a repeated field.
            return props_.size();
        }

        /**
         * <code>repeated .msg.CommonMsg.Property props = 5;</code>
         *
         * <pre>
         * 属性设置
         * </pre>
         */
        public CommonMsg.Property getProps(int index) {
            // An index outside 0 to getPropsCount() - 1 throws IndexOutOfBoundsException from
            // List.get.
            return props_.get(index);
        }

        /**
         * <code>repeated .msg.CommonMsg.Property props = 5;</code>
         *
         * <pre>
         * 属性设置
         * </pre>
         */
        public CommonMsg.PropertyOrBuilder getPropsOrBuilder(
                int index) {
            return props_.get(index);
        }

        // optional string hardware_type = 6;
        public static final int HARDWARE_TYPE_FIELD_NUMBER = 6;
        /**
         * Same String-or-ByteString storage as widgetId_.
         */
        private Object hardwareType_;

        /**
         * <code>optional string hardware_type = 6;</code>
         *
         * <pre>
         * 硬件类型
         * </pre>
         */
        public boolean hasHardwareType() {
            // Tests bit 0x10 here, while the builder tracks the same field with 0x20; buildPartial
            // moves the bit from one to the other.
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        /**
         * <code>optional string hardware_type = 6;</code>
         *
         * <pre>
         * 硬件类型
         * </pre>
         */
        public String getHardwareType() {
            // Same lazy decoding as getWidgetId, applied to hardware_type.
            Object ref = hardwareType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    hardwareType_ = s;
                }
                return s;
            }
        }

        /**
         * <code>optional string hardware_type = 6;</code>
         *
         * <pre>
         * 硬件类型
         * </pre>
         */
        public com.google.protobuf.ByteString
        getHardwareTypeBytes() {
            // Same lazy encoding as getWidgetIdBytes, applied to hardware_type.
            Object ref = hardwareType_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                hardwareType_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * Sets every field to its schema default; presence bits are not touched, so the has
         * methods stay false until parsing or the builder sets them.
         */
        private void initFields() {
            currentTime_ = 0L;
            widgetId_ = "";
            startId_ = "";
            appId_ = "";
            props_ = Collections.emptyList();
            hardwareType_ = "";
        }

        /**
         * Caches isInitialized: -1 means not yet computed, 0 false, 1 true; this is sound because
         * no method of the message changes its fields after construction.
         */
        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            // Later calls return the cached answer without walking the props list again.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized != -1) {
                return isInitialized == 1;
            }

            // current_time and widget_id are the required fields; a message without either fails
            // here even if every other field is set.
            if (!hasCurrentTime()) {
                memoizedIsInitialized = 0;
                return false;
            }
            if (!hasWidgetId()) {
                memoizedIsInitialized = 0;
                return false;
            }
            // Each nested Property must itself be initialized, so one incomplete entry makes the
            // whole request incomplete.
            for (int i = 0; i < getPropsCount(); i++) {
                if (!getProps(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws IOException {
            // Called for its side effect: it fills the size caches, including each nested
            // Property's, before any length prefix is written.
            getSerializedSize();
            // Fields go out in ascending field number, with props between app_id and
            // hardware_type, and only fields whose presence bit is set are written.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeUInt64(1, currentTime_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getWidgetIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getStartIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getAppIdBytes());
            }
            // Each element is written as its own length-delimited field 5 record; an empty list
            // writes nothing.
            for (int i = 0; i < props_.size(); i++) {
                output.writeMessage(5, props_.get(i));
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(6, getHardwareTypeBytes());
            }
            // Unrecognised fields kept from parsing are appended after the known ones.
            getUnknownFields().writeTo(output);
        }

        /**
         * Cached byte count of the encoded message, -1 until getSerializedSize first runs.
         */
        private int memoizedSerializedSize = -1;

        @Override
        public int getSerializedSize() {
            // Returns the cached size at once; computing it again would walk every nested
            // Property.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            size = 0;
            // Each present field adds its tag plus its encoded value: with current_time = 5 and
            // widget_id = "ab" the total is 2 bytes (tag and varint) plus 4 bytes (tag, length,
            // two characters), giving 6.
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeUInt64Size(1, currentTime_);
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(2, getWidgetIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(3, getStartIdBytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(4, getAppIdBytes());
            }
            // Each props element adds its tag, its length prefix and the element's own serialized
            // size.
            for (int i = 0; i < props_.size(); i++) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, props_.get(i));
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += com.google.protobuf.CodedOutputStream
                        .computeBytesSize(6, getHardwareTypeBytes());
            }
            // Unknown fields count too, so the size matches exactly what writeTo emits.
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Fixed serialization version for Java serialization of this class.
         */
        private static final long serialVersionUID = 0L;

        @Override
        protected Object writeReplace()
                throws ObjectStreamException {
            // Java serialization is routed through the superclass's replacement object rather than
            // these private fields.
            return super.writeReplace();
        }

        public static WidgetRequest parseFrom(
                com.google.protobuf.ByteString data)
                throws InvalidProtocolBufferException {
            // Parses a complete message from a ByteString; through the library parser this throws
            // InvalidProtocolBufferException when required fields are missing.
            return PARSER.parseFrom(data);
        }

        public static WidgetRequest parseFrom(
                com.google.protobuf.ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Same as above, with a registry passed through to the parsing constructor.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WidgetRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            // Parses a byte array that holds exactly one message.
            return PARSER.parseFrom(data);
        }

        public static WidgetRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Byte-array form with a registry.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WidgetRequest parseFrom(InputStream input)
                throws IOException {
            // Reads the stream to its end as one message; use parseDelimitedFrom when several
            // messages follow one another.
            return PARSER.parseFrom(input);
        }

        public static WidgetRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Stream form with a registry.
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static WidgetRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            // Reads a varint length prefix and then that many bytes, so consecutive messages can
            // share one stream; it returns null when the stream is already at its end.
            return PARSER.parseDelimitedFrom(input);
        }

        public static WidgetRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // Length-prefixed form with a registry.
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static WidgetRequest parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws IOException {
            // Reads from an existing CodedInputStream without creating a new one.
            return PARSER.parseFrom(input);
        }

        public static WidgetRequest parseFrom(
                com.google.protobuf.CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // CodedInputStream form with a registry.
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static WidgetRequestBuilder newBuilder() {
            // Starts from an empty builder with no presence bits set.
            return WidgetRequestBuilder.create();
        }

        @Override
        public WidgetRequestBuilder newBuilderForType() {
            return newBuilder();
        }

        public static WidgetRequestBuilder newBuilder(WidgetRequest prototype) {
            // Copies every set field of the prototype into a fresh builder; the prototype itself
            // is left unchanged.
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public WidgetRequestBuilder toBuilder() {
            // Returns a builder preloaded with this message's values, to be edited and rebuilt.
            return newBuilder(this);
        }

        @Override
        protected WidgetRequestBuilder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            // Builder tied to a parent so that changes made here notify the parent through
            // onChanged.
            WidgetRequestBuilder builder = new WidgetRequestBuilder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code msg.WidgetRequest}
         */
        public static final class WidgetRequestBuilder extends
                GeneratedMessage.Builder<WidgetRequestBuilder>
                implements WidgetRequestOrBuilder {
            /**
             * WidgetRequestBuilder is the mutable side of the message: setters flip presence bits,
             * props uses a copy-on-write list or a RepeatedFieldBuilder, and build or buildPartial
             * produce an immutable WidgetRequest; this static method returns the same descriptor
             * as the message's.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor;
            }

            /**
             * Same accessor table as the message's, keyed with the builder class so reflection can
             * also set values.
             */
            @Override
            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return WidgetRequestProto.internal_static_msg_WidgetRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                WidgetRequest.class, WidgetRequestBuilder.class);
            }

            // Construct using WidgetRequest.newBuilder()
            private WidgetRequestBuilder() {
                super();
                // Switches props to field-builder mode at construction only when the library-wide
                // flag asks for it.
                maybeForceBuilderInitialization();
            }

            private WidgetRequestBuilder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // When the flag is false, props stays a plain list until getPropsBuilder,
                // addPropsBuilder or getPropsBuilderList is called.
                if (WidgetRequest
                        .alwaysUseFieldBuilders) {
                    getPropsFieldBuilder();
                }
            }

            private static WidgetRequestBuilder create() {
                // Sole creator used by newBuilder and clone.
                return new WidgetRequestBuilder();
            }

            @Override
            public WidgetRequestBuilder clear() {
                // Each field goes back to its default and its presence bit is cleared;
                // hardware_type uses bit 0x20 here, not the message's 0x10.
                super.clear();
                currentTime_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000001);
                widgetId_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                startId_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                appId_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                // Depending on which props storage is active, either the plain list is reset or
                // the field builder is emptied.
                if (propsBuilder_ == null) {
                    props_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    propsBuilder_.clear();
                }
                hardwareType_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            @Override
            public WidgetRequestBuilder clone() {
                // buildPartial freezes the current props list and clears the builder's mutable
                // bit, so the clone and this builder share that list until one of them edits it
                // and ensurePropsIsMutable copies it.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return WidgetRequestProto.internal_static_msg_WidgetRequest_descriptor;
            }

            @Override
            public WidgetRequest getDefaultInstanceForType() {
                return WidgetRequest.getDefaultInstance();
            }

            @Override
            public WidgetRequest build() {
                // Throws UninitializedMessageException when current_time or widget_id is unset or
                // a Property is incomplete; use buildPartial to skip this check.
                WidgetRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public WidgetRequest buildPartial() {
                // Makes a message without checking required fields, then copies every value and
                // translates the builder's presence bits into the message's layout.
                WidgetRequest result = new WidgetRequest(this);
                // Example: builder bits 0x23 (current_time, widget_id, hardware_type) become
                // message bits 0x13, since 0x20 maps to 0x10 and 0x04, 0x08 and the props bit 0x10
                // are not set.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                // Values are copied whether or not their bit is set; the bits alone decide
                // presence, and unset fields still hold their defaults.
                result.currentTime_ = currentTime_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.widgetId_ = widgetId_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.startId_ = startId_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.appId_ = appId_;
                // The plain list is handed over frozen, and the mutable bit is cleared so the next
                // edit here copies it instead of changing the built message.
                if (propsBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                        props_ = Collections.unmodifiableList(props_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.props_ = props_;
                } else {
                    // In field-builder mode the builder produces its own list of built Property
                    // messages.
                    result.props_ = propsBuilder_.build();
                }
                // The builder's 0x20 bit for hardware_type becomes 0x10 in the message.
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.hardwareType_ = hardwareType_;
                result.bitField0_ = to_bitField0_;
                // Tells the base class a message was built, so later edits trigger change
                // notification again.
                onBuilt();
                return result;
            }

            @Override
            public WidgetRequestBuilder mergeFrom(Message other) {
                // A WidgetRequest is merged field by field below; any other message type falls
                // back to the superclass's descriptor-based merge.
                if (other instanceof WidgetRequest) {
                    return mergeFrom((WidgetRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public WidgetRequestBuilder mergeFrom(WidgetRequest other) {
                // Merging the shared default instance would change nothing, so it returns at once.
                if (other == WidgetRequest.getDefaultInstance()) return this;
                // Singular fields are overwritten only when they are set in other; fields other
                // lacks keep this builder's values.
                if (other.hasCurrentTime()) {
                    setCurrentTime(other.getCurrentTime());
                }
                if (other.hasWidgetId()) {
                    bitField0_ |= 0x00000002;
                    // Copies the stored reference, String or ByteString, without decoding, so
                    // merging costs no conversion.
                    widgetId_ = other.widgetId_;
                    onChanged();
                }
                if (other.hasStartId()) {
                    bitField0_ |= 0x00000004;
                    startId_ = other.startId_;
                    onChanged();
                }
                if (other.hasAppId()) {
                    bitField0_ |= 0x00000008;
                    appId_ = other.appId_;
                    onChanged();
                }
                // props is appended rather than replaced: with 2 entries here and 3 in other, the
                // result has 5, in that order.
                if (propsBuilder_ == null) {
                    if (!other.props_.isEmpty()) {
                        if (props_.isEmpty()) {
                            // When this builder has no entries, it shares other's unmodifiable
                            // list, with the mutable bit cleared so a later add copies it first.
                            props_ = other.props_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensurePropsIsMutable();
                            props_.addAll(other.props_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.props_.isEmpty()) {
                        // An empty field builder is discarded in favour of sharing other's list,
                        // and is only recreated when the library-wide flag asks for field
                        // builders.
                        if (propsBuilder_.isEmpty()) {
                            propsBuilder_.dispose();
                            propsBuilder_ = null;
                            props_ = other.props_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            propsBuilder_ =
                                    WidgetRequest.alwaysUseFieldBuilders ?
                                            getPropsFieldBuilder() : null;
                        } else {
                            propsBuilder_.addAllMessages(other.props_);
                        }
                    }
                }
                if (other.hasHardwareType()) {
                    bitField0_ |= 0x00000020;
                    hardwareType_ = other.hardwareType_;
                    onChanged();
                }
                // Unknown fields from other are merged into this builder's set.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // Same checks as the message's isInitialized, but not cached, because the builder
                // can still change after each call.
                if (!hasCurrentTime()) {

                    return false;
                }
                if (!hasWidgetId()) {

                    return false;
                }
                for (int i = 0; i < getPropsCount(); i++) {
                    if (!getProps(i).isInitialized()) {

                        return false;
                    }
                }
                return true;
            }

            @Override
            public WidgetRequestBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                WidgetRequest parsedMessage = null;
                try {
                    // Parses into a separate message first and then merges it, so fields already
                    // set here are overwritten only by fields present in the input.
                    parsedMessage = WidgetRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // On a parse error the partial message is still merged by the finally block,
                    // so this builder keeps the fields read before the failure, and then the error
                    // is rethrown.
                    parsedMessage = (WidgetRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder presence bits: 0x01 to 0x08 as in the message, 0x10 meaning props_ is a
             * private mutable ArrayList, 0x20 hardware_type.
             */
            private int bitField0_;

            // required uint64 current_time = 1;
            private long currentTime_;

            /**
             * <code>required uint64 current_time = 1;</code>
             *
             * <pre>
             * 请求当前时间
             * </pre>
             */
            public boolean hasCurrentTime() {
                // Reflects only setCurrentTime, clearCurrentTime, mergeFrom and clear; a value of
                // 0 set explicitly still counts as present.
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            /**
             * <code>required uint64 current_time = 1;</code>
             *
             * <pre>
             * 请求当前时间
             * </pre>
             */
            public long getCurrentTime() {
                return currentTime_;
            }

            /**
             * <code>required uint64 current_time = 1;</code>
             *
             * <pre>
             * 请求当前时间
             * </pre>
             */
            public WidgetRequestBuilder setCurrentTime(long value) {
                // Any long is accepted; a negative value is written as the corresponding unsigned
                // 64-bit varint.
                bitField0_ |= 0x00000001;
                currentTime_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>required uint64 current_time = 1;</code>
             *
             * <pre>
             * 请求当前时间
             * </pre>
             */
            public WidgetRequestBuilder clearCurrentTime() {
                // Clears presence and resets the value to 0, so build will fail until the field is
                // set again.
                bitField0_ = (bitField0_ & ~0x00000001);
                currentTime_ = 0L;
                onChanged();
                return this;
            }

            // required string widget_id = 2;
            private Object widgetId_ = "";

            /**
             * <code>required string widget_id = 2;</code>
             *
             * <pre>
             * widget id
             * </pre>
             */
            public boolean hasWidgetId() {
                // True after setWidgetId, setWidgetIdBytes or a merge that carried the field, even
                // when the value is the empty string.
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            /**
             * <code>required string widget_id = 2;</code>
             *
             * <pre>
             * widget id
             * </pre>
             */
            public String getWidgetId() {
                // Unlike the message's getter, this caches the decoded String even when the bytes
                // are not valid UTF-8, so a later getWidgetIdBytes re-encodes that decoded text.
                Object ref = widgetId_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    widgetId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>required string widget_id = 2;</code>
             *
             * <pre>
             * widget id
             * </pre>
             */
            public com.google.protobuf.ByteString
            getWidgetIdBytes() {
                // Encodes a cached String once and keeps the ByteString for later serialisation.
                Object ref = widgetId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    widgetId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>required string widget_id = 2;</code>
             *
             * <pre>
             * widget id
             * </pre>
             */
            public WidgetRequestBuilder setWidgetId(
                    String value) {
                // null is rejected with a NullPointerException; an empty string is accepted and
                // still marks the required field as present.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                widgetId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>required string widget_id = 2;</code>
             *
             * <pre>
             * widget id
             * </pre>
             */
            public WidgetRequestBuilder clearWidgetId() {
                // Takes the default from the shared default instance, which is the empty string
                // set by initFields.
                bitField0_ = (bitField0_ & ~0x00000002);
                widgetId_ = getDefaultInstance().getWidgetId();
                onChanged();
                return this;
            }

            /**
             * <code>required string widget_id = 2;</code>
             *
             * <pre>
             * widget id
             * </pre>
             */
            public WidgetRequestBuilder setWidgetIdBytes(
                    com.google.protobuf.ByteString value) {
                // Stores the bytes without checking that they are UTF-8; they are only decoded
                // when getWidgetId is called.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                widgetId_ = value;
                onChanged();
                return this;
            }

            // optional string start_id = 3;
            private Object startId_ = "";

            /**
             * <code>optional string start_id = 3;</code>
             *
             * <pre>
             * 请求起始id
             * </pre>
             */
            public boolean hasStartId() {
                // Optional field; hasStartId distinguishes an unset value from one explicitly set
                // to the empty string.
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            /**
             * <code>optional string start_id = 3;</code>
             *
             * <pre>
             * 请求起始id
             * </pre>
             */
            public String getStartId() {
                // Same unconditional decode-and-cache as the builder's getWidgetId.
                Object ref = startId_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    startId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string start_id = 3;</code>
             *
             * <pre>
             * 请求起始id
             * </pre>
             */
            public com.google.protobuf.ByteString
            getStartIdBytes() {
                // Same encode-and-cache as the builder's getWidgetIdBytes.
                Object ref = startId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    startId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>optional string start_id = 3;</code>
             *
             * <pre>
             * 请求起始id
             * </pre>
             */
            public WidgetRequestBuilder setStartId(
                    String value) {
                // Rejects null; any other string, including the empty one, sets bit 0x04.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                startId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string start_id = 3;</code>
             *
             * <pre>
             * 请求起始id
             * </pre>
             */
            public WidgetRequestBuilder clearStartId() {
                // Resets to the default instance's empty string and clears bit 0x04.
                bitField0_ = (bitField0_ & ~0x00000004);
                startId_ = getDefaultInstance().getStartId();
                onChanged();
                return this;
            }

            /**
             * <code>optional string start_id = 3;</code>
             *
             * <pre>
             * 请求起始id
             * </pre>
             */
            public WidgetRequestBuilder setStartIdBytes(
                    com.google.protobuf.ByteString value) {
                // Stores raw bytes without validation; they are decoded on the first getStartId.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                startId_ = value;
                onChanged();
                return this;
            }

            // optional string app_id = 4;
            private Object appId_ = "";

            /**
             * <code>optional string app_id = 4;</code>
             *
             * <pre>
             * app id
             * </pre>
             */
            public boolean hasAppId() {
                // Optional field tracked with bit 0x08.
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            /**
             * <code>optional string app_id = 4;</code>
             *
             * <pre>
             * app id
             * </pre>
             */
            public String getAppId() {
                // Same unconditional decode-and-cache as the builder's getWidgetId.
                Object ref = appId_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    appId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string app_id = 4;</code>
             *
             * <pre>
             * app id
             * </pre>
             */
            public com.google.protobuf.ByteString
            getAppIdBytes() {
                // Same encode-and-cache as the builder's getWidgetIdBytes.
                Object ref = appId_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    appId_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>optional string app_id = 4;</code>
             *
             * <pre>
             * app id
             * </pre>
             */
            public WidgetRequestBuilder setAppId(
                    String value) {
                // Rejects null; any other string sets bit 0x08.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                appId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string app_id = 4;</code>
             *
             * <pre>
             * app id
             * </pre>
             */
            public WidgetRequestBuilder clearAppId() {
                // Resets to the default instance's empty string and clears bit 0x08.
                bitField0_ = (bitField0_ & ~0x00000008);
                appId_ = getDefaultInstance().getAppId();
                onChanged();
                return this;
            }

            /**
             * <code>optional string app_id = 4;</code>
             *
             * <pre>
             * app id
             * </pre>
             */
            public WidgetRequestBuilder setAppIdBytes(
                    com.google.protobuf.ByteString value) {
                // Stores raw bytes without validation; they are decoded on the first getAppId.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                appId_ = value;
                onChanged();
                return this;
            }

            // repeated .msg.CommonMsg.Property props = 5;
            private List<CommonMsg.Property> props_ =
                    Collections.emptyList();

            /**
             * Copy-on-write: the list may be the shared empty list or one shared with a built or
             * merged message, so it is copied into a private ArrayList before the first change,
             * and bit 0x10 makes later changes skip the copy.
             */
            private void ensurePropsIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    props_ = new ArrayList<CommonMsg.Property>(props_);
                    bitField0_ |= 0x00000010;
                }
            }

            /**
             * Stays null until a nested Property builder is requested; once set, props_ is null
             * and every props method must go through this object.
             */
            private RepeatedFieldBuilder<
                    CommonMsg.Property, CommonMsg.Property.PropertyBuilder, CommonMsg.PropertyOrBuilder> propsBuilder_;

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public List<CommonMsg.Property> getPropsList() {
                // Read-only view in plain-list mode, so callers cannot bypass
                // ensurePropsIsMutable.
                if (propsBuilder_ == null) {
                    return Collections.unmodifiableList(props_);
                } else {
                    return propsBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public int getPropsCount() {
                // Counts through whichever storage is active, since props_ is null in
                // field-builder mode.
                if (propsBuilder_ == null) {
                    return props_.size();
                } else {
                    return propsBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public CommonMsg.Property getProps(int index) {
                // An index outside the current range throws from the underlying list or field
                // builder.
                if (propsBuilder_ == null) {
                    return props_.get(index);
                } else {
                    return propsBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public WidgetRequestBuilder setProps(
                    int index, CommonMsg.Property value) {
                // Replaces an existing element; the index must already exist, because List.set
                // does not grow the list.
                if (propsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePropsIsMutable();
                    props_.set(index, value);
                    onChanged();
                } else {
                    propsBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public WidgetRequestBuilder setProps(
                    int index, CommonMsg.Property.PropertyBuilder builderForValue) {
                // The given builder is built right away, so later edits to builderForValue do not
                // reach this list.
                if (propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    props_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    propsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public WidgetRequestBuilder addProps(CommonMsg.Property value) {
                // Appends to the end, copying a shared list first via ensurePropsIsMutable.
                if (propsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePropsIsMutable();
                    props_.add(value);
                    onChanged();
                } else {
                    propsBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public WidgetRequestBuilder addProps(
                    int index, CommonMsg.Property value) {
                // Inserts at index and shifts later elements up; index may equal the current count
                // to append.
                if (propsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensurePropsIsMutable();
                    props_.add(index, value);
                    onChanged();
                } else {
                    propsBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public WidgetRequestBuilder addProps(
                    CommonMsg.Property.PropertyBuilder builderForValue) {
                // Builds the element immediately and appends the snapshot.
                if (propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    props_.add(builderForValue.build());
                    onChanged();
                } else {
                    propsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public WidgetRequestBuilder addProps(
                    int index, CommonMsg.Property.PropertyBuilder builderForValue) {
                // Builds the element immediately and inserts it at index.
                if (propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    props_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    propsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public WidgetRequestBuilder addAllProps(
                    Iterable<? extends CommonMsg.Property> values) {
                // Appends every element of values in iteration order after making the list
                // private.
                if (propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    GeneratedMessage.Builder.addAll(values, props_);
                    onChanged();
                } else {
                    propsBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public WidgetRequestBuilder clearProps() {
                // Puts back the shared empty list and clears the mutable bit, so the next add
                // allocates a new list.
                if (propsBuilder_ == null) {
                    props_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                    onChanged();
                } else {
                    propsBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public WidgetRequestBuilder removeProps(int index) {
                // Removes one element and shifts later ones down; the list is copied first if it
                // is shared.
                if (propsBuilder_ == null) {
                    ensurePropsIsMutable();
                    props_.remove(index);
                    onChanged();
                } else {
                    propsBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public CommonMsg.Property.PropertyBuilder getPropsBuilder(
                    int index) {
                // Switches props into field-builder mode and returns a live builder for the
                // element at index; edits through it show up in the next build.
                return getPropsFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public CommonMsg.PropertyOrBuilder getPropsOrBuilder(
                    int index) {
                // Returns the stored message in list mode or a message-or-builder view in
                // field-builder mode.
                if (propsBuilder_ == null) {
                    return props_.get(index);
                } else {
                    return propsBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public List<? extends CommonMsg.PropertyOrBuilder>
            getPropsOrBuilderList() {
                // Read-only list in either mode.
                if (propsBuilder_ != null) {
                    return propsBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(props_);
                }
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public CommonMsg.Property.PropertyBuilder addPropsBuilder() {
                // Appends a default Property and returns its live builder, switching props into
                // field-builder mode.
                return getPropsFieldBuilder().addBuilder(
                        CommonMsg.Property.getDefaultInstance());
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public CommonMsg.Property.PropertyBuilder addPropsBuilder(
                    int index) {
                // Inserts a default Property at index and returns its live builder.
                return getPropsFieldBuilder().addBuilder(
                        index, CommonMsg.Property.getDefaultInstance());
            }

            /**
             * <code>repeated .msg.CommonMsg.Property props = 5;</code>
             *
             * <pre>
             * 属性设置
             * </pre>
             */
            public List<CommonMsg.Property.PropertyBuilder>
            getPropsBuilderList() {
                // Live builders for every element, forcing field-builder mode.
                return getPropsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<
                    CommonMsg.Property, CommonMsg.Property.PropertyBuilder, CommonMsg.PropertyOrBuilder>
            getPropsFieldBuilder() {
                // The switch happens once: the current list and whether it is already private are
                // handed to the new field builder, which then owns them.
                if (propsBuilder_ == null) {
                    propsBuilder_ = new RepeatedFieldBuilder<
                            CommonMsg.Property, CommonMsg.Property.PropertyBuilder, CommonMsg.PropertyOrBuilder>(
                            props_,
                            ((bitField0_ & 0x00000010) == 0x00000010),
                            getParentForChildren(),
                            isClean());
                    // props_ is nulled so no code keeps editing a list the field builder now owns;
                    // every props method checks propsBuilder_ before touching props_.
                    props_ = null;
                }
                return propsBuilder_;
            }

            // optional string hardware_type = 6;
            private Object hardwareType_ = "";

            /**
             * <code>optional string hardware_type = 6;</code>
             *
             * <pre>
             * 硬件类型
             * </pre>
             */
            public boolean hasHardwareType() {
                // Uses bit 0x20 because 0x10 is taken by the props mutable flag in this builder.
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            /**
             * <code>optional string hardware_type = 6;</code>
             *
             * <pre>
             * 硬件类型
             * </pre>
             */
            public String getHardwareType() {
                // Same unconditional decode-and-cache as the builder's getWidgetId.
                Object ref = hardwareType_;
                if (!(ref instanceof String)) {
                    String s = ((com.google.protobuf.ByteString) ref)
                            .toStringUtf8();
                    hardwareType_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string hardware_type = 6;</code>
             *
             * <pre>
             * 硬件类型
             * </pre>
             */
            public com.google.protobuf.ByteString
            getHardwareTypeBytes() {
                // Same encode-and-cache as the builder's getWidgetIdBytes.
                Object ref = hardwareType_;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b =
                            com.google.protobuf.ByteString.copyFromUtf8(
                                    (String) ref);
                    hardwareType_ = b;
                    return b;
                } else {
                    return (com.google.protobuf.ByteString) ref;
                }
            }

            /**
             * <code>optional string hardware_type = 6;</code>
             *
             * <pre>
             * 硬件类型
             * </pre>
             */
            public WidgetRequestBuilder setHardwareType(
                    String value) {
                // Rejects null; any other string sets bit 0x20, which buildPartial maps to the
                // message's 0x10.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                hardwareType_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string hardware_type = 6;</code>
             *
             * <pre>
             * 硬件类型
             * </pre>
             */
            public WidgetRequestBuilder clearHardwareType() {
                // Resets to the default instance's empty string and clears bit 0x20.
                bitField0_ = (bitField0_ & ~0x00000020);
                hardwareType_ = getDefaultInstance().getHardwareType();
                onChanged();
                return this;
            }

            /**
             * <code>optional string hardware_type = 6;</code>
             *
             * <pre>
             * 硬件类型
             * </pre>
             */
            public WidgetRequestBuilder setHardwareTypeBytes(
                    com.google.protobuf.ByteString value) {
                // Stores raw bytes without validation; they are decoded on the first
                // getHardwareType.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                hardwareType_ = value;
                onChanged();
                return this;
            }
        }

        static {
            // Created with the no-init constructor, which leaves fields unset, so initFields is
            // needed to give the default instance its empty strings and empty list.
            defaultInstance = new WidgetRequest(true);
            defaultInstance.initFields();
        }
    }

    /**
     * Schema of the whole file, set once by the assigner in the static block below.
     */
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Descriptor of the one message type in the file, shared by the message and the builder.
     */
    private static Descriptors.Descriptor
            internal_static_msg_WidgetRequest_descriptor;
    /**
     * Reflection table built together with the descriptor and resolved lazily by
     * ensureFieldAccessorsInitialized.
     */
    private static
    GeneratedMessage.FieldAccessorTable
            internal_static_msg_WidgetRequest_fieldAccessorTable;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        // Returns null if called before this class's static initializer has finished.
        return descriptor;
    }

    static {
        // Serialized schema of the file, split into string pieces; the escape sequences are binary
        // data and must stay byte-for-byte intact for the descriptor to build.
        String[] descriptorData = {
                "\n\023WidgetRequest.proto\022\003msg\032\017CommonMsg.pr" +
                "oto\"\231\001\n\rWidgetRequest\022\024\n\014current_time\030\001 " +
                "\002(\004\022\021\n\twidget_id\030\002 \002(\t\022\020\n\010start_id\030\003 \001(\t" +
                "\022\016\n\006app_id\030\004 \001(\t\022&\n\005props\030\005 \003(\0132\027.msg.Co" +
                "mmonMsg.Property\022\025\n\rhardware_type\030\006 \001(\tB" +
                "0\n\032com.letv.tracker.msg.protoB\022WidgetReq" +
                "uestProto"
        };
        // Callback run once the file descriptor is built; it stores the root and derives the
        // message descriptor and accessor table from it.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        // Index 0 is valid because this file declares a single message type.
                        internal_static_msg_WidgetRequest_descriptor =
                                getDescriptor().getMessageTypes().get(0);
                        // Names are matched to descriptor fields by position and expanded into
                        // accessor names such as getCurrentTime and hasCurrentTime, so their order
                        // must follow the field order.
                        internal_static_msg_WidgetRequest_fieldAccessorTable = new
                                GeneratedMessage.FieldAccessorTable(
                                internal_static_msg_WidgetRequest_descriptor,
                                new String[] { "CurrentTime", "WidgetId", "StartId", "AppId", "Props", "HardwareType", });
                        // Returning null means no extension registry needs to be filled for this
                        // file.
                        return null;
                    }
                };
        // Builds the descriptor from the serialized data and resolves the reference to
        // CommonMsgProto's descriptor, which loads that class first if needed.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                com.letv.tracker.msg.proto.CommonMsgProto.getDescriptor(),
                        }, assigner);
    }
}
