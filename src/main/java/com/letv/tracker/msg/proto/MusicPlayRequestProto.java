/*
 * Defines an immutable protocol buffer message and a mutable Builder for it. The message has a
 * required unsigned 64-bit timestamp, two required strings, ten optional strings, an optional
 * unsigned 32-bit number, and two repeated lists of Property and Action messages from
 * CommonMsgProto. The outer class's static block parses an embedded file descriptor together with
 * CommonMsgProto's, then publishes the descriptor and reflection table that both classes read.
 * Bytes come in through PARSER, whose tag-reading constructor fills the fields and presence bits,
 * and go out through writeTo, sized in advance by getSerializedSize. Callers set fields on a
 * Builder and call build, which checks the three required fields and every nested entry before
 * buildPartial copies the values into a new message.
 */
package com.letv.tracker.msg.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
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
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Action;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.ActionOrBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Owns the static descriptor state shared by the message and its builder; the private constructor
 * below keeps it from being instantiated.
 */
public final class MusicPlayRequestProto {

	/**
	 * Descriptor of the message type, taken as the first message type of the parsed file inside
	 * the assigner callback; the message, builder and accessor table all read it from here.
	 */
	private static Descriptors.Descriptor internal_static_msg_MusicPlayRequest_descriptor;

	/**
	 * Reflection table that pairs the sixteen accessor names with get, set and has methods; it is
	 * built in the assigner and bound to the concrete classes on first use by
	 * ensureFieldAccessorsInitialized.
	 */
	private static GeneratedMessage.FieldAccessorTable internal_static_msg_MusicPlayRequest_fieldAccessorTable;

	/**
	 * File descriptor stored by the assigner callback; getDescriptor returns null until the static
	 * block has run to completion.
	 */
	private static Descriptors.FileDescriptor descriptor;

	static {
		// Serialized file descriptor, split across string literals only to keep each literal
		// short; it is parsed byte for byte, so a malformed edit makes this static initializer
		// fail and the class unusable.
		String[] descriptorData = { "\n\026MusicPlayRequest.proto\022\003msg\032\017CommonMsg.proto\"\344\002\n\020MusicPlayRequest\022\024\n\fcurrent_time\030\001 \002(\004\022\020\n\bstart_id\030\002 \002(\t\022\017\n\007play_id\030\003 \002(\t\022\016\n\006app_id\030\004 \001(\t\022\021\n\twidget_id\030\005 \001(\t\022\017\n\007song"
				+ "_id\030\006 \001(\t\022\020\n\balbum_id\030\007 \001(\t\022\022\n\nstation_id\030\b \001(\t\022\023\n\013pre_play_id\030\t \001(\t\022\016\n\006length\030\n \001(\r\022\022\n\nbit_stream\030\013 \001(\t\022\f\n\004from\030\f \001(\t\022\017\n\007network\030\r"
				+ " \001(\t\022&\n\005props\030\016 \003(\0132\027.msg.CommonMsg.Property\022&\n\007actions\030\017 \003(\0132\025.msg.CommonMsg.Action\022\025\n\rhardware_type\030\020 \001(\tB3\n\032com.letv.tracker.msg.protoB\025MusicPlayReques"
				+ "tProto" };
		// Callback run after the descriptor bytes are parsed and linked to their dependency; it
		// publishes the results into the static fields above, so those fields are valid only after
		// this block finishes.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
				descriptor = root;
				// getDescriptor here reads the descriptor field assigned on the previous line, so
				// these two statements must stay in this order.
				internal_static_msg_MusicPlayRequest_descriptor = getDescriptor()
						.getMessageTypes().get(0);
				// The name list must follow the descriptor's field order, current time first and
				// hardware type last, because the table pairs each name with a field by position.
				internal_static_msg_MusicPlayRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_msg_MusicPlayRequest_descriptor,
						new String[] { "CurrentTime", "StartId", "PlayId",
								"AppId", "WidgetId", "SongId", "AlbumId",
								"StationId", "PrePlayId", "Length",
								"BitStream", "From", "Network", "Props",
								"Actions", "HardwareType" });

				// Returning null tells the library that no extensions need registering for this
				// file.
				return null;
			}
		};
		// CommonMsgProto's descriptor is passed as a dependency because the repeated props and
		// actions fields use its Property and Action types; calling its getDescriptor also forces
		// that class to initialize before this file is linked.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { CommonMsgProto
				.getDescriptor() }, assigner);
	}

	private MusicPlayRequestProto() {
	}

	/**
	 * The body is empty, so any registry passed in is left unchanged.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Returns the file descriptor stored by the assigner in the static block above.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * Immutable once constructed: fields are set only by the parsing constructor or by
	 * Builder.buildPartial, and afterwards the getters only swap a string field between its String
	 * and ByteString forms.
	 */
	public static final class MusicPlayRequest extends GeneratedMessage
			implements MusicPlayRequestProto.MusicPlayRequestOrBuilder {

		private static final long serialVersionUID = 0L;

		/**
		 * Presence bits for the message: 0x1 for current time through 0x1000 for network follow
		 * field numbers 1 to 13, then 0x2000 marks hardware type, because the two repeated fields
		 * need no presence bit.
		 */
		private int bitField0_;

		public static final int CURRENT_TIME_FIELD_NUMBER = 1;

		/**
		 * Unsigned 64-bit value held in a signed long; values of 2^63 and above read back negative
		 * but keep the same bits on the wire.
		 */
		private long currentTime_;

		public static final int START_ID_FIELD_NUMBER = 2;

		/**
		 * Each string field holds either a String or a ByteString; parsing stores the raw
		 * ByteString, and the getters convert between the two forms on demand.
		 */
		private Object startId_;

		public static final int PLAY_ID_FIELD_NUMBER = 3;

		private Object playId_;

		public static final int APP_ID_FIELD_NUMBER = 4;

		private Object appId_;

		public static final int WIDGET_ID_FIELD_NUMBER = 5;

		private Object widgetId_;

		public static final int SONG_ID_FIELD_NUMBER = 6;

		private Object songId_;

		public static final int ALBUM_ID_FIELD_NUMBER = 7;

		private Object albumId_;

		public static final int STATION_ID_FIELD_NUMBER = 8;

		private Object stationId_;

		public static final int PRE_PLAY_ID_FIELD_NUMBER = 9;

		private Object prePlayId_;

		public static final int LENGTH_FIELD_NUMBER = 10;

		/**
		 * Unsigned 32-bit value held in an int; for example, a wire value of 4294967295 reads back
		 * as -1.
		 */
		private int length_;

		public static final int BIT_STREAM_FIELD_NUMBER = 11;

		private Object bitStream_;

		public static final int FROM_FIELD_NUMBER = 12;

		private Object from_;

		public static final int NETWORK_FIELD_NUMBER = 13;

		private Object network_;

		public static final int PROPS_FIELD_NUMBER = 14;

		/**
		 * Once construction ends this is either Collections.emptyList or an unmodifiable wrapper,
		 * so the getters can return it directly without copying.
		 */
		private List<Property> props_;

		public static final int ACTIONS_FIELD_NUMBER = 15;

		private List<Action> actions_;

		public static final int HARDWARE_TYPE_FIELD_NUMBER = 16;

		private Object hardwareType_;

		/**
		 * Holds fields whose tags the parsing switch does not handle; writeTo emits them again, so
		 * unknown data survives a parse and serialize round trip.
		 */
		private final UnknownFieldSet unknownFields;

		/**
		 * Every static parseFrom overload delegates here; parsePartialFrom builds the message
		 * without checking required fields, and the library's parseFrom methods then check
		 * isInitialized and throw when the check fails.
		 */
		public static Parser<MusicPlayRequest> PARSER = new AbstractParser<MusicPlayRequest>() {

			public MusicPlayRequest parsePartialFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
				return new MusicPlayRequest(input, extensionRegistry);
			}
		};

		/**
		 * Shared instance with every field at its initFields value and no presence bits set;
		 * mergeFrom compares against it by identity as a shortcut, and the builder's clear methods
		 * read their defaults from it.
		 */
		private static final MusicPlayRequest defaultInstance;

		static {
			// The noInit constructor skips field setup, so initFields must follow here, or the
			// string fields would stay null.
			defaultInstance = new MusicPlayRequest(true);
			defaultInstance.initFields();
		}

		/**
		 * Used only by buildPartial, which assigns field values and presence bits after this
		 * returns; the memo fields start at -1, meaning not yet computed.
		 */
		private MusicPlayRequest(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.memoizedIsInitialized = (byte) -1;
			this.memoizedSerializedSize = -1;
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only for the default instance; unknown fields are the library's empty set.
		 */
		private MusicPlayRequest(boolean noInit) {
			this.memoizedIsInitialized = (byte) -1;
			this.memoizedSerializedSize = -1;
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public static MusicPlayRequest getDefaultInstance() {
			return defaultInstance;
		}

		public MusicPlayRequest getDefaultInstanceForType() {
			return defaultInstance;
		}

		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		/**
		 * Parses one message from the stream: initFields first gives absent fields their defaults,
		 * then the loop reads tags until the input ends, setting one presence bit for each scalar
		 * field it reads.
		 */
		private MusicPlayRequest(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			this.memoizedIsInitialized = (byte) -1;
			this.memoizedSerializedSize = -1;
			initFields();
			// Local bits 0x2000 and 0x4000 record whether props_ and actions_ have already been
			// replaced by a growable ArrayList; they are separate from bitField0_, where 0x2000
			// means hardware type.
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet
					.newBuilder();
			try {
				boolean done = false;

				while (!done) {
					// A tag is the field number times 8 plus the wire type, so 8 is field 1 as a
					// varint, 18 is field 2 length-delimited, and 130 is field 16
					// length-delimited.
					int tag = input.readTag();
					switch (tag) {
					// readTag returns 0 at the end of the input, which ends the loop.
					case 0:
						done = true;
						break;
					default:
						// parseUnknownField stores the field in unknownFields and returns false
						// only for an end-group tag, which also ends this message.
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					// A scalar tag seen twice overwrites the earlier value, so the last occurrence
					// wins.
					case 8:
						this.bitField0_ |= 1;
						this.currentTime_ = input.readUInt64();
						break;
					case 18:
						this.bitField0_ |= 2;
						// The raw bytes are stored without a UTF-8 check; conversion to a String
						// waits for getStartId.
						this.startId_ = input.readBytes();
						break;
					case 26:
						this.bitField0_ |= 4;
						this.playId_ = input.readBytes();
						break;
					case 34:
						this.bitField0_ |= 8;
						this.appId_ = input.readBytes();
						break;
					case 42:
						this.bitField0_ |= 16;
						this.widgetId_ = input.readBytes();
						break;
					case 50:
						this.bitField0_ |= 32;
						this.songId_ = input.readBytes();
						break;
					case 58:
						this.bitField0_ |= 64;
						this.albumId_ = input.readBytes();
						break;
					case 66:
						this.bitField0_ |= 128;
						this.stationId_ = input.readBytes();
						break;
					case 74:
						this.bitField0_ |= 256;
						this.prePlayId_ = input.readBytes();
						break;
					case 80:
						this.bitField0_ |= 512;
						this.length_ = input.readUInt32();
						break;
					case 90:
						this.bitField0_ |= 1024;
						this.bitStream_ = input.readBytes();
						break;
					case 98:
						this.bitField0_ |= 2048;
						this.from_ = input.readBytes();
						break;
					case 106:
						this.bitField0_ |= 4096;
						this.network_ = input.readBytes();
						break;
					case 114:
						// The first props entry swaps the shared empty list for a new ArrayList;
						// each later entry is appended to that same list.
						if ((mutable_bitField0_ & 0x2000) != 8192) {
							this.props_ = new ArrayList<Property>();
							mutable_bitField0_ |= 8192;
						}
						this.props_.add(input.readMessage(Property.PARSER,
								extensionRegistry));
						break;
					case 122:
						// Same replacement for actions, tracked by local bit 0x4000.
						if ((mutable_bitField0_ & 0x4000) != 16384) {
							this.actions_ = new ArrayList<Action>();
							mutable_bitField0_ |= 16384;
						}
						this.actions_.add(input.readMessage(Action.PARSER,
								extensionRegistry));
						break;
					case 130:
						// Presence bit 0x2000 of the message, not the builder's 0x8000.
						this.bitField0_ |= 8192;
						this.hardwareType_ = input.readBytes();
					}
				}
			} catch (InvalidProtocolBufferException e1) {
				// The partly filled message is attached to the exception so callers such as
				// Builder.mergeFrom can recover what was read before the error.
				throw e1.setUnfinishedMessage(this);
			} catch (IOException e) {
				// Other I/O failures are rewrapped, so callers of the parser see a single
				// exception type with the partial message attached.
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				// Runs on success and failure alike, so even an unfinished message exposes
				// read-only lists and a built unknown-field set.
				if ((mutable_bitField0_ & 0x2000) == 8192) {
					this.props_ = Collections.unmodifiableList(this.props_);
				}
				if ((mutable_bitField0_ & 0x4000) == 16384) {
					this.actions_ = Collections.unmodifiableList(this.actions_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor() {
			return MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_descriptor;
		}

		/**
		 * ensureFieldAccessorsInitialized resolves the reflection methods against both classes on
		 * first use and returns the same table on later calls.
		 */
		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_fieldAccessorTable
					.ensureFieldAccessorsInitialized(MusicPlayRequest.class,
							Builder.class);
		}

		public Parser<MusicPlayRequest> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence is tracked apart from the value, so an explicitly set current time of 0 reports
		 * true, while the unset default 0 reports false.
		 */
		public boolean hasCurrentTime() {
			return (this.bitField0_ & 0x1) == 1;
		}

		public long getCurrentTime() {
			return this.currentTime_;
		}

		public boolean hasStartId() {
			return (this.bitField0_ & 0x2) == 2;
		}

		/**
		 * Decodes the stored bytes as UTF-8 but caches the String only when the bytes are valid
		 * UTF-8; invalid bytes stay as a ByteString, so writeTo emits them unchanged, and each
		 * call decodes them again.
		 */
		public String getStartId() {
			Object ref = this.startId_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.startId_ = s;
			}
			return s;
		}

		/**
		 * Encodes the String once and caches the ByteString form, so writeTo and getSerializedSize
		 * do not encode the same String twice.
		 */
		public ByteString getStartIdBytes() {
			Object ref = this.startId_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);

				this.startId_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public boolean hasPlayId() {
			// Bit 0x4 is the third presence bit, matching field number 3.
			return (this.bitField0_ & 0x4) == 4;
		}

		public String getPlayId() {
			Object ref = this.playId_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.playId_ = s;
			}
			return s;
		}

		public ByteString getPlayIdBytes() {
			Object ref = this.playId_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);

				this.playId_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public boolean hasAppId() {
			// Optional field: bit 0x8 is set only if field 4 was read or copied in.
			return (this.bitField0_ & 0x8) == 8;
		}

		public String getAppId() {
			Object ref = this.appId_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.appId_ = s;
			}
			return s;
		}

		public ByteString getAppIdBytes() {
			Object ref = this.appId_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);

				this.appId_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public boolean hasWidgetId() {
			return (this.bitField0_ & 0x10) == 16;
		}

		public String getWidgetId() {
			Object ref = this.widgetId_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.widgetId_ = s;
			}
			return s;
		}

		public ByteString getWidgetIdBytes() {
			Object ref = this.widgetId_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);

				this.widgetId_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public boolean hasSongId() {
			return (this.bitField0_ & 0x20) == 32;
		}

		public String getSongId() {
			Object ref = this.songId_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.songId_ = s;
			}
			return s;
		}

		public ByteString getSongIdBytes() {
			Object ref = this.songId_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);

				this.songId_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public boolean hasAlbumId() {
			return (this.bitField0_ & 0x40) == 64;
		}

		public String getAlbumId() {
			Object ref = this.albumId_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.albumId_ = s;
			}
			return s;
		}

		public ByteString getAlbumIdBytes() {
			Object ref = this.albumId_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);

				this.albumId_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public boolean hasStationId() {
			return (this.bitField0_ & 0x80) == 128;
		}

		public String getStationId() {
			Object ref = this.stationId_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.stationId_ = s;
			}
			return s;
		}

		public ByteString getStationIdBytes() {
			Object ref = this.stationId_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);

				this.stationId_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public boolean hasPrePlayId() {
			return (this.bitField0_ & 0x100) == 256;
		}

		public String getPrePlayId() {
			Object ref = this.prePlayId_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.prePlayId_ = s;
			}
			return s;
		}

		public ByteString getPrePlayIdBytes() {
			Object ref = this.prePlayId_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);

				this.prePlayId_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public boolean hasLength() {
			// Bit 0x200 for field 10, the only unsigned 32-bit field.
			return (this.bitField0_ & 0x200) == 512;
		}

		public int getLength() {
			return this.length_;
		}

		public boolean hasBitStream() {
			return (this.bitField0_ & 0x400) == 1024;
		}

		public String getBitStream() {
			Object ref = this.bitStream_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.bitStream_ = s;
			}
			return s;
		}

		public ByteString getBitStreamBytes() {
			Object ref = this.bitStream_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);

				this.bitStream_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public boolean hasFrom() {
			return (this.bitField0_ & 0x800) == 2048;
		}

		public String getFrom() {
			Object ref = this.from_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.from_ = s;
			}
			return s;
		}

		public ByteString getFromBytes() {
			Object ref = this.from_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);

				this.from_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		public boolean hasNetwork() {
			return (this.bitField0_ & 0x1000) == 4096;
		}

		public String getNetwork() {
			Object ref = this.network_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.network_ = s;
			}
			return s;
		}

		public ByteString getNetworkBytes() {
			Object ref = this.network_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);

				this.network_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		/**
		 * Returns the internal list itself; it is unmodifiable, so callers cannot change the
		 * message through it.
		 */
		public List<Property> getPropsList() {
			return this.props_;
		}

		public List<? extends PropertyOrBuilder> getPropsOrBuilderList() {
			return this.props_;
		}

		public int getPropsCount() {
			return this.props_.size();
		}

		/**
		 * Throws IndexOutOfBoundsException for an index outside 0 to getPropsCount() minus 1.
		 */
		public Property getProps(int index) {
			return this.props_.get(index);
		}

		public PropertyOrBuilder getPropsOrBuilder(int index) {
			return this.props_.get(index);
		}

		/**
		 * Same sharing as getPropsList: the unmodifiable internal list is returned directly.
		 */
		public List<Action> getActionsList() {
			return this.actions_;
		}

		public List<? extends ActionOrBuilder> getActionsOrBuilderList() {
			return this.actions_;
		}

		public int getActionsCount() {
			return this.actions_.size();
		}

		public Action getActions(int index) {
			return this.actions_.get(index);
		}

		public ActionOrBuilder getActionsOrBuilder(int index) {
			return this.actions_.get(index);
		}

		/**
		 * Hardware type uses bit 0x2000 here although it is field 16; the builder keeps the same
		 * field in 0x8000.
		 */
		public boolean hasHardwareType() {
			return (this.bitField0_ & 0x2000) == 8192;
		}

		public String getHardwareType() {
			Object ref = this.hardwareType_;
			if ((ref instanceof String)) {
				return (String) ref;
			}
			ByteString bs = (ByteString) ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.hardwareType_ = s;
			}
			return s;
		}

		public ByteString getHardwareTypeBytes() {
			Object ref = this.hardwareType_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String) ref);

				this.hardwareType_ = b;
				return b;
			}
			return (ByteString) ref;
		}

		/**
		 * Defaults shared by the parsing constructor and the default instance: zero numbers, empty
		 * strings and shared immutable empty lists.
		 */
		private void initFields() {
			this.currentTime_ = 0L;
			this.startId_ = "";
			this.playId_ = "";
			this.appId_ = "";
			this.widgetId_ = "";
			this.songId_ = "";
			this.albumId_ = "";
			this.stationId_ = "";
			this.prePlayId_ = "";
			this.length_ = 0;
			this.bitStream_ = "";
			this.from_ = "";
			this.network_ = "";
			this.props_ = Collections.emptyList();
			this.actions_ = Collections.emptyList();
			this.hardwareType_ = "";
		}

		/**
		 * Caches the result of isInitialized: -1 not yet checked, 0 a required part is missing, 1
		 * complete; caching works because the message never changes after construction.
		 */
		private byte memoizedIsInitialized = -1;

		/**
		 * Requires current time, start id and play id, and also every nested Property and Action
		 * to be initialized; for example, a message with only current time and start id set
		 * returns false and caches 0.
		 */
		public final boolean isInitialized() {
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;
			if (!(hasCurrentTime())) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (!(hasStartId())) {
				this.memoizedIsInitialized = 0;
				return false;
			}

			if (!(hasPlayId())) {
				this.memoizedIsInitialized = 0;
				return false;
			}

			for (int i = 0; i < getPropsCount(); i++) {
				if (!(getProps(i).isInitialized())) {
					this.memoizedIsInitialized = 0;
					return false;
				}
			}
			for (int i = 0; i < getActionsCount(); i++) {
				if (!(getActions(i).isInitialized())) {
					this.memoizedIsInitialized = 0;
					return false;
				}
			}
			this.memoizedIsInitialized = 1;
			return true;
		}

		/**
		 * Fields are written in field-number order, so props and actions (fields 14 and 15) come
		 * before hardware type (field 16); unset optional fields are skipped by their presence
		 * bit.
		 */
		public void writeTo(
				CodedOutputStream output) throws IOException {
			// Computing the size first memoizes the nested message sizes, which writeMessage needs
			// when it writes each length prefix.
			getSerializedSize();
			if ((this.bitField0_ & 0x1) == 1) {
				output.writeUInt64(1, this.currentTime_);
			}
			if ((this.bitField0_ & 0x2) == 2) {
				output.writeBytes(2, getStartIdBytes());
			}
			if ((this.bitField0_ & 0x4) == 4) {
				output.writeBytes(3, getPlayIdBytes());
			}
			if ((this.bitField0_ & 0x8) == 8) {
				output.writeBytes(4, getAppIdBytes());
			}
			if ((this.bitField0_ & 0x10) == 16) {
				output.writeBytes(5, getWidgetIdBytes());
			}
			if ((this.bitField0_ & 0x20) == 32) {
				output.writeBytes(6, getSongIdBytes());
			}
			if ((this.bitField0_ & 0x40) == 64) {
				output.writeBytes(7, getAlbumIdBytes());
			}
			if ((this.bitField0_ & 0x80) == 128) {
				output.writeBytes(8, getStationIdBytes());
			}
			if ((this.bitField0_ & 0x100) == 256) {
				output.writeBytes(9, getPrePlayIdBytes());
			}
			if ((this.bitField0_ & 0x200) == 512) {
				output.writeUInt32(10, this.length_);
			}
			if ((this.bitField0_ & 0x400) == 1024) {
				output.writeBytes(11, getBitStreamBytes());
			}
			if ((this.bitField0_ & 0x800) == 2048) {
				output.writeBytes(12, getFromBytes());
			}
			if ((this.bitField0_ & 0x1000) == 4096) {
				output.writeBytes(13, getNetworkBytes());
			}
			// Each entry is written as its own field 14 record; an empty list writes nothing.
			for (int i = 0; i < this.props_.size(); i++) {
				output.writeMessage(14, this.props_.get(i));
			}

			for (int i = 0; i < this.actions_.size(); i++) {
				output.writeMessage(15, this.actions_.get(i));
			}

			if ((this.bitField0_ & 0x2000) == 8192) {
				output.writeBytes(16, getHardwareTypeBytes());
			}
			// Unknown fields captured while parsing go last, unchanged.
			getUnknownFields().writeTo(output);
		}

		private int memoizedSerializedSize = -1;

		/**
		 * Memoized because the message is immutable. Worked size: a current time of 300 costs 1
		 * tag byte plus 2 varint bytes, and a start id of "abc" costs 1 tag byte, 1 length byte
		 * and 3 data bytes, 8 bytes for the two.
		 */
		public int getSerializedSize() {
			int size = this.memoizedSerializedSize;
			if (size != -1)
				return size;
			size = 0;
			if ((this.bitField0_ & 0x1) == 1) {
				size += CodedOutputStream.computeUInt64Size(1,
						this.currentTime_);
			}
			if ((this.bitField0_ & 0x2) == 2) {
				size += CodedOutputStream.computeBytesSize(2,
						getStartIdBytes());
			}
			if ((this.bitField0_ & 0x4) == 4) {
				size += CodedOutputStream.computeBytesSize(3,
						getPlayIdBytes());
			}
			if ((this.bitField0_ & 0x8) == 8) {
				size += CodedOutputStream.computeBytesSize(4, getAppIdBytes());
			}

			if ((this.bitField0_ & 0x10) == 16) {
				size += CodedOutputStream.computeBytesSize(5,
						getWidgetIdBytes());
			}
			if ((this.bitField0_ & 0x20) == 32) {
				size += CodedOutputStream.computeBytesSize(6,
						getSongIdBytes());
			}
			if ((this.bitField0_ & 0x40) == 64) {
				size += CodedOutputStream.computeBytesSize(7,
						getAlbumIdBytes());
			}
			if ((this.bitField0_ & 0x80) == 128) {
				size += CodedOutputStream.computeBytesSize(8,
						getStationIdBytes());
			}
			if ((this.bitField0_ & 0x100) == 256) {
				size += CodedOutputStream.computeBytesSize(9,
						getPrePlayIdBytes());
			}
			if ((this.bitField0_ & 0x200) == 512) {
				size += CodedOutputStream.computeUInt32Size(10, this.length_);
			}

			if ((this.bitField0_ & 0x400) == 1024) {
				size += CodedOutputStream.computeBytesSize(11,
						getBitStreamBytes());
			}
			if ((this.bitField0_ & 0x800) == 2048) {
				size += CodedOutputStream.computeBytesSize(12, getFromBytes());
			}
			if ((this.bitField0_ & 0x1000) == 4096) {
				size += CodedOutputStream.computeBytesSize(13,
						getNetworkBytes());
			}
			for (int i = 0; i < this.props_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(14,
						this.props_.get(i));
			}

			for (int i = 0; i < this.actions_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(15,
						this.actions_.get(i));
			}

			// Field 16's tag value 130 is above 127, so the tag alone takes 2 bytes, one more than
			// the tags of fields 1 to 15.
			if ((this.bitField0_ & 0x2000) == 8192) {
				size += CodedOutputStream.computeBytesSize(16,
						getHardwareTypeBytes());
			}
			// Unknown fields add their own encoded size unchanged.
			size += getUnknownFields().getSerializedSize();
			this.memoizedSerializedSize = size;
			return size;
		}

		/**
		 * Delegates to the library's serialization replacement, which stores the message as its
		 * protobuf bytes when the object is Java-serialized.
		 */
		protected Object writeReplace()
				throws ObjectStreamException {
			return super.writeReplace();
		}

		/**
		 * The parseFrom overloads differ only in input type; each throws
		 * InvalidProtocolBufferException when the bytes are malformed or a required field is
		 * missing.
		 */
		public static MusicPlayRequest parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static MusicPlayRequest parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static MusicPlayRequest parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static MusicPlayRequest parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static MusicPlayRequest parseFrom(
				InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static MusicPlayRequest parseFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		/**
		 * Reads a varint length prefix, then exactly that many bytes, so several messages can
		 * share one stream; returns null if the stream is already at its end.
		 */
		public static MusicPlayRequest parseDelimitedFrom(
				InputStream input) throws IOException {
			return PARSER.parseDelimitedFrom(input);
		}

		public static MusicPlayRequest parseDelimitedFrom(
				InputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseDelimitedFrom(input,
					extensionRegistry);
		}

		public static MusicPlayRequest parseFrom(
				CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static MusicPlayRequest parseFrom(
				CodedInputStream input, ExtensionRegistryLite extensionRegistry)
				throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			return Builder.create();
		}

		public Builder newBuilderForType() {
			return newBuilder();
		}

		/**
		 * Starts from a fresh builder and merges the prototype, so each field set in the prototype
		 * is also set in the builder.
		 */
		public static Builder newBuilder(
				MusicPlayRequest prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public Builder toBuilder() {
			return newBuilder(this);
		}

		/**
		 * Creates a builder tied to a parent builder, used when this message is edited inside an
		 * enclosing builder so that changes propagate upward.
		 */
		protected Builder newBuilderForType(
				GeneratedMessage.BuilderParent parent) {
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Mutable counterpart of the message: setters record presence in bitField0_, and
		 * buildPartial copies values into a new message. Its bit layout differs from the
		 * message's: 0x2000 and 0x4000 mark props_ and actions_ as private mutable copies, and
		 * 0x8000 marks hardware type.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder> implements
				MusicPlayRequestProto.MusicPlayRequestOrBuilder {

			private int bitField0_;

			private long currentTime_;

			private Object startId_;

			private Object playId_;

			private Object appId_;

			private Object widgetId_;

			private Object songId_;

			private Object albumId_;

			private Object stationId_;

			private Object prePlayId_;

			private int length_;

			private Object bitStream_;

			private Object from_;

			private Object network_;

			private List<Property> props_;

			/**
			 * Once created, the repeated-field builder owns the props entries and props_ becomes
			 * null, so each list method checks which of the two is live.
			 */
			private RepeatedFieldBuilder<Property, Property.PropertyBuilder, PropertyOrBuilder> propsBuilder_;

			private List<Action> actions_;

			/**
			 * Owns the actions entries once created, in the same way propsBuilder_ does for props.
			 */
			private RepeatedFieldBuilder<Action, Action.ActionBuilder, ActionOrBuilder> actionsBuilder_;

			private Object hardwareType_;

			public static final Descriptors.Descriptor getDescriptor() {
				return MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_descriptor;
			}

			protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_fieldAccessorTable
						.ensureFieldAccessorsInitialized(
								MusicPlayRequest.class, Builder.class);
			}

			/**
			 * Strings start empty and lists start as the shared empty list; the numeric fields
			 * rely on Java's zero defaults.
			 */
			private Builder() {
				this.startId_ = "";
				this.playId_ = "";
				this.appId_ = "";
				this.widgetId_ = "";
				this.songId_ = "";
				this.albumId_ = "";
				this.stationId_ = "";
				this.prePlayId_ = "";
				this.bitStream_ = "";
				this.from_ = "";
				this.network_ = "";
				this.props_ = Collections.emptyList();
				this.actions_ = Collections.emptyList();
				this.hardwareType_ = "";

				maybeForceBuilderInitialization();
			}

			private Builder(
					GeneratedMessage.BuilderParent parent) {
				// Registers the parent so the library can notify it when this builder changes.
				super(parent);
				this.startId_ = "";
				this.playId_ = "";
				this.appId_ = "";
				this.widgetId_ = "";
				this.songId_ = "";
				this.albumId_ = "";
				this.stationId_ = "";
				this.prePlayId_ = "";
				this.bitStream_ = "";
				this.from_ = "";
				this.network_ = "";
				this.props_ = Collections.emptyList();
				this.actions_ = Collections.emptyList();
				this.hardwareType_ = "";

				maybeForceBuilderInitialization();
			}

			/**
			 * When the library's alwaysUseFieldBuilders flag is set, both repeated-field builders
			 * are created at once instead of on first nested-builder access.
			 */
			private void maybeForceBuilderInitialization() {
				if (GeneratedMessage.alwaysUseFieldBuilders) {
					getPropsFieldBuilder();
					getActionsFieldBuilder();
				}
			}

			private static Builder create() {
				return new Builder();
			}

			/**
			 * Resets every field and its presence bit; each mask is the complement of one bit, so
			 * -2 clears 0x1 and -32769 clears 0x8000. When a field builder exists, its own clear
			 * is used instead, so it keeps owning the entries.
			 */
			public Builder clear() {
				super.clear();
				this.currentTime_ = 0L;
				this.bitField0_ &= -2;
				this.startId_ = "";
				this.bitField0_ &= -3;
				this.playId_ = "";
				this.bitField0_ &= -5;
				this.appId_ = "";
				this.bitField0_ &= -9;
				this.widgetId_ = "";
				this.bitField0_ &= -17;
				this.songId_ = "";
				this.bitField0_ &= -33;
				this.albumId_ = "";
				this.bitField0_ &= -65;
				this.stationId_ = "";
				this.bitField0_ &= -129;
				this.prePlayId_ = "";
				this.bitField0_ &= -257;
				this.length_ = 0;
				this.bitField0_ &= -513;
				this.bitStream_ = "";
				this.bitField0_ &= -1025;
				this.from_ = "";
				this.bitField0_ &= -2049;
				this.network_ = "";
				this.bitField0_ &= -4097;
				if (this.propsBuilder_ == null) {
					this.props_ = Collections.emptyList();
					this.bitField0_ &= -8193;
				} else {
					this.propsBuilder_.clear();
				}
				if (this.actionsBuilder_ == null) {
					this.actions_ = Collections.emptyList();
					this.bitField0_ &= -16385;
				} else {
					this.actionsBuilder_.clear();
				}
				this.hardwareType_ = "";
				this.bitField0_ &= -32769;
				return this;
			}

			/**
			 * Copies through buildPartial, so a builder that is still missing required fields can
			 * be cloned without throwing.
			 */
			public Builder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType() {
				return MusicPlayRequestProto.internal_static_msg_MusicPlayRequest_descriptor;
			}

			public MusicPlayRequest getDefaultInstanceForType() {
				return MusicPlayRequest.getDefaultInstance();
			}

			/**
			 * Throws the library's UninitializedMessageException when isInitialized fails, for
			 * example when play id was never set.
			 */
			public MusicPlayRequest build() {
				MusicPlayRequest result = buildPartial();
				if (!(result.isInitialized())) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			/**
			 * Values are copied unconditionally, but presence bits only when they are set, so an
			 * unset field carries its default value into the message without being reported as
			 * present.
			 */
			public MusicPlayRequest buildPartial() {
				MusicPlayRequest result = new MusicPlayRequest(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x1) == 1) {
					to_bitField0_ |= 1;
				}
				result.currentTime_ = this.currentTime_;
				if ((from_bitField0_ & 0x2) == 2) {
					to_bitField0_ |= 2;
				}
				result.startId_ = this.startId_;
				if ((from_bitField0_ & 0x4) == 4) {
					to_bitField0_ |= 4;
				}
				result.playId_ = this.playId_;
				if ((from_bitField0_ & 0x8) == 8) {
					to_bitField0_ |= 8;
				}
				result.appId_ = this.appId_;
				if ((from_bitField0_ & 0x10) == 16) {
					to_bitField0_ |= 16;
				}
				result.widgetId_ = this.widgetId_;
				if ((from_bitField0_ & 0x20) == 32) {
					to_bitField0_ |= 32;
				}
				result.songId_ = this.songId_;
				if ((from_bitField0_ & 0x40) == 64) {
					to_bitField0_ |= 64;
				}
				result.albumId_ = this.albumId_;
				if ((from_bitField0_ & 0x80) == 128) {
					to_bitField0_ |= 128;
				}
				result.stationId_ = this.stationId_;
				if ((from_bitField0_ & 0x100) == 256) {
					to_bitField0_ |= 256;
				}
				result.prePlayId_ = this.prePlayId_;
				if ((from_bitField0_ & 0x200) == 512) {
					to_bitField0_ |= 512;
				}
				result.length_ = this.length_;
				if ((from_bitField0_ & 0x400) == 1024) {
					to_bitField0_ |= 1024;
				}
				result.bitStream_ = this.bitStream_;
				if ((from_bitField0_ & 0x800) == 2048) {
					to_bitField0_ |= 2048;
				}
				result.from_ = this.from_;
				if ((from_bitField0_ & 0x1000) == 4096) {
					to_bitField0_ |= 4096;
				}
				result.network_ = this.network_;
				// The list is frozen and its mutable bit dropped, so the message and the builder
				// can share it; the builder's next edit copies it first in ensurePropsIsMutable.
				if (this.propsBuilder_ == null) {
					if ((this.bitField0_ & 0x2000) == 8192) {
						this.props_ = Collections
								.unmodifiableList(this.props_);
						this.bitField0_ &= -8193;
					}
					result.props_ = this.props_;
				} else {
					// The field builder produces its own immutable list of built entries.
					result.props_ = this.propsBuilder_.build();
				}
				// Same freeze-and-share step for actions, using bit 0x4000.
				if (this.actionsBuilder_ == null) {
					if ((this.bitField0_ & 0x4000) == 16384) {
						this.actions_ = Collections
								.unmodifiableList(this.actions_);
						this.bitField0_ &= -16385;
					}
					result.actions_ = this.actions_;
				} else {
					result.actions_ = this.actionsBuilder_.build();
				}
				// the builder keeps hardware_type in bit 0x8000, the message in bit 0x2000
				if ((from_bitField0_ & 0x8000) == 32768) {
					to_bitField0_ |= 8192;
				}
				result.hardwareType_ = this.hardwareType_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			/**
			 * Messages of any other type fall back to the library's reflection-based merge.
			 */
			public Builder mergeFrom(Message other) {
				if (other instanceof MusicPlayRequest) {
					return mergeFrom((MusicPlayRequest) other);
				}
				super.mergeFrom(other);
				return this;
			}

			/**
			 * Scalar fields set in other overwrite this builder's values; repeated entries are
			 * appended after the existing ones. Merging the default instance returns at once,
			 * leaving the builder unchanged.
			 */
			public Builder mergeFrom(
					MusicPlayRequest other) {
				if (other == MusicPlayRequest.getDefaultInstance()) {
					return this;
				}
				if (other.hasCurrentTime()) {
					// Goes through setCurrentTime, so the presence bit and change notification are
					// handled there.
					setCurrentTime(other.getCurrentTime());
				}
				if (other.hasStartId()) {
					this.bitField0_ |= 2;
					// Copies the stored object directly, String or ByteString, without converting
					// it.
					this.startId_ = other.startId_;
					onChanged();
				}
				if (other.hasPlayId()) {
					this.bitField0_ |= 4;
					this.playId_ = other.playId_;
					onChanged();
				}
				if (other.hasAppId()) {
					this.bitField0_ |= 8;
					this.appId_ = other.appId_;
					onChanged();
				}
				if (other.hasWidgetId()) {
					this.bitField0_ |= 16;
					this.widgetId_ = other.widgetId_;
					onChanged();
				}
				if (other.hasSongId()) {
					this.bitField0_ |= 32;
					this.songId_ = other.songId_;
					onChanged();
				}
				if (other.hasAlbumId()) {
					this.bitField0_ |= 64;
					this.albumId_ = other.albumId_;
					onChanged();
				}
				if (other.hasStationId()) {
					this.bitField0_ |= 128;
					this.stationId_ = other.stationId_;
					onChanged();
				}
				if (other.hasPrePlayId()) {
					this.bitField0_ |= 256;
					this.prePlayId_ = other.prePlayId_;
					onChanged();
				}
				if (other.hasLength()) {
					setLength(other.getLength());
				}
				if (other.hasBitStream()) {
					this.bitField0_ |= 1024;
					this.bitStream_ = other.bitStream_;
					onChanged();
				}
				if (other.hasFrom()) {
					this.bitField0_ |= 2048;
					this.from_ = other.from_;
					onChanged();
				}
				if (other.hasNetwork()) {
					this.bitField0_ |= 4096;
					this.network_ = other.network_;
					onChanged();
				}
				if (this.propsBuilder_ == null) {
					if (!(other.props_.isEmpty())) {
						// An empty list is replaced by sharing other's immutable list; clearing
						// the mutable bit forces a copy before any later edit.
						if (this.props_.isEmpty()) {
							this.props_ = other.props_;
							this.bitField0_ &= -8193;
						} else {
							ensurePropsIsMutable();
							this.props_.addAll(other.props_);
						}
						onChanged();
					}
				} else if (!(other.props_.isEmpty())) {
					// An empty field builder is discarded and replaced by the shared list; it is
					// recreated at once only when the alwaysUseFieldBuilders flag requires field
					// builders.
					if (this.propsBuilder_.isEmpty()) {
						this.propsBuilder_.dispose();
						this.propsBuilder_ = null;
						this.props_ = other.props_;
						this.bitField0_ &= -8193;
						this.propsBuilder_ = (MusicPlayRequest.alwaysUseFieldBuilders) ? getPropsFieldBuilder()
								: null;
					} else {
						// A non-empty field builder takes the new entries, which follow the
						// existing ones.
						this.propsBuilder_.addAllMessages(other.props_);
					}
				}

				if (this.actionsBuilder_ == null) {
					if (!(other.actions_.isEmpty())) {
						// Same sharing shortcut for actions, keyed to bit 0x4000.
						if (this.actions_.isEmpty()) {
							this.actions_ = other.actions_;
							this.bitField0_ &= -16385;
						} else {
							ensureActionsIsMutable();
							this.actions_.addAll(other.actions_);
						}
						onChanged();
					}
				} else if (!(other.actions_.isEmpty())) {
					if (this.actionsBuilder_.isEmpty()) {
						this.actionsBuilder_.dispose();
						this.actionsBuilder_ = null;
						this.actions_ = other.actions_;
						this.bitField0_ &= -16385;
						this.actionsBuilder_ = (MusicPlayRequest.alwaysUseFieldBuilders) ? getActionsFieldBuilder()
								: null;
					} else {
						this.actionsBuilder_.addAllMessages(other.actions_);
					}
				}

				// Sets 0x8000, the builder's hardware type bit, because other reports presence
				// through the message's own 0x2000.
				if (other.hasHardwareType()) {
					this.bitField0_ |= 32768;
					this.hardwareType_ = other.hardwareType_;
					onChanged();
				}
				// Unknown fields from other are merged as well.
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			/**
			 * Same checks as the message version, but not cached, because the builder can change
			 * between calls.
			 */
			public final boolean isInitialized() {
				if (!(hasCurrentTime())) {
					return false;
				}
				if (!(hasStartId())) {
					return false;
				}

				if (!(hasPlayId())) {
					return false;
				}

				for (int i = 0; i < getPropsCount(); i++) {
					if (!(getProps(i).isInitialized())) {
						return false;
					}
				}
				for (int i = 0; i < getActionsCount(); i++) {
					if (!(getActions(i).isInitialized())) {
						return false;
					}
				}
				return true;
			}

			/**
			 * On a parse error the finally block still merges whatever was read before the
			 * exception is rethrown, so the builder keeps the partial data.
			 */
			public Builder mergeFrom(
					CodedInputStream input, ExtensionRegistryLite extensionRegistry)
					throws IOException {
				MusicPlayRequest parsedMessage = null;
				try {
					parsedMessage = MusicPlayRequest.PARSER
							.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (MusicPlayRequest) e
							.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			public boolean hasCurrentTime() {
				return (this.bitField0_ & 0x1) == 1;
			}

			public long getCurrentTime() {
				return this.currentTime_;
			}

			/**
			 * Any long is accepted, including negative values, which encode as large unsigned
			 * numbers.
			 */
			public Builder setCurrentTime(long value) {
				this.bitField0_ |= 1;
				this.currentTime_ = value;
				onChanged();
				return this;
			}

			public Builder clearCurrentTime() {
				this.bitField0_ &= -2;
				this.currentTime_ = 0L;
				onChanged();
				return this;
			}

			public boolean hasStartId() {
				return (this.bitField0_ & 0x2) == 2;
			}

			/**
			 * Unlike the message getter, this always caches the decoded String, whether or not the
			 * bytes were valid UTF-8.
			 */
			public String getStartId() {
				Object ref = this.startId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();

					this.startId_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getStartIdBytes() {
				Object ref = this.startId_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);

					this.startId_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Null is rejected because setting a field marks it present; use clearStartId to unset
			 * it instead.
			 */
			public Builder setStartId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 2;
				this.startId_ = value;
				onChanged();
				return this;
			}

			/**
			 * Restores the empty default read from the default instance and drops the presence
			 * bit, so build then fails, because start id is required.
			 */
			public Builder clearStartId() {
				this.bitField0_ &= -3;
				this.startId_ = MusicPlayRequest.getDefaultInstance()
						.getStartId();
				onChanged();
				return this;
			}

			/**
			 * Stores the bytes as given, without checking them for UTF-8.
			 */
			public Builder setStartIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 2;
				this.startId_ = value;
				onChanged();
				return this;
			}

			public boolean hasPlayId() {
				return (this.bitField0_ & 0x4) == 4;
			}

			public String getPlayId() {
				Object ref = this.playId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();

					this.playId_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getPlayIdBytes() {
				Object ref = this.playId_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);

					this.playId_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Play id is one of the three required fields that isInitialized checks.
			 */
			public Builder setPlayId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 4;
				this.playId_ = value;
				onChanged();
				return this;
			}

			/**
			 * Unsetting play id makes build throw until it is set again.
			 */
			public Builder clearPlayId() {
				this.bitField0_ &= -5;
				this.playId_ = MusicPlayRequest.getDefaultInstance().getPlayId();
				onChanged();
				return this;
			}

			public Builder setPlayIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 4;
				this.playId_ = value;
				onChanged();
				return this;
			}

			public boolean hasAppId() {
				return (this.bitField0_ & 0x8) == 8;
			}

			public String getAppId() {
				Object ref = this.appId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();

					this.appId_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getAppIdBytes() {
				Object ref = this.appId_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);

					this.appId_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Optional field: build succeeds without it, and bit 0x8 only records that it was set.
			 */
			public Builder setAppId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 8;
				this.appId_ = value;
				onChanged();
				return this;
			}

			public Builder clearAppId() {
				this.bitField0_ &= -9;
				this.appId_ = MusicPlayRequest.getDefaultInstance().getAppId();
				onChanged();
				return this;
			}

			/**
			 * As with the other byte setters, a later getAppId decodes these bytes and caches the
			 * String.
			 */
			public Builder setAppIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 8;
				this.appId_ = value;
				onChanged();
				return this;
			}

			public boolean hasWidgetId() {
				return (this.bitField0_ & 0x10) == 16;
			}

			public String getWidgetId() {
				Object ref = this.widgetId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();

					this.widgetId_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getWidgetIdBytes() {
				Object ref = this.widgetId_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);

					this.widgetId_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setWidgetId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 16;
				this.widgetId_ = value;
				onChanged();
				return this;
			}

			public Builder clearWidgetId() {
				this.bitField0_ &= -17;
				this.widgetId_ = MusicPlayRequest.getDefaultInstance().getWidgetId();
				onChanged();
				return this;
			}

			public Builder setWidgetIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 16;
				this.widgetId_ = value;
				onChanged();
				return this;
			}

			public boolean hasSongId() {
				return (this.bitField0_ & 0x20) == 32;
			}

			public String getSongId() {
				Object ref = this.songId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();

					this.songId_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getSongIdBytes() {
				Object ref = this.songId_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);

					this.songId_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setSongId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 32;
				this.songId_ = value;
				onChanged();
				return this;
			}

			public Builder clearSongId() {
				this.bitField0_ &= -33;
				this.songId_ = MusicPlayRequest.getDefaultInstance().getSongId();
				onChanged();
				return this;
			}

			public Builder setSongIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 32;
				this.songId_ = value;
				onChanged();
				return this;
			}

			public boolean hasAlbumId() {
				return (this.bitField0_ & 0x40) == 64;
			}

			public String getAlbumId() {
				Object ref = this.albumId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();

					this.albumId_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getAlbumIdBytes() {
				Object ref = this.albumId_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);

					this.albumId_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setAlbumId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 64;
				this.albumId_ = value;
				onChanged();
				return this;
			}

			public Builder clearAlbumId() {
				this.bitField0_ &= -65;
				this.albumId_ = MusicPlayRequest.getDefaultInstance().getAlbumId();
				onChanged();
				return this;
			}

			public Builder setAlbumIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 64;
				this.albumId_ = value;
				onChanged();
				return this;
			}

			public boolean hasStationId() {
				return (this.bitField0_ & 0x80) == 128;
			}

			public String getStationId() {
				Object ref = this.stationId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();

					this.stationId_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getStationIdBytes() {
				Object ref = this.stationId_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);

					this.stationId_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setStationId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 128;
				this.stationId_ = value;
				onChanged();
				return this;
			}

			public Builder clearStationId() {
				this.bitField0_ &= -129;
				this.stationId_ = MusicPlayRequest.getDefaultInstance()
						.getStationId();
				onChanged();
				return this;
			}

			public Builder setStationIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 128;
				this.stationId_ = value;
				onChanged();
				return this;
			}

			public boolean hasPrePlayId() {
				return (this.bitField0_ & 0x100) == 256;
			}

			public String getPrePlayId() {
				Object ref = this.prePlayId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();

					this.prePlayId_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getPrePlayIdBytes() {
				Object ref = this.prePlayId_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);

					this.prePlayId_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setPrePlayId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 256;
				this.prePlayId_ = value;
				onChanged();
				return this;
			}

			public Builder clearPrePlayId() {
				this.bitField0_ &= -257;
				this.prePlayId_ = MusicPlayRequest.getDefaultInstance()
						.getPrePlayId();
				onChanged();
				return this;
			}

			public Builder setPrePlayIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 256;
				this.prePlayId_ = value;
				onChanged();
				return this;
			}

			public boolean hasLength() {
				return (this.bitField0_ & 0x200) == 512;
			}

			public int getLength() {
				return this.length_;
			}

			/**
			 * Any int is stored; negative values encode as unsigned 32-bit values, so -1 goes out
			 * as 4294967295 in a five-byte varint.
			 */
			public Builder setLength(int value) {
				this.bitField0_ |= 512;
				this.length_ = value;
				onChanged();
				return this;
			}

			/**
			 * Drops bit 0x200 and restores 0, so the field is skipped by writeTo.
			 */
			public Builder clearLength() {
				this.bitField0_ &= -513;
				this.length_ = 0;
				onChanged();
				return this;
			}

			public boolean hasBitStream() {
				return (this.bitField0_ & 0x400) == 1024;
			}

			public String getBitStream() {
				Object ref = this.bitStream_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();

					this.bitStream_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getBitStreamBytes() {
				Object ref = this.bitStream_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);

					this.bitStream_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setBitStream(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 1024;
				this.bitStream_ = value;
				onChanged();
				return this;
			}

			public Builder clearBitStream() {
				this.bitField0_ &= -1025;
				this.bitStream_ = MusicPlayRequest.getDefaultInstance()
						.getBitStream();
				onChanged();
				return this;
			}

			public Builder setBitStreamBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 1024;
				this.bitStream_ = value;
				onChanged();
				return this;
			}

			public boolean hasFrom() {
				return (this.bitField0_ & 0x800) == 2048;
			}

			public String getFrom() {
				Object ref = this.from_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();

					this.from_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getFromBytes() {
				Object ref = this.from_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);

					this.from_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			/**
			 * Marks field 12 present with bit 0x800; an empty string still counts as set and is
			 * written.
			 */
			public Builder setFrom(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 2048;
				this.from_ = value;
				onChanged();
				return this;
			}

			public Builder clearFrom() {
				this.bitField0_ &= -2049;
				this.from_ = MusicPlayRequest.getDefaultInstance().getFrom();
				onChanged();
				return this;
			}

			public Builder setFromBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 2048;
				this.from_ = value;
				onChanged();
				return this;
			}

			public boolean hasNetwork() {
				return (this.bitField0_ & 0x1000) == 4096;
			}

			public String getNetwork() {
				Object ref = this.network_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();

					this.network_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getNetworkBytes() {
				Object ref = this.network_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);

					this.network_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setNetwork(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 4096;
				this.network_ = value;
				onChanged();
				return this;
			}

			public Builder clearNetwork() {
				this.bitField0_ &= -4097;
				this.network_ = MusicPlayRequest.getDefaultInstance()
						.getNetwork();
				onChanged();
				return this;
			}

			public Builder setNetworkBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 4096;
				this.network_ = value;
				onChanged();
				return this;
			}

			/**
			 * Copy-on-write: while props_ is still shared (the empty list or a list taken from a
			 * message), it is copied into a new ArrayList before the first change, and bit 0x2000
			 * then marks the copy as owned.
			 */
			private void ensurePropsIsMutable() {
				if ((this.bitField0_ & 0x2000) != 8192) {
					this.props_ = new ArrayList<Property>(
							this.props_);
					this.bitField0_ |= 8192;
				}
			}

			/**
			 * Wraps the list read-only, so callers cannot change entries without going through
			 * this builder's change tracking.
			 */
			public List<Property> getPropsList() {
				if (this.propsBuilder_ == null) {
					return Collections.unmodifiableList(this.props_);
				}
				return this.propsBuilder_.getMessageList();
			}

			public int getPropsCount() {
				if (this.propsBuilder_ == null) {
					return this.props_.size();
				}
				return this.propsBuilder_.getCount();
			}

			public Property getProps(int index) {
				if (this.propsBuilder_ == null) {
					return this.props_.get(index);
				}
				return this.propsBuilder_.getMessage(index);
			}

			/**
			 * The index must lie within 0 to getPropsCount() minus 1, or the list's set throws.
			 */
			public Builder setProps(int index, Property value) {
				if (this.propsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensurePropsIsMutable();
					this.props_.set(index, value);
					onChanged();
				} else {
					this.propsBuilder_.setMessage(index, value);
				}
				return this;
			}

			/**
			 * The passed builder is built immediately, so later changes to it do not reach this
			 * list.
			 */
			public Builder setProps(int index,
					Property.PropertyBuilder builderForValue) {
				if (this.propsBuilder_ == null) {
					ensurePropsIsMutable();
					this.props_.set(index, builderForValue.build());
					onChanged();
				} else {
					this.propsBuilder_
							.setMessage(index, builderForValue.build());
				}
				return this;
			}

			/**
			 * Appends after the current entries; in the list path a null value throws before
			 * anything changes.
			 */
			public Builder addProps(Property value) {
				if (this.propsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensurePropsIsMutable();
					this.props_.add(value);
					onChanged();
				} else {
					this.propsBuilder_.addMessage(value);
				}
				return this;
			}

			public Builder addProps(int index, Property value) {
				if (this.propsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensurePropsIsMutable();
					this.props_.add(index, value);
					onChanged();
				} else {
					this.propsBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addProps(Property.PropertyBuilder builderForValue) {
				if (this.propsBuilder_ == null) {
					ensurePropsIsMutable();
					this.props_.add(builderForValue.build());
					onChanged();
				} else {
					this.propsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addProps(int index,
					Property.PropertyBuilder builderForValue) {
				if (this.propsBuilder_ == null) {
					ensurePropsIsMutable();
					this.props_.add(index, builderForValue.build());
					onChanged();
				} else {
					this.propsBuilder_.addMessage(index, builderForValue.build());
				}

				return this;
			}

			/**
			 * Appends each value in iteration order after making sure the list is owned.
			 */
			public Builder addAllProps(Iterable<? extends Property> values) {
				if (this.propsBuilder_ == null) {
					ensurePropsIsMutable();
					GeneratedMessage.Builder.addAll(values, this.props_);

					onChanged();
				} else {
					this.propsBuilder_.addAllMessages(values);
				}
				return this;
			}

			/**
			 * Also drops the mutable bit, so the next add copies the shared empty list rather than
			 * changing it.
			 */
			public Builder clearProps() {
				if (this.propsBuilder_ == null) {
					this.props_ = Collections.emptyList();
					this.bitField0_ &= -8193;
					onChanged();
				} else {
					this.propsBuilder_.clear();
				}
				return this;
			}

			/**
			 * Shifts later entries down by one; an out-of-range index throws.
			 */
			public Builder removeProps(int index) {
				if (this.propsBuilder_ == null) {
					ensurePropsIsMutable();
					this.props_.remove(index);
					onChanged();
				} else {
					this.propsBuilder_.remove(index);
				}
				return this;
			}

			/**
			 * Creates the field builder on first use; from then on props_ is null and all access
			 * goes through it.
			 */
			public Property.PropertyBuilder getPropsBuilder(int index) {
				return getPropsFieldBuilder().getBuilder(
						index);
			}

			/**
			 * Returns the stored entry in the list path, or a live view of the nested builder once
			 * one exists.
			 */
			public PropertyOrBuilder getPropsOrBuilder(int index) {
				if (this.propsBuilder_ == null) {
					return this.props_
							.get(index);
				}
				return this.propsBuilder_.getMessageOrBuilder(index);
			}

			public List<? extends PropertyOrBuilder> getPropsOrBuilderList() {
				if (this.propsBuilder_ != null) {
					return this.propsBuilder_.getMessageOrBuilderList();
				}
				return Collections.unmodifiableList(this.props_);
			}

			/**
			 * Appends an entry initialized to Property's default instance and returns its builder
			 * for editing in place.
			 */
			public Property.PropertyBuilder addPropsBuilder() {
				return getPropsFieldBuilder().addBuilder(
						Property.getDefaultInstance());
			}

			public Property.PropertyBuilder addPropsBuilder(int index) {
				return getPropsFieldBuilder()
						.addBuilder(
								index, Property.getDefaultInstance());
			}

			public List<Property.PropertyBuilder> getPropsBuilderList() {
				return getPropsFieldBuilder().getBuilderList();
			}

			/**
			 * Passes the current list and whether it is already owned, so the field builder knows
			 * whether it must copy the list before changing it; getParentForChildren links changes
			 * in child builders back to this builder.
			 */
			private RepeatedFieldBuilder<Property, Property.PropertyBuilder, PropertyOrBuilder> getPropsFieldBuilder() {
				if (this.propsBuilder_ == null) {
					this.propsBuilder_ = new RepeatedFieldBuilder<Property, Property.PropertyBuilder, PropertyOrBuilder>(
							this.props_,
							((this.bitField0_ & 0x2000) == 8192),
							getParentForChildren(), isClean());

					// Nulled so that nothing reads the stale list once the field builder owns the
					// entries.
					this.props_ = null;
				}
				return this.propsBuilder_;
			}

			/**
			 * Mirrors ensurePropsIsMutable for actions, using bit 0x4000 to mark an owned copy.
			 */
			private void ensureActionsIsMutable() {
				if ((this.bitField0_ & 0x4000) != 16384) {
					this.actions_ = new ArrayList<Action>(
							this.actions_);
					this.bitField0_ |= 16384;
				}
			}

			public List<Action> getActionsList() {
				if (this.actionsBuilder_ == null) {
					return Collections.unmodifiableList(this.actions_);
				}
				return this.actionsBuilder_.getMessageList();
			}

			public int getActionsCount() {
				if (this.actionsBuilder_ == null) {
					return this.actions_.size();
				}
				return this.actionsBuilder_.getCount();
			}

			/**
			 * Reads from whichever store is live, the plain list or the field builder.
			 */
			public Action getActions(int index) {
				if (this.actionsBuilder_ == null) {
					return this.actions_.get(index);
				}
				return this.actionsBuilder_.getMessage(index);
			}

			public Builder setActions(int index, Action value) {
				if (this.actionsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureActionsIsMutable();
					this.actions_.set(index, value);
					onChanged();
				} else {
					this.actionsBuilder_.setMessage(index, value);
				}
				return this;
			}

			/**
			 * As with props, builderForValue is built at once and later changes to it are not
			 * seen.
			 */
			public Builder setActions(int index,
					Action.ActionBuilder builderForValue) {
				if (this.actionsBuilder_ == null) {
					ensureActionsIsMutable();
					this.actions_.set(index, builderForValue.build());
					onChanged();
				} else {
					this.actionsBuilder_.setMessage(index,
							builderForValue.build());
				}
				return this;
			}

			/**
			 * A null value throws in the list path before the list is copied or changed.
			 */
			public Builder addActions(Action value) {
				if (this.actionsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureActionsIsMutable();
					this.actions_.add(value);
					onChanged();
				} else {
					this.actionsBuilder_.addMessage(value);
				}
				return this;
			}

			public Builder addActions(int index, Action value) {
				if (this.actionsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureActionsIsMutable();
					this.actions_.add(index, value);
					onChanged();
				} else {
					this.actionsBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addActions(Action.ActionBuilder builderForValue) {
				if (this.actionsBuilder_ == null) {
					ensureActionsIsMutable();
					this.actions_.add(builderForValue.build());
					onChanged();
				} else {
					this.actionsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addActions(int index,
					Action.ActionBuilder builderForValue) {
				if (this.actionsBuilder_ == null) {
					ensureActionsIsMutable();
					this.actions_.add(index, builderForValue.build());
					onChanged();
				} else {
					this.actionsBuilder_.addMessage(index, builderForValue.build());
				}

				return this;
			}

			/**
			 * Appends each value in iteration order to an owned copy of the list.
			 */
			public Builder addAllActions(Iterable<? extends Action> values) {
				if (this.actionsBuilder_ == null) {
					ensureActionsIsMutable();
					GeneratedMessage.Builder.addAll(values, this.actions_);

					onChanged();
				} else {
					this.actionsBuilder_.addAllMessages(values);
				}
				return this;
			}

			/**
			 * Drops bit 0x4000, so the next edit copies the shared empty list instead of changing
			 * it.
			 */
			public Builder clearActions() {
				if (this.actionsBuilder_ == null) {
					this.actions_ = Collections.emptyList();
					this.bitField0_ &= -16385;
					onChanged();
				} else {
					this.actionsBuilder_.clear();
				}
				return this;
			}

			public Builder removeActions(int index) {
				if (this.actionsBuilder_ == null) {
					ensureActionsIsMutable();
					this.actions_.remove(index);
					onChanged();
				} else {
					this.actionsBuilder_.remove(index);
				}
				return this;
			}

			/**
			 * Forces the field builder into existence, after which actions_ is null.
			 */
			public Action.ActionBuilder getActionsBuilder(int index) {
				return getActionsFieldBuilder().getBuilder(
						index);
			}

			public ActionOrBuilder getActionsOrBuilder(int index) {
				if (this.actionsBuilder_ == null) {
					return this.actions_
							.get(index);
				}
				return this.actionsBuilder_
						.getMessageOrBuilder(index);
			}

			public List<? extends ActionOrBuilder> getActionsOrBuilderList() {
				if (this.actionsBuilder_ != null) {
					return this.actionsBuilder_.getMessageOrBuilderList();
				}
				return Collections.unmodifiableList(this.actions_);
			}

			/**
			 * Appends a default Action entry and returns its builder, whose edits show up in the
			 * next build.
			 */
			public Action.ActionBuilder addActionsBuilder() {
				return getActionsFieldBuilder().addBuilder(
						Action.getDefaultInstance());
			}

			public Action.ActionBuilder addActionsBuilder(int index) {
				return getActionsFieldBuilder()
						.addBuilder(
								index, Action.getDefaultInstance());
			}

			public List<Action.ActionBuilder> getActionsBuilderList() {
				return getActionsFieldBuilder().getBuilderList();
			}

			/**
			 * Hands the current list and its ownership bit to the new field builder, then stops
			 * using actions_.
			 */
			private RepeatedFieldBuilder<Action, Action.ActionBuilder, ActionOrBuilder> getActionsFieldBuilder() {
				if (this.actionsBuilder_ == null) {
					this.actionsBuilder_ = new RepeatedFieldBuilder<Action, Action.ActionBuilder, ActionOrBuilder>(
							this.actions_,
							((this.bitField0_ & 0x4000) == 16384),
							getParentForChildren(), isClean());

					this.actions_ = null;
				}
				return this.actionsBuilder_;
			}

			/**
			 * Reads bit 0x8000, the bit that setHardwareType and mergeFrom set in the builder.
			 */
			public boolean hasHardwareType() {
				return (this.bitField0_ & 0x8000) == 32768;
			}

			public String getHardwareType() {
				Object ref = this.hardwareType_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();

					this.hardwareType_ = s;
					return s;
				}
				return (String) ref;
			}

			public ByteString getHardwareTypeBytes() {
				Object ref = this.hardwareType_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String) ref);

					this.hardwareType_ = b;
					return b;
				}
				return (ByteString) ref;
			}

			public Builder setHardwareType(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				// Uses 0x8000 because 0x2000 is already taken in the builder by the props
				// ownership bit.
				this.bitField0_ |= 32768;
				this.hardwareType_ = value;
				onChanged();
				return this;
			}

			/**
			 * Drops bit 0x8000 and restores the empty default taken from the default instance.
			 */
			public Builder clearHardwareType() {
				this.bitField0_ &= -32769;
				this.hardwareType_ = MusicPlayRequest.getDefaultInstance()
						.getHardwareType();
				onChanged();
				return this;
			}

			public Builder setHardwareTypeBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 32768;
				this.hardwareType_ = value;
				onChanged();
				return this;
			}
		}
	}

	/**
	 * Read-only view shared by the message and its builder; its body declares no methods of its
	 * own, so it only ties both to MessageOrBuilder.
	 */
	public static abstract interface MusicPlayRequestOrBuilder extends
			MessageOrBuilder {

	}
}
