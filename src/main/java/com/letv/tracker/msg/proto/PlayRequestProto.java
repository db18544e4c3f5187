/*
 * Defines the PlayRequest protocol buffer message, the Builder that assembles it, and the
 * file-level descriptor that reflection reads. Bytes become an immutable PlayRequest in one of two
 * ways: PARSER runs a private constructor that reads tags one at a time, or Builder setters record
 * values and presence bits that buildPartial copies into a fresh message. writeTo serializes a
 * message back out, after first calling getSerializedSize so the memoized sizes are ready. The
 * outer class's static block builds the descriptor and field accessor table that getDescriptor and
 * internalGetFieldAccessorTable return. build succeeds only once current time and play id are set
 * and every nested Property, Action and Ad entry reports itself initialized.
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
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Action;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Action.ActionBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.ActionOrBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Ad;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Ad.AdBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.AdOrBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.Property.PropertyBuilder;
import com.letv.tracker.msg.proto.CommonMsgProto.CommonMsg.PropertyOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlayRequestProto {
	/**
	 * Holds only static members and nested types, so no instance of the outer class is created.
	 */
	private PlayRequestProto() {
	}

	/**
	 * The empty body adds nothing to the registry it is given.
	 */
	public static void registerAllExtensions(ExtensionRegistry registry) {
	}

	/**
	 * Declares no accessors beyond MessageOrBuilder. PlayRequest and its Builder both implement
	 * it.
	 */
	public interface PlayRequestOrBuilder extends MessageOrBuilder {
	}

	/**
	 * Immutable message with nineteen fields: two numbers, fourteen text fields and three repeated
	 * lists of nested messages. Presence of each of the sixteen singular fields is one bit in
	 * bitField0_. The repeated lists have no presence bit and are simply empty when unset.
	 */
	public static final class PlayRequest extends GeneratedMessage implements
			PlayRequestOrBuilder {
		/**
		 * Used by Builder.buildPartial. Only the builder's unknown fields are taken here;
		 * buildPartial then writes every field value into the new instance itself.
		 */
		private PlayRequest(GeneratedMessage.Builder<?> builder) {
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		/**
		 * Used only for the default instance. The flag is ignored, and the static block calls
		 * initFields afterwards to set the defaults.
		 */
		private PlayRequest(boolean noInit) {
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		/**
		 * Shared empty message returned by getDefaultInstance. Builder.mergeFrom compares against
		 * it by identity to skip a merge that would change nothing.
		 */
		private static final PlayRequest defaultInstance;
		/**
		 * Fields read from the wire whose tags have no case in the parsing constructor. writeTo
		 * emits them again after all known fields.
		 */
		private final UnknownFieldSet unknownFields;

		@Override
		public final UnknownFieldSet getUnknownFields() {
			return this.unknownFields;
		}

		public static PlayRequest getDefaultInstance() {
			return defaultInstance;
		}

		@Override
		public PlayRequest getDefaultInstanceForType() {
			return defaultInstance;
		}

		/**
		 * Reads tags until tag 0 or until parseUnknownField reports an end-group tag. Each tag is
		 * the field number shifted left three bits, ORed with the wire type. For example, 8 is
		 * field 1 (1<<3) with wire type 0, a varint, and 18 is field 2 (2<<3 = 16) plus wire type
		 * 2, a length-delimited value.
		 */
		private PlayRequest(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			// Defaults go in first, so fields missing from the input hold empty strings, zero and
			// empty lists rather than null.
			initFields();
			// Records which repeated lists this parse has already replaced with its own ArrayList.
			// It is kept apart from bitField0_ because bits 0x20 and 0x40 in bitField0_ mean start
			// id and widget id, while here they mean the props and actions lists.
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields = UnknownFieldSet
					.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					// readTag returns 0 at the end of the input, which ends the loop normally.
					case 0:
						done = true;
						break;
					default: {
						// Unrecognised tags are stored in unknownFields. A false return means an
						// end-group tag was read, which also ends this message.
						if (!parseUnknownField(input, unknownFields,
								extensionRegistry, tag)) {
							done = true;
						}
						break;
					}
					case 8: {
						// A singular field that appears more than once is overwritten, so the last
						// occurrence read wins.
						bitField0_ |= 0x00000001;
						currentTime_ = input.readUInt64();
						break;
					}
					case 18: {
						bitField0_ |= 0x00000002;
						// The raw bytes are stored as they are. They are decoded to a String only
						// on the first getPlayId call, so invalid UTF-8 does not fail the parse.
						playId_ = input.readBytes();
						break;
					}
					case 26: {
						bitField0_ |= 0x00000004;
						// Tag 26 is field 3 (3<<3 = 24) plus wire type 2. The app id presence bit
						// is 0x4.
						appId_ = input.readBytes();
						break;
					}
					case 34: {
						bitField0_ |= 0x00000008;
						vid_ = input.readBytes();
						break;
					}
					case 42: {
						bitField0_ |= 0x00000010;
						pushId_ = input.readBytes();
						break;
					}
					case 50: {
						// The first Property replaces the shared immutable empty list with an
						// ArrayList. Later entries are appended, so wire order is preserved.
						if ((mutable_bitField0_ & 0x00000020) != 0x00000020) {
							props_ = new ArrayList<CommonMsg.Property>();
							mutable_bitField0_ |= 0x00000020;
						}
						props_.add(input.readMessage(CommonMsg.Property.PARSER,
								extensionRegistry));
						break;
					}
					case 58: {
						// Same lazy copy as for props, flagged by 0x40 in the local flags. Tag 58
						// is field 7 (7<<3 = 56) plus wire type 2.
						if ((mutable_bitField0_ & 0x00000040) != 0x00000040) {
							actions_ = new ArrayList<CommonMsg.Action>();
							mutable_bitField0_ |= 0x00000040;
						}
						actions_.add(input.readMessage(CommonMsg.Action.PARSER,
								extensionRegistry));
						break;
					}
					case 66: {
						// Start id is field 8 (tag 66 = 8<<3|2) but takes message bit 0x20.
						// Message bits are given only to singular fields, in field order, so the
						// two lists before it take no bit.
						bitField0_ |= 0x00000020;
						startId_ = input.readBytes();
						break;
					}
					case 74: {
						bitField0_ |= 0x00000040;
						// Message bit 0x40 here is widget id. The 0x40 tested on
						// mutable_bitField0_ above is the actions list, a different variable.
						widgetId_ = input.readBytes();
						break;
					}
					case 82: {
						bitField0_ |= 0x00000080;
						cid_ = input.readBytes();
						break;
					}
					case 90: {
						bitField0_ |= 0x00000100;
						url_ = input.readBytes();
						break;
					}
					case 98: {
						bitField0_ |= 0x00000200;
						mmsid_ = input.readBytes();
						break;
					}
					case 106: {
						bitField0_ |= 0x00000400;
						pid_ = input.readBytes();
						break;
					}
					case 112: {
						bitField0_ |= 0x00000800;
						// Tag 112 is field 14 with varint wire type (14<<3|0). readUInt32 puts the
						// unsigned value into a Java int, so values above 2147483647 read back
						// negative.
						length_ = input.readUInt32();
						break;
					}
					case 122: {
						bitField0_ |= 0x00001000;
						type_ = input.readBytes();
						break;
					}
					case 130: {
						bitField0_ |= 0x00002000;
						// Tag 130 is field 16 (16<<3 = 128) plus wire type 2. From field 16 upward
						// the tag itself is a two-byte varint.
						stream_ = input.readBytes();
						break;
					}
					case 138: {
						bitField0_ |= 0x00004000;
						from_ = input.readBytes();
						break;
					}
					case 146: {
						// The ads list uses local flag 0x20000, clear of the 0x20 and 0x40 flags
						// used for the other two lists. Tag 146 is field 18 (144) plus wire type
						// 2.
						if ((mutable_bitField0_ & 0x00020000) != 0x00020000) {
							ads_ = new ArrayList<CommonMsg.Ad>();
							mutable_bitField0_ |= 0x00020000;
						}
						ads_.add(input.readMessage(CommonMsg.Ad.PARSER,
								extensionRegistry));
						break;
					}
					case 154: {
						bitField0_ |= 0x00008000;
						// Tag 154 is field 19 (152) plus wire type 2. It takes the last message
						// bit, 0x8000.
						hardwareType_ = input.readBytes();
						break;
					}
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// The partly filled message is attached to the exception, so Builder.mergeFrom can
				// still keep the fields read before the error.
				throw e.setUnfinishedMessage(this);
			} catch (java.io.IOException e) {
				// Other I/O failures are rethrown as InvalidProtocolBufferException carrying the
				// same partial message, the one exception type this constructor declares.
				throw new InvalidProtocolBufferException(e.getMessage())
						.setUnfinishedMessage(this);
			} finally {
				// Runs on success and on failure alike, so even a partial message has read-only
				// lists and a built unknown-field set.
				if ((mutable_bitField0_ & 0x00000020) == 0x00000020) {
					props_ = Collections.unmodifiableList(props_);
				}
				if ((mutable_bitField0_ & 0x00000040) == 0x00000040) {
					actions_ = Collections.unmodifiableList(actions_);
				}
				if ((mutable_bitField0_ & 0x00020000) == 0x00020000) {
					ads_ = Collections.unmodifiableList(ads_);
				}
				this.unknownFields = unknownFields.build();
				// Called last, once every field of this message has been assigned.
				makeExtensionsImmutable();
			}
		}

		/**
		 * Returns the descriptor set by the outer class's static block. Touching that field makes
		 * the outer class initialise first.
		 */
		public static final Descriptors.Descriptor getDescriptor() {
			return PlayRequestProto.internal_static_msg_PlayRequest_descriptor;
		}

		@Override
		protected FieldAccessorTable internalGetFieldAccessorTable() {
			// ensureFieldAccessorsInitialized binds the table to this class and Builder by
			// reflection on first use, using the property names listed in the outer static block.
			return PlayRequestProto.internal_static_msg_PlayRequest_fieldAccessorTable
					.ensureFieldAccessorsInitialized(PlayRequest.class,
							Builder.class);
		}

		/**
		 * parsePartialFrom builds through the parsing constructor without checking required
		 * fields. The inherited parseFrom methods of AbstractParser add that check after it
		 * returns.
		 */
		public static Parser<PlayRequest> PARSER = new AbstractParser<PlayRequest>() {
			@Override
			public PlayRequest parsePartialFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws InvalidProtocolBufferException {
				return new PlayRequest(input, extensionRegistry);
			}
		};

		@Override
		public Parser<PlayRequest> getParserForType() {
			return PARSER;
		}

		/**
		 * Presence bits for the sixteen singular fields, from 0x1 for current time up to 0x8000
		 * for hardware type. Set by the parsing constructor and by Builder.buildPartial.
		 */
		private int bitField0_;
		public static final int CURRENT_TIME_FIELD_NUMBER = 1;
		private long currentTime_;

		public boolean hasCurrentTime() {
			// Only the bit decides the answer: a current time that was set to 0 still reports
			// true.
			return ((bitField0_ & 0x00000001) == 0x00000001);
		}

		public long getCurrentTime() {
			return currentTime_;
		}

		public static final int PLAY_ID_FIELD_NUMBER = 2;
		/**
		 * Holds either a String or a ByteString. Each getter converts from the stored form and may
		 * cache the result in place of it.
		 */
		private Object playId_;

		public boolean hasPlayId() {
			return ((bitField0_ & 0x00000002) == 0x00000002);
		}

		/**
		 * Decodes stored bytes as UTF-8 but caches the String only when the bytes are valid UTF-8.
		 * Invalid input is decoded again on each call, and getPlayIdBytes keeps returning the
		 * original bytes.
		 */
		public String getPlayId() {
			Object ref = playId_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					playId_ = s;
				}
				return s;
			}
		}

		/**
		 * Encodes a cached String to UTF-8 and stores the ByteString in its place. writeTo and
		 * getSerializedSize read text fields through these byte getters.
		 */
		public ByteString getPlayIdBytes() {
			Object ref = playId_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				playId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int APP_ID_FIELD_NUMBER = 3;
		/**
		 * Field 3, message bit 0x4. Same String-or-ByteString caching as play id.
		 */
		private Object appId_;

		public boolean hasAppId() {
			return ((bitField0_ & 0x00000004) == 0x00000004);
		}

		public String getAppId() {
			Object ref = appId_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					appId_ = s;
				}
				return s;
			}
		}

		public ByteString getAppIdBytes() {
			Object ref = appId_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				appId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int VID_FIELD_NUMBER = 4;
		/**
		 * Field 4, message bit 0x8, tag 34 (4<<3|2).
		 */
		private Object vid_;

		public boolean hasVid() {
			return ((bitField0_ & 0x00000008) == 0x00000008);
		}

		public String getVid() {
			Object ref = vid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					vid_ = s;
				}
				return s;
			}
		}

		public ByteString getVidBytes() {
			Object ref = vid_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				vid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int PUSH_ID_FIELD_NUMBER = 5;
		/**
		 * Field 5, message bit 0x10, tag 42 (5<<3|2). This is the last field before the repeated
		 * lists.
		 */
		private Object pushId_;

		public boolean hasPushId() {
			return ((bitField0_ & 0x00000010) == 0x00000010);
		}

		public String getPushId() {
			Object ref = pushId_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					pushId_ = s;
				}
				return s;
			}
		}

		public ByteString getPushIdBytes() {
			Object ref = pushId_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				pushId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int PROPS_FIELD_NUMBER = 6;
		/**
		 * Holds an empty immutable list by default. After parsing it is an unmodifiable wrapper,
		 * so the list returned by the getters below cannot be used to change the message.
		 */
		private List<Property> props_;

		public List<Property> getPropsList() {
			return props_;
		}

		public List<? extends PropertyOrBuilder> getPropsOrBuilderList() {
			// Returns the same list as getPropsList, seen through the read-only OrBuilder
			// interface.
			return props_;
		}

		public int getPropsCount() {
			// isInitialized also loops over this count.
			return props_.size();
		}

		public Property getProps(int index) {
			// list.get throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
			return props_.get(index);
		}

		public PropertyOrBuilder getPropsOrBuilder(int index) {
			return props_.get(index);
		}

		public static final int ACTIONS_FIELD_NUMBER = 7;
		/**
		 * Field 7. Treated the same way as the props list.
		 */
		private List<Action> actions_;

		public List<Action> getActionsList() {
			return actions_;
		}

		public List<? extends ActionOrBuilder> getActionsOrBuilderList() {
			return actions_;
		}

		public int getActionsCount() {
			return actions_.size();
		}

		public Action getActions(int index) {
			return actions_.get(index);
		}

		public ActionOrBuilder getActionsOrBuilder(int index) {
			return actions_.get(index);
		}

		public static final int START_ID_FIELD_NUMBER = 8;
		/**
		 * Field 8, message bit 0x20, tag 66. Its builder bit is 0x80.
		 */
		private Object startId_;

		public boolean hasStartId() {
			return ((bitField0_ & 0x00000020) == 0x00000020);
		}

		public String getStartId() {
			Object ref = startId_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					startId_ = s;
				}
				return s;
			}
		}

		public ByteString getStartIdBytes() {
			Object ref = startId_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				startId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int WIDGET_ID_FIELD_NUMBER = 9;
		/**
		 * Field 9, message bit 0x40, tag 74. Its builder bit is 0x100.
		 */
		private Object widgetId_;

		public boolean hasWidgetId() {
			return ((bitField0_ & 0x00000040) == 0x00000040);
		}

		public String getWidgetId() {
			Object ref = widgetId_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					widgetId_ = s;
				}
				return s;
			}
		}

		public ByteString getWidgetIdBytes() {
			Object ref = widgetId_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				widgetId_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int CID_FIELD_NUMBER = 10;
		/**
		 * Field 10, message bit 0x80, tag 82 (10<<3|2).
		 */
		private Object cid_;

		public boolean hasCid() {
			return ((bitField0_ & 0x00000080) == 0x00000080);
		}

		public String getCid() {
			Object ref = cid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					cid_ = s;
				}
				return s;
			}
		}

		public ByteString getCidBytes() {
			Object ref = cid_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				cid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int URL_FIELD_NUMBER = 11;
		/**
		 * Field 11, message bit 0x100, tag 90.
		 */
		private Object url_;

		public boolean hasUrl() {
			return ((bitField0_ & 0x00000100) == 0x00000100);
		}

		public String getUrl() {
			Object ref = url_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					url_ = s;
				}
				return s;
			}
		}

		public ByteString getUrlBytes() {
			Object ref = url_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				url_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int MMSID_FIELD_NUMBER = 12;
		/**
		 * Field 12, message bit 0x200, tag 98.
		 */
		private Object mmsid_;

		public boolean hasMmsid() {
			return ((bitField0_ & 0x00000200) == 0x00000200);
		}

		public String getMmsid() {
			Object ref = mmsid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					mmsid_ = s;
				}
				return s;
			}
		}

		public ByteString getMmsidBytes() {
			Object ref = mmsid_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				mmsid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int PID_FIELD_NUMBER = 13;
		/**
		 * Field 13, message bit 0x400, tag 106.
		 */
		private Object pid_;

		public boolean hasPid() {
			return ((bitField0_ & 0x00000400) == 0x00000400);
		}

		public String getPid() {
			Object ref = pid_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					pid_ = s;
				}
				return s;
			}
		}

		public ByteString getPidBytes() {
			Object ref = pid_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				pid_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int LENGTH_FIELD_NUMBER = 14;
		/**
		 * Field 14, message bit 0x800. Defaults to 0 and is carried as an unsigned 32-bit varint.
		 */
		private int length_;

		public boolean hasLength() {
			return ((bitField0_ & 0x00000800) == 0x00000800);
		}

		public int getLength() {
			return length_;
		}

		public static final int TYPE_FIELD_NUMBER = 15;
		/**
		 * Field 15, message bit 0x1000, tag 122 (15<<3|2), the last field with a one-byte tag.
		 */
		private Object type_;

		public boolean hasType() {
			return ((bitField0_ & 0x00001000) == 0x00001000);
		}

		public String getType() {
			Object ref = type_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					type_ = s;
				}
				return s;
			}
		}

		public ByteString getTypeBytes() {
			Object ref = type_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				type_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int STREAM_FIELD_NUMBER = 16;
		/**
		 * Field 16, message bit 0x2000, tag 130.
		 */
		private Object stream_;

		public boolean hasStream() {
			return ((bitField0_ & 0x00002000) == 0x00002000);
		}

		public String getStream() {
			Object ref = stream_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					stream_ = s;
				}
				return s;
			}
		}

		public ByteString getStreamBytes() {
			Object ref = stream_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				stream_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int FROM_FIELD_NUMBER = 17;
		/**
		 * Field 17, message bit 0x4000, tag 138.
		 */
		private Object from_;

		public boolean hasFrom() {
			return ((bitField0_ & 0x00004000) == 0x00004000);
		}

		public String getFrom() {
			Object ref = from_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					from_ = s;
				}
				return s;
			}
		}

		public ByteString getFromBytes() {
			Object ref = from_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				from_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		public static final int ADS_FIELD_NUMBER = 18;
		/**
		 * Field 18, the third repeated list. Empty unless Ad entries were parsed or built in.
		 */
		private List<Ad> ads_;

		public List<Ad> getAdsList() {
			return ads_;
		}

		public List<? extends AdOrBuilder> getAdsOrBuilderList() {
			return ads_;
		}

		public int getAdsCount() {
			return ads_.size();
		}

		public Ad getAds(int index) {
			return ads_.get(index);
		}

		public AdOrBuilder getAdsOrBuilder(int index) {
			return ads_.get(index);
		}

		public static final int HARDWARE_TYPE_FIELD_NUMBER = 19;
		/**
		 * Field 19, message bit 0x8000, tag 154. Its builder bit is 0x40000.
		 */
		private Object hardwareType_;

		public boolean hasHardwareType() {
			return ((bitField0_ & 0x00008000) == 0x00008000);
		}

		public String getHardwareType() {
			Object ref = hardwareType_;
			if (ref instanceof String) {
				return (String) ref;
			} else {
				ByteString bs = (ByteString) ref;
				String s = bs.toStringUtf8();
				if (bs.isValidUtf8()) {
					hardwareType_ = s;
				}
				return s;
			}
		}

		public ByteString getHardwareTypeBytes() {
			Object ref = hardwareType_;
			if (ref instanceof String) {
				ByteString b = ByteString.copyFromUtf8((String) ref);
				hardwareType_ = b;
				return b;
			} else {
				return (ByteString) ref;
			}
		}

		/**
		 * Sets the values getters return for absent fields: 0 for the two numbers, empty strings
		 * for the text fields and shared empty lists for the repeated fields. Both the parsing
		 * constructor and the default instance rely on it.
		 */
		private void initFields() {
			currentTime_ = 0L;
			playId_ = "";
			appId_ = "";
			vid_ = "";
			pushId_ = "";
			props_ = Collections.emptyList();
			actions_ = Collections.emptyList();
			startId_ = "";
			widgetId_ = "";
			cid_ = "";
			url_ = "";
			mmsid_ = "";
			pid_ = "";
			length_ = 0;
			type_ = "";
			stream_ = "";
			from_ = "";
			ads_ = Collections.emptyList();
			hardwareType_ = "";
		}

		/**
		 * -1 until first checked, then 1 for initialized and 0 for not. It can be cached because
		 * the message's fields are not changed after construction.
		 */
		private byte memoizedIsInitialized = -1;

		@Override
		public final boolean isInitialized() {
			byte isInitialized = memoizedIsInitialized;
			if (isInitialized != -1)
				return isInitialized == 1;

			// Current time and play id are the only fields whose absence fails the check. Every
			// other singular field may be missing.
			if (!hasCurrentTime()) {
				memoizedIsInitialized = 0;
				return false;
			}
			if (!hasPlayId()) {
				memoizedIsInitialized = 0;
				return false;
			}
			// Nested entries are checked one by one, so a single incomplete Property, Action or Ad
			// makes the whole message uninitialized.
			for (int i = 0; i < getPropsCount(); i++) {
				if (!getProps(i).isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			for (int i = 0; i < getActionsCount(); i++) {
				if (!getActions(i).isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			for (int i = 0; i < getAdsCount(); i++) {
				if (!getAds(i).isInitialized()) {
					memoizedIsInitialized = 0;
					return false;
				}
			}
			memoizedIsInitialized = 1;
			return true;
		}

		@Override
		public void writeTo(CodedOutputStream output) throws IOException {
			// Called for its side effect. It computes and caches this message's size and, through
			// computeMessageSize, the sizes of nested entries, which writeMessage then uses for
			// their length prefixes.
			getSerializedSize();
			// Fields go out in field-number order, each singular one only when its presence bit is
			// set.
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				output.writeUInt64(1, currentTime_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				output.writeBytes(2, getPlayIdBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				output.writeBytes(3, getAppIdBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				output.writeBytes(4, getVidBytes());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				output.writeBytes(5, getPushIdBytes());
			}
			// Each Property is written as its own length-delimited record under tag 50 (6<<3|2).
			// Entries are not packed into one block.
			for (int i = 0; i < props_.size(); i++) {
				output.writeMessage(6, props_.get(i));
			}
			for (int i = 0; i < actions_.size(); i++) {
				output.writeMessage(7, actions_.get(i));
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				output.writeBytes(8, getStartIdBytes());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				output.writeBytes(9, getWidgetIdBytes());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				output.writeBytes(10, getCidBytes());
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				output.writeBytes(11, getUrlBytes());
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				output.writeBytes(12, getMmsidBytes());
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				output.writeBytes(13, getPidBytes());
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				output.writeUInt32(14, length_);
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				output.writeBytes(15, getTypeBytes());
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				output.writeBytes(16, getStreamBytes());
			}
			if (((bitField0_ & 0x00004000) == 0x00004000)) {
				output.writeBytes(17, getFromBytes());
			}
			for (int i = 0; i < ads_.size(); i++) {
				output.writeMessage(18, ads_.get(i));
			}
			if (((bitField0_ & 0x00008000) == 0x00008000)) {
				output.writeBytes(19, getHardwareTypeBytes());
			}
			// Unknown fields are written after every known field.
			getUnknownFields().writeTo(output);
		}

		/**
		 * -1 means the size has not been computed yet.
		 */
		private int memoizedSerializedSize = -1;

		@Override
		public int getSerializedSize() {
			int size = memoizedSerializedSize;
			if (size != -1)
				return size;

			size = 0;
			if (((bitField0_ & 0x00000001) == 0x00000001)) {
				// computeUInt64Size counts the tag plus the varint. A current time of 300 needs a
				// 1-byte tag and a 2-byte varint, 3 bytes in all.
				size += CodedOutputStream
						.computeUInt64Size(1, currentTime_);
			}
			if (((bitField0_ & 0x00000002) == 0x00000002)) {
				// computeBytesSize adds the tag, the length varint and the payload. A
				// five-character ASCII play id costs 1 + 1 + 5 = 7 bytes.
				size += CodedOutputStream.computeBytesSize(2, getPlayIdBytes());
			}
			if (((bitField0_ & 0x00000004) == 0x00000004)) {
				size += CodedOutputStream.computeBytesSize(3, getAppIdBytes());
			}
			if (((bitField0_ & 0x00000008) == 0x00000008)) {
				size += CodedOutputStream.computeBytesSize(4, getVidBytes());
			}
			if (((bitField0_ & 0x00000010) == 0x00000010)) {
				size += CodedOutputStream.computeBytesSize(5, getPushIdBytes());
			}
			for (int i = 0; i < props_.size(); i++) {
				// Each nested entry adds its tag, its length prefix and its own serialized size.
				size += CodedOutputStream.computeMessageSize(6, props_.get(i));
			}
			for (int i = 0; i < actions_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(7, actions_.get(i));
			}
			if (((bitField0_ & 0x00000020) == 0x00000020)) {
				size += CodedOutputStream
						.computeBytesSize(8, getStartIdBytes());
			}
			if (((bitField0_ & 0x00000040) == 0x00000040)) {
				size += CodedOutputStream.computeBytesSize(9,
						getWidgetIdBytes());
			}
			if (((bitField0_ & 0x00000080) == 0x00000080)) {
				size += CodedOutputStream.computeBytesSize(10, getCidBytes());
			}
			if (((bitField0_ & 0x00000100) == 0x00000100)) {
				size += CodedOutputStream.computeBytesSize(11, getUrlBytes());
			}
			if (((bitField0_ & 0x00000200) == 0x00000200)) {
				size += CodedOutputStream.computeBytesSize(12, getMmsidBytes());
			}
			if (((bitField0_ & 0x00000400) == 0x00000400)) {
				size += CodedOutputStream.computeBytesSize(13, getPidBytes());
			}
			if (((bitField0_ & 0x00000800) == 0x00000800)) {
				size += CodedOutputStream.computeUInt32Size(14, length_);
			}
			if (((bitField0_ & 0x00001000) == 0x00001000)) {
				size += CodedOutputStream.computeBytesSize(15, getTypeBytes());
			}
			if (((bitField0_ & 0x00002000) == 0x00002000)) {
				// Field 16 onward needs a two-byte tag, so a 3-byte stream value costs 2 + 1 + 3 =
				// 6 bytes.
				size += CodedOutputStream.computeBytesSize(16, getStreamBytes());
			}
			if (((bitField0_ & 0x00004000) == 0x00004000)) {
				size += CodedOutputStream.computeBytesSize(17, getFromBytes());
			}
			for (int i = 0; i < ads_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(18, ads_.get(i));
			}
			if (((bitField0_ & 0x00008000) == 0x00008000)) {
				size += CodedOutputStream.computeBytesSize(19,
						getHardwareTypeBytes());
			}
			size += getUnknownFields().getSerializedSize();
			// Kept for later calls. The fields it was computed from do not change after
			// construction.
			memoizedSerializedSize = size;
			return size;
		}

		private static final long serialVersionUID = 0L;

		@Override
		protected Object writeReplace() throws ObjectStreamException {
			return super.writeReplace();
		}

		public static PlayRequest parseFrom(ByteString data)
				throws InvalidProtocolBufferException {
			// Each parseFrom variant goes through PARSER. It throws InvalidProtocolBufferException
			// when the result lacks current time or play id, or when a nested entry is incomplete.
			return PARSER.parseFrom(data);
		}

		public static PlayRequest parseFrom(ByteString data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static PlayRequest parseFrom(byte[] data)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static PlayRequest parseFrom(byte[] data,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static PlayRequest parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static PlayRequest parseFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static PlayRequest parseDelimitedFrom(InputStream input)
				throws IOException {
			// Reads a varint length prefix, then parses only that many bytes, so several messages
			// can follow one another in a stream. Returns null if the stream is already at its
			// end.
			return PARSER.parseDelimitedFrom(input);
		}

		public static PlayRequest parseDelimitedFrom(InputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static PlayRequest parseFrom(CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
		}

		public static PlayRequest parseFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry) throws IOException {
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static Builder newBuilder() {
			// Returns an empty builder with no presence bits set.
			return Builder.create();
		}

		@Override
		public Builder newBuilderForType() {
			return newBuilder();
		}

		public static Builder newBuilder(PlayRequest prototype) {
			// Starts from the prototype's set fields by merging it into an empty builder.
			return newBuilder().mergeFrom(prototype);
		}

		@Override
		public Builder toBuilder() {
			return newBuilder(this);
		}

		@Override
		protected Builder newBuilderForType(BuilderParent parent) {
			// Used when this message sits inside another builder. The parent receives change
			// notices through onChanged.
			Builder builder = new Builder(parent);
			return builder;
		}

		/**
		 * Mutable counterpart of PlayRequest with its own bit layout. Bits 0x20, 0x40 and 0x20000
		 * mark the props, actions and ads lists as private mutable copies. That pushes each
		 * singular field after push id up two bit places, or three once past ads. buildPartial
		 * maps the bits back.
		 */
		public static final class Builder extends
				GeneratedMessage.Builder<Builder> implements PlayRequestOrBuilder {
			public static final Descriptors.Descriptor getDescriptor() {
				return PlayRequestProto.internal_static_msg_PlayRequest_descriptor;
			}

			@Override
			protected FieldAccessorTable internalGetFieldAccessorTable() {
				return PlayRequestProto.internal_static_msg_PlayRequest_fieldAccessorTable
						.ensureFieldAccessorsInitialized(PlayRequest.class,
								Builder.class);
			}

			private Builder() {
				// The nested list builders are normally created on first need, not here.
				maybeForceBuilderInitialization();
			}

			private Builder(BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				// When the library flag alwaysUseFieldBuilders is on, all three list builders are
				// created up front.
				if (alwaysUseFieldBuilders) {
					getPropsFieldBuilder();
					getActionsFieldBuilder();
					getAdsFieldBuilder();
				}
			}

			private static Builder create() {
				return new Builder();
			}

			@Override
			public Builder clear() {
				// Resets every field and presence bit to its default using the builder's bit
				// layout. A list managed by a RepeatedFieldBuilder is emptied through that builder
				// instead of being replaced.
				super.clear();
				currentTime_ = 0L;
				bitField0_ = (bitField0_ & ~0x00000001);
				playId_ = "";
				bitField0_ = (bitField0_ & ~0x00000002);
				appId_ = "";
				bitField0_ = (bitField0_ & ~0x00000004);
				vid_ = "";
				bitField0_ = (bitField0_ & ~0x00000008);
				pushId_ = "";
				bitField0_ = (bitField0_ & ~0x00000010);
				// Without a field builder, clearing 0x20 marks the shared empty list as not owned,
				// so the next add makes a fresh copy.
				if (propsBuilder_ == null) {
					props_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000020);
				} else {
					propsBuilder_.clear();
				}
				if (actionsBuilder_ == null) {
					actions_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000040);
				} else {
					actionsBuilder_.clear();
				}
				startId_ = "";
				bitField0_ = (bitField0_ & ~0x00000080);
				widgetId_ = "";
				bitField0_ = (bitField0_ & ~0x00000100);
				cid_ = "";
				bitField0_ = (bitField0_ & ~0x00000200);
				url_ = "";
				bitField0_ = (bitField0_ & ~0x00000400);
				mmsid_ = "";
				bitField0_ = (bitField0_ & ~0x00000800);
				pid_ = "";
				bitField0_ = (bitField0_ & ~0x00001000);
				length_ = 0;
				bitField0_ = (bitField0_ & ~0x00002000);
				type_ = "";
				bitField0_ = (bitField0_ & ~0x00004000);
				stream_ = "";
				bitField0_ = (bitField0_ & ~0x00008000);
				from_ = "";
				bitField0_ = (bitField0_ & ~0x00010000);
				if (adsBuilder_ == null) {
					ads_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00020000);
				} else {
					adsBuilder_.clear();
				}
				hardwareType_ = "";
				bitField0_ = (bitField0_ & ~0x00040000);
				return this;
			}

			@Override
			public Builder clone() {
				// Copies through buildPartial, so a builder still missing required fields can be
				// cloned. The clone then merges in that partial message.
				return create().mergeFrom(buildPartial());
			}

			@Override
			public Descriptors.Descriptor getDescriptorForType() {
				return PlayRequestProto.internal_static_msg_PlayRequest_descriptor;
			}

			@Override
			public PlayRequest getDefaultInstanceForType() {
				return PlayRequest.getDefaultInstance();
			}

			@Override
			public PlayRequest build() {
				// Throws if current time or play id is unset or a nested entry is incomplete.
				// buildPartial skips this check.
				PlayRequest result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			@Override
			public PlayRequest buildPartial() {
				// The builder's unknown fields pass in through the constructor. Every other field
				// is copied below.
				PlayRequest result = new PlayRequest(this);
				// Remaps presence bits from the builder layout to the message layout. For example,
				// builder bit 0x80 (start id) becomes message bit 0x20, and builder bit 0x40000
				// (hardware type) becomes 0x8000.
				int from_bitField0_ = bitField0_;
				int to_bitField0_ = 0;
				if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
					to_bitField0_ |= 0x00000001;
				}
				// Values are copied even when their bit is clear, so unset fields carry their
				// defaults into the message.
				result.currentTime_ = currentTime_;
				if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
					to_bitField0_ |= 0x00000002;
				}
				result.playId_ = playId_;
				if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
					to_bitField0_ |= 0x00000004;
				}
				result.appId_ = appId_;
				if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
					to_bitField0_ |= 0x00000008;
				}
				result.vid_ = vid_;
				if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
					to_bitField0_ |= 0x00000010;
				}
				result.pushId_ = pushId_;
				// Freezing the list and clearing the owned bit lets the message and the builder
				// share it. The builder copies it before its next change instead of altering what
				// the message holds.
				if (propsBuilder_ == null) {
					if (((bitField0_ & 0x00000020) == 0x00000020)) {
						props_ = Collections.unmodifiableList(props_);
						bitField0_ = (bitField0_ & ~0x00000020);
					}
					result.props_ = props_;
				} else {
					// When a field builder manages the list, its build call produces the list the
					// message keeps.
					result.props_ = propsBuilder_.build();
				}
				if (actionsBuilder_ == null) {
					if (((bitField0_ & 0x00000040) == 0x00000040)) {
						actions_ = Collections.unmodifiableList(actions_);
						bitField0_ = (bitField0_ & ~0x00000040);
					}
					result.actions_ = actions_;
				} else {
					result.actions_ = actionsBuilder_.build();
				}
				if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
					// Builder bit 0x80 for start id becomes message bit 0x20.
					to_bitField0_ |= 0x00000020;
				}
				result.startId_ = startId_;
				if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
					to_bitField0_ |= 0x00000040;
				}
				result.widgetId_ = widgetId_;
				if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
					to_bitField0_ |= 0x00000080;
				}
				result.cid_ = cid_;
				if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
					to_bitField0_ |= 0x00000100;
				}
				result.url_ = url_;
				if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
					to_bitField0_ |= 0x00000200;
				}
				result.mmsid_ = mmsid_;
				if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
					to_bitField0_ |= 0x00000400;
				}
				result.pid_ = pid_;
				if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
					to_bitField0_ |= 0x00000800;
				}
				result.length_ = length_;
				if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
					to_bitField0_ |= 0x00001000;
				}
				result.type_ = type_;
				if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
					to_bitField0_ |= 0x00002000;
				}
				result.stream_ = stream_;
				if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
					to_bitField0_ |= 0x00004000;
				}
				result.from_ = from_;
				if (adsBuilder_ == null) {
					if (((bitField0_ & 0x00020000) == 0x00020000)) {
						ads_ = Collections.unmodifiableList(ads_);
						bitField0_ = (bitField0_ & ~0x00020000);
					}
					result.ads_ = ads_;
				} else {
					result.ads_ = adsBuilder_.build();
				}
				// Builder bit 0x40000 for hardware type becomes message bit 0x8000.
				if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
					to_bitField0_ |= 0x00008000;
				}
				result.hardwareType_ = hardwareType_;
				// Only bits for singular fields that were set reach the message. The three list
				// bits are never carried over.
				result.bitField0_ = to_bitField0_;
				// Tells the base builder that a message has been produced from it.
				onBuilt();
				return result;
			}

			@Override
			public Builder mergeFrom(Message other) {
				// A PlayRequest takes the typed path below. Any other message type is merged field
				// by field through the base class's descriptor-driven code.
				if (other instanceof PlayRequest)
					return mergeFrom((PlayRequest) other);
				else {
					super.mergeFrom(other);
					return this;
				}
			}

			public Builder mergeFrom(PlayRequest other) {
				// Merging the default instance would change nothing, so the method returns at
				// once.
				if (other == PlayRequest.getDefaultInstance())
					return this;
				// Singular fields set in other overwrite this builder's values. Unset ones leave
				// them as they are.
				if (other.hasCurrentTime()) {
					setCurrentTime(other.getCurrentTime());
				}
				if (other.hasPlayId()) {
					bitField0_ |= 0x00000002;
					// The stored String or ByteString is shared as it is, without decoding.
					playId_ = other.playId_;
					onChanged();
				}
				if (other.hasAppId()) {
					bitField0_ |= 0x00000004;
					appId_ = other.appId_;
					onChanged();
				}
				if (other.hasVid()) {
					bitField0_ |= 0x00000008;
					vid_ = other.vid_;
					onChanged();
				}
				if (other.hasPushId()) {
					bitField0_ |= 0x00000010;
					pushId_ = other.pushId_;
					onChanged();
				}
				// Lists are concatenated with this builder's entries first. If this builder's list
				// is empty, the other message's list is adopted without copying and marked not
				// owned, so any later change copies it first.
				if (propsBuilder_ == null) {
					if (!other.props_.isEmpty()) {
						if (props_.isEmpty()) {
							props_ = other.props_;
							bitField0_ = (bitField0_ & ~0x00000020);
						} else {
							ensurePropsIsMutable();
							props_.addAll(other.props_);
						}
						onChanged();
					}
				} else {
					// When a field builder exists but is empty, it is disposed of so the other
					// list can be adopted in the same way. It is recreated at once only when the
					// library forces field builders.
					if (!other.props_.isEmpty()) {
						if (propsBuilder_.isEmpty()) {
							propsBuilder_.dispose();
							propsBuilder_ = null;
							props_ = other.props_;
							bitField0_ = (bitField0_ & ~0x00000020);
							propsBuilder_ = alwaysUseFieldBuilders ? getPropsFieldBuilder()
									: null;
						} else {
							propsBuilder_.addAllMessages(other.props_);
						}
					}
				}
				if (actionsBuilder_ == null) {
					if (!other.actions_.isEmpty()) {
						if (actions_.isEmpty()) {
							actions_ = other.actions_;
							bitField0_ = (bitField0_ & ~0x00000040);
						} else {
							ensureActionsIsMutable();
							actions_.addAll(other.actions_);
						}
						onChanged();
					}
				} else {
					if (!other.actions_.isEmpty()) {
						if (actionsBuilder_.isEmpty()) {
							actionsBuilder_.dispose();
							actionsBuilder_ = null;
							actions_ = other.actions_;
							bitField0_ = (bitField0_ & ~0x00000040);
							actionsBuilder_ = alwaysUseFieldBuilders ? getActionsFieldBuilder()
									: null;
						} else {
							actionsBuilder_.addAllMessages(other.actions_);
						}
					}
				}
				if (other.hasStartId()) {
					bitField0_ |= 0x00000080;
					startId_ = other.startId_;
					onChanged();
				}
				if (other.hasWidgetId()) {
					bitField0_ |= 0x00000100;
					widgetId_ = other.widgetId_;
					onChanged();
				}
				if (other.hasCid()) {
					bitField0_ |= 0x00000200;
					cid_ = other.cid_;
					onChanged();
				}
				if (other.hasUrl()) {
					bitField0_ |= 0x00000400;
					url_ = other.url_;
					onChanged();
				}
				if (other.hasMmsid()) {
					bitField0_ |= 0x00000800;
					mmsid_ = other.mmsid_;
					onChanged();
				}
				if (other.hasPid()) {
					bitField0_ |= 0x00001000;
					pid_ = other.pid_;
					onChanged();
				}
				if (other.hasLength()) {
					// Goes through setLength, which sets builder bit 0x2000 and signals the
					// change.
					setLength(other.getLength());
				}
				if (other.hasType()) {
					bitField0_ |= 0x00004000;
					type_ = other.type_;
					onChanged();
				}
				if (other.hasStream()) {
					bitField0_ |= 0x00008000;
					stream_ = other.stream_;
					onChanged();
				}
				if (other.hasFrom()) {
					bitField0_ |= 0x00010000;
					from_ = other.from_;
					onChanged();
				}
				if (adsBuilder_ == null) {
					if (!other.ads_.isEmpty()) {
						if (ads_.isEmpty()) {
							ads_ = other.ads_;
							bitField0_ = (bitField0_ & ~0x00020000);
						} else {
							ensureAdsIsMutable();
							ads_.addAll(other.ads_);
						}
						onChanged();
					}
				} else {
					if (!other.ads_.isEmpty()) {
						if (adsBuilder_.isEmpty()) {
							adsBuilder_.dispose();
							adsBuilder_ = null;
							ads_ = other.ads_;
							bitField0_ = (bitField0_ & ~0x00020000);
							adsBuilder_ = alwaysUseFieldBuilders ? getAdsFieldBuilder()
									: null;
						} else {
							adsBuilder_.addAllMessages(other.ads_);
						}
					}
				}
				if (other.hasHardwareType()) {
					bitField0_ |= 0x00040000;
					hardwareType_ = other.hardwareType_;
					onChanged();
				}
				// The other message's unknown fields are merged into this builder's own.
				this.mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			@Override
			public final boolean isInitialized() {
				if (!hasCurrentTime()) {
					return false;
				}
				if (!hasPlayId()) {
					return false;
				}
				for (int i = 0; i < getPropsCount(); i++) {
					if (!getProps(i).isInitialized()) {
						return false;
					}
				}
				for (int i = 0; i < getActionsCount(); i++) {
					if (!getActions(i).isInitialized()) {
						return false;
					}
				}
				for (int i = 0; i < getAdsCount(); i++) {
					if (!getAds(i).isInitialized()) {
						return false;
					}
				}
				return true;
			}

			@Override
			public Builder mergeFrom(CodedInputStream input,
					ExtensionRegistryLite extensionRegistry)
					throws IOException {
				// On a parse error, the finally block still merges the partial message attached to
				// the exception before the exception propagates. Fields read before the failure
				// are therefore kept.
				PlayRequest parsedMessage = null;
				try {
					parsedMessage = PlayRequest.PARSER.parsePartialFrom(input,
							extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (PlayRequest) e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			/**
			 * Presence and ownership bits in the builder layout described on the class.
			 */
			private int bitField0_;
			private long currentTime_;

			public boolean hasCurrentTime() {
				return ((bitField0_ & 0x00000001) == 0x00000001);
			}

			public long getCurrentTime() {
				return currentTime_;
			}

			/**
			 * Accepts any long. It is written as an unsigned 64-bit varint, so a negative value
			 * takes ten bytes on the wire.
			 */
			public Builder setCurrentTime(long value) {
				bitField0_ |= 0x00000001;
				currentTime_ = value;
				onChanged();
				return this;
			}

			/**
			 * Clears the bit as well as the value, so hasCurrentTime turns false and build fails
			 * until the field is set again.
			 */
			public Builder clearCurrentTime() {
				bitField0_ = (bitField0_ & ~0x00000001);
				currentTime_ = 0L;
				onChanged();
				return this;
			}

			/**
			 * Starts as the empty string. It may hold a String or a ByteString depending on which
			 * setter or getter ran last.
			 */
			private Object playId_ = "";

			public boolean hasPlayId() {
				return ((bitField0_ & 0x00000002) == 0x00000002);
			}

			/**
			 * Decodes stored bytes as UTF-8 and keeps the String in their place.
			 */
			public String getPlayId() {
				Object ref = playId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					playId_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getPlayIdBytes() {
				Object ref = playId_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					playId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			/**
			 * Null is refused with NullPointerException. An empty string is accepted and still
			 * counts as set for the required check.
			 */
			public Builder setPlayId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				playId_ = value;
				onChanged();
				return this;
			}

			public Builder clearPlayId() {
				bitField0_ = (bitField0_ & ~0x00000002);
				// Takes its value from the default instance, which is the empty string set by
				// initFields.
				playId_ = getDefaultInstance().getPlayId();
				onChanged();
				return this;
			}

			/**
			 * Stores the bytes without checking that they form valid UTF-8.
			 */
			public Builder setPlayIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000002;
				playId_ = value;
				onChanged();
				return this;
			}

			/**
			 * Builder bit 0x4. Handled the same way as play id.
			 */
			private Object appId_ = "";

			public boolean hasAppId() {
				return ((bitField0_ & 0x00000004) == 0x00000004);
			}

			public String getAppId() {
				Object ref = appId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					appId_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getAppIdBytes() {
				Object ref = appId_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					appId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setAppId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				appId_ = value;
				onChanged();
				return this;
			}

			public Builder clearAppId() {
				bitField0_ = (bitField0_ & ~0x00000004);
				appId_ = getDefaultInstance().getAppId();
				onChanged();
				return this;
			}

			public Builder setAppIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000004;
				appId_ = value;
				onChanged();
				return this;
			}

			/**
			 * Builder bit 0x8.
			 */
			private Object vid_ = "";

			public boolean hasVid() {
				return ((bitField0_ & 0x00000008) == 0x00000008);
			}

			public String getVid() {
				Object ref = vid_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					vid_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getVidBytes() {
				Object ref = vid_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					vid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setVid(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				vid_ = value;
				onChanged();
				return this;
			}

			public Builder clearVid() {
				bitField0_ = (bitField0_ & ~0x00000008);
				vid_ = getDefaultInstance().getVid();
				onChanged();
				return this;
			}

			public Builder setVidBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000008;
				vid_ = value;
				onChanged();
				return this;
			}

			/**
			 * Builder bit 0x10, the last bit shared with the message layout.
			 */
			private Object pushId_ = "";

			public boolean hasPushId() {
				return ((bitField0_ & 0x00000010) == 0x00000010);
			}

			public String getPushId() {
				Object ref = pushId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					pushId_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getPushIdBytes() {
				Object ref = pushId_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					pushId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setPushId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				pushId_ = value;
				onChanged();
				return this;
			}

			public Builder clearPushId() {
				bitField0_ = (bitField0_ & ~0x00000010);
				pushId_ = getDefaultInstance().getPushId();
				onChanged();
				return this;
			}

			public Builder setPushIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000010;
				pushId_ = value;
				onChanged();
				return this;
			}

			/**
			 * Starts as the shared immutable empty list. It becomes null once getPropsFieldBuilder
			 * hands it to a RepeatedFieldBuilder, and from then on every props method goes through
			 * propsBuilder_.
			 */
			private List<Property> props_ = Collections.emptyList();

			private void ensurePropsIsMutable() {
				// Bit 0x20 means props_ is an ArrayList this builder owns. Without it the list may
				// be shared with a built message, so it is copied before any change.
				if (!((bitField0_ & 0x00000020) == 0x00000020)) {
					props_ = new ArrayList<Property>(props_);
					bitField0_ |= 0x00000020;
				}
			}

			/**
			 * Null until an editable nested builder is requested. Once created, it stays in charge
			 * of the list.
			 */
			private RepeatedFieldBuilder<Property, PropertyBuilder, PropertyOrBuilder> propsBuilder_;

			public List<Property> getPropsList() {
				if (propsBuilder_ == null) {
					// Wrapped read-only so callers cannot change the list without going through
					// the ownership check.
					return Collections.unmodifiableList(props_);
				} else {
					return propsBuilder_.getMessageList();
				}
			}

			public int getPropsCount() {
				if (propsBuilder_ == null) {
					return props_.size();
				} else {
					return propsBuilder_.getCount();
				}
			}

			public Property getProps(int index) {
				if (propsBuilder_ == null) {
					return props_.get(index);
				} else {
					return propsBuilder_.getMessage(index);
				}
			}

			public Builder setProps(int index, Property value) {
				if (propsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensurePropsIsMutable();
					// set throws IndexOutOfBoundsException for an index outside the current list.
					props_.set(index, value);
					onChanged();
				} else {
					propsBuilder_.setMessage(index, value);
				}
				return this;
			}

			public Builder setProps(int index, PropertyBuilder builderForValue) {
				if (propsBuilder_ == null) {
					ensurePropsIsMutable();
					// The nested builder is built at once, so later changes to it do not reach
					// this list.
					props_.set(index, builderForValue.build());
					onChanged();
				} else {
					propsBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addProps(Property value) {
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

			public Builder addProps(int index, Property value) {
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

			public Builder addProps(PropertyBuilder builderForValue) {
				if (propsBuilder_ == null) {
					ensurePropsIsMutable();
					props_.add(builderForValue.build());
					onChanged();
				} else {
					propsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addProps(int index, PropertyBuilder builderForValue) {
				if (propsBuilder_ == null) {
					ensurePropsIsMutable();
					props_.add(index, builderForValue.build());
					onChanged();
				} else {
					propsBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addAllProps(Iterable<? extends Property> values) {
				if (propsBuilder_ == null) {
					ensurePropsIsMutable();
					// Copies each element of values onto the end of the owned list.
					GeneratedMessage.Builder.addAll(values, props_);
					onChanged();
				} else {
					propsBuilder_.addAllMessages(values);
				}
				return this;
			}

			public Builder clearProps() {
				if (propsBuilder_ == null) {
					// Puts back the shared empty list and clears bit 0x20, so a later add starts a
					// new copy.
					props_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000020);
					onChanged();
				} else {
					propsBuilder_.clear();
				}
				return this;
			}

			public Builder removeProps(int index) {
				if (propsBuilder_ == null) {
					ensurePropsIsMutable();
					props_.remove(index);
					onChanged();
				} else {
					// Removing shifts later entries down by one index.
					propsBuilder_.remove(index);
				}
				return this;
			}

			public PropertyBuilder getPropsBuilder(int index) {
				// Switches this list to field-builder mode for good, then returns an editable
				// builder for the entry at index.
				return getPropsFieldBuilder().getBuilder(index);
			}

			public PropertyOrBuilder getPropsOrBuilder(int index) {
				if (propsBuilder_ == null) {
					return props_.get(index);
				} else {
					return propsBuilder_.getMessageOrBuilder(index);
				}
			}

			public List<? extends PropertyOrBuilder> getPropsOrBuilderList() {
				if (propsBuilder_ != null) {
					return propsBuilder_.getMessageOrBuilderList();
				} else {
					return Collections.unmodifiableList(props_);
				}
			}

			public PropertyBuilder addPropsBuilder() {
				// Appends an entry that starts as the default Property and returns its builder.
				// The entry's value is read from that builder when this builder is built.
				return getPropsFieldBuilder().addBuilder(
						Property.getDefaultInstance());
			}

			public PropertyBuilder addPropsBuilder(int index) {
				return getPropsFieldBuilder().addBuilder(index,
						Property.getDefaultInstance());
			}

			public List<PropertyBuilder> getPropsBuilderList() {
				return getPropsFieldBuilder().getBuilderList();
			}

			private RepeatedFieldBuilder<Property, PropertyBuilder, PropertyOrBuilder> getPropsFieldBuilder() {
				if (propsBuilder_ == null) {
					// Hands the current list to the RepeatedFieldBuilder together with whether it
					// is owned, so the field builder knows whether it may change it in place.
					// props_ is then set to null so that only propsBuilder_ holds the entries.
					propsBuilder_ = new RepeatedFieldBuilder<Property, PropertyBuilder, PropertyOrBuilder>(
							props_,
							((bitField0_ & 0x00000020) == 0x00000020),
							getParentForChildren(), isClean());
					props_ = null;
				}
				return propsBuilder_;
			}

			/**
			 * Same life cycle as props_, with ownership bit 0x40 and actionsBuilder_ taking over
			 * once created.
			 */
			private List<Action> actions_ = Collections.emptyList();

			private void ensureActionsIsMutable() {
				// Copies the list before the first change unless bit 0x40 shows it is already
				// owned.
				if (!((bitField0_ & 0x00000040) == 0x00000040)) {
					actions_ = new ArrayList<Action>(actions_);
					bitField0_ |= 0x00000040;
				}
			}

			private RepeatedFieldBuilder<Action, ActionBuilder, ActionOrBuilder> actionsBuilder_;

			public List<Action> getActionsList() {
				if (actionsBuilder_ == null) {
					return Collections.unmodifiableList(actions_);
				} else {
					return actionsBuilder_.getMessageList();
				}
			}

			public int getActionsCount() {
				if (actionsBuilder_ == null) {
					return actions_.size();
				} else {
					return actionsBuilder_.getCount();
				}
			}

			public Action getActions(int index) {
				if (actionsBuilder_ == null) {
					return actions_.get(index);
				} else {
					return actionsBuilder_.getMessage(index);
				}
			}

			public Builder setActions(int index, Action value) {
				if (actionsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureActionsIsMutable();
					actions_.set(index, value);
					onChanged();
				} else {
					actionsBuilder_.setMessage(index, value);
				}
				return this;
			}

			public Builder setActions(int index, ActionBuilder builderForValue) {
				if (actionsBuilder_ == null) {
					ensureActionsIsMutable();
					actions_.set(index, builderForValue.build());
					onChanged();
				} else {
					actionsBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addActions(Action value) {
				if (actionsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureActionsIsMutable();
					actions_.add(value);
					onChanged();
				} else {
					actionsBuilder_.addMessage(value);
				}
				return this;
			}

			public Builder addActions(int index, Action value) {
				if (actionsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureActionsIsMutable();
					actions_.add(index, value);
					onChanged();
				} else {
					actionsBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addActions(ActionBuilder builderForValue) {
				if (actionsBuilder_ == null) {
					ensureActionsIsMutable();
					actions_.add(builderForValue.build());
					onChanged();
				} else {
					actionsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addActions(int index, ActionBuilder builderForValue) {
				if (actionsBuilder_ == null) {
					ensureActionsIsMutable();
					actions_.add(index, builderForValue.build());
					onChanged();
				} else {
					actionsBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addAllActions(Iterable<? extends Action> values) {
				if (actionsBuilder_ == null) {
					ensureActionsIsMutable();
					GeneratedMessage.Builder.addAll(values, actions_);
					onChanged();
				} else {
					actionsBuilder_.addAllMessages(values);
				}
				return this;
			}

			public Builder clearActions() {
				if (actionsBuilder_ == null) {
					// Resets to the shared empty list and drops ownership bit 0x40.
					actions_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00000040);
					onChanged();
				} else {
					actionsBuilder_.clear();
				}
				return this;
			}

			public Builder removeActions(int index) {
				if (actionsBuilder_ == null) {
					ensureActionsIsMutable();
					actions_.remove(index);
					onChanged();
				} else {
					actionsBuilder_.remove(index);
				}
				return this;
			}

			public ActionBuilder getActionsBuilder(int index) {
				return getActionsFieldBuilder().getBuilder(index);
			}

			public ActionOrBuilder getActionsOrBuilder(int index) {
				if (actionsBuilder_ == null) {
					return actions_.get(index);
				} else {
					return actionsBuilder_.getMessageOrBuilder(index);
				}
			}

			public List<? extends ActionOrBuilder> getActionsOrBuilderList() {
				if (actionsBuilder_ != null) {
					return actionsBuilder_.getMessageOrBuilderList();
				} else {
					return Collections.unmodifiableList(actions_);
				}
			}

			public ActionBuilder addActionsBuilder() {
				return getActionsFieldBuilder().addBuilder(
						Action.getDefaultInstance());
			}

			public ActionBuilder addActionsBuilder(int index) {
				return getActionsFieldBuilder().addBuilder(index,
						Action.getDefaultInstance());
			}

			public List<ActionBuilder> getActionsBuilderList() {
				return getActionsFieldBuilder().getBuilderList();
			}

			private RepeatedFieldBuilder<Action, ActionBuilder, ActionOrBuilder> getActionsFieldBuilder() {
				if (actionsBuilder_ == null) {
					// Passes the list and its ownership bit to the field builder, then nulls
					// actions_.
					actionsBuilder_ = new RepeatedFieldBuilder<Action, ActionBuilder, ActionOrBuilder>(
							actions_,
							((bitField0_ & 0x00000040) == 0x00000040),
							getParentForChildren(), isClean());
					actions_ = null;
				}
				return actionsBuilder_;
			}

			/**
			 * Builder bit 0x80, mapped to message bit 0x20 by buildPartial.
			 */
			private Object startId_ = "";

			public boolean hasStartId() {
				return ((bitField0_ & 0x00000080) == 0x00000080);
			}

			public String getStartId() {
				Object ref = startId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					startId_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getStartIdBytes() {
				Object ref = startId_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					startId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setStartId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000080;
				startId_ = value;
				onChanged();
				return this;
			}

			public Builder clearStartId() {
				bitField0_ = (bitField0_ & ~0x00000080);
				startId_ = getDefaultInstance().getStartId();
				onChanged();
				return this;
			}

			public Builder setStartIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000080;
				startId_ = value;
				onChanged();
				return this;
			}

			/**
			 * Builder bit 0x100, mapped to message bit 0x40.
			 */
			private Object widgetId_ = "";

			public boolean hasWidgetId() {
				return ((bitField0_ & 0x00000100) == 0x00000100);
			}

			public String getWidgetId() {
				Object ref = widgetId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					widgetId_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getWidgetIdBytes() {
				Object ref = widgetId_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					widgetId_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setWidgetId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000100;
				widgetId_ = value;
				onChanged();
				return this;
			}

			public Builder clearWidgetId() {
				bitField0_ = (bitField0_ & ~0x00000100);
				widgetId_ = getDefaultInstance().getWidgetId();
				onChanged();
				return this;
			}

			public Builder setWidgetIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000100;
				widgetId_ = value;
				onChanged();
				return this;
			}

			/**
			 * Builder bit 0x200, mapped to message bit 0x80.
			 */
			private Object cid_ = "";

			public boolean hasCid() {
				return ((bitField0_ & 0x00000200) == 0x00000200);
			}

			public String getCid() {
				Object ref = cid_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					cid_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getCidBytes() {
				Object ref = cid_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					cid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setCid(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000200;
				cid_ = value;
				onChanged();
				return this;
			}

			public Builder clearCid() {
				bitField0_ = (bitField0_ & ~0x00000200);
				cid_ = getDefaultInstance().getCid();
				onChanged();
				return this;
			}

			public Builder setCidBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000200;
				cid_ = value;
				onChanged();
				return this;
			}

			/**
			 * Builder bit 0x400, mapped to message bit 0x100.
			 */
			private Object url_ = "";

			public boolean hasUrl() {
				return ((bitField0_ & 0x00000400) == 0x00000400);
			}

			public String getUrl() {
				Object ref = url_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					url_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getUrlBytes() {
				Object ref = url_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					url_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setUrl(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000400;
				url_ = value;
				onChanged();
				return this;
			}

			public Builder clearUrl() {
				bitField0_ = (bitField0_ & ~0x00000400);
				url_ = getDefaultInstance().getUrl();
				onChanged();
				return this;
			}

			public Builder setUrlBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000400;
				url_ = value;
				onChanged();
				return this;
			}

			/**
			 * Builder bit 0x800, mapped to message bit 0x200.
			 */
			private Object mmsid_ = "";

			public boolean hasMmsid() {
				return ((bitField0_ & 0x00000800) == 0x00000800);
			}

			public String getMmsid() {
				Object ref = mmsid_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					mmsid_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getMmsidBytes() {
				Object ref = mmsid_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					mmsid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setMmsid(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000800;
				mmsid_ = value;
				onChanged();
				return this;
			}

			public Builder clearMmsid() {
				bitField0_ = (bitField0_ & ~0x00000800);
				mmsid_ = getDefaultInstance().getMmsid();
				onChanged();
				return this;
			}

			public Builder setMmsidBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00000800;
				mmsid_ = value;
				onChanged();
				return this;
			}

			/**
			 * Builder bit 0x1000, mapped to message bit 0x400.
			 */
			private Object pid_ = "";

			public boolean hasPid() {
				return ((bitField0_ & 0x00001000) == 0x00001000);
			}

			public String getPid() {
				Object ref = pid_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					pid_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getPidBytes() {
				Object ref = pid_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					pid_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setPid(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00001000;
				pid_ = value;
				onChanged();
				return this;
			}

			public Builder clearPid() {
				bitField0_ = (bitField0_ & ~0x00001000);
				pid_ = getDefaultInstance().getPid();
				onChanged();
				return this;
			}

			public Builder setPidBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00001000;
				pid_ = value;
				onChanged();
				return this;
			}

			/**
			 * Builder bit 0x2000, mapped to message bit 0x800.
			 */
			private int length_;

			public boolean hasLength() {
				return ((bitField0_ & 0x00002000) == 0x00002000);
			}

			public int getLength() {
				return length_;
			}

			/**
			 * A negative int is accepted and written as the matching unsigned 32-bit value, taking
			 * five bytes.
			 */
			public Builder setLength(int value) {
				bitField0_ |= 0x00002000;
				length_ = value;
				onChanged();
				return this;
			}

			public Builder clearLength() {
				bitField0_ = (bitField0_ & ~0x00002000);
				length_ = 0;
				onChanged();
				return this;
			}

			/**
			 * Builder bit 0x4000, mapped to message bit 0x1000.
			 */
			private Object type_ = "";

			public boolean hasType() {
				return ((bitField0_ & 0x00004000) == 0x00004000);
			}

			public String getType() {
				Object ref = type_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					type_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getTypeBytes() {
				Object ref = type_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					type_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setType(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00004000;
				type_ = value;
				onChanged();
				return this;
			}

			public Builder clearType() {
				bitField0_ = (bitField0_ & ~0x00004000);
				type_ = getDefaultInstance().getType();
				onChanged();
				return this;
			}

			public Builder setTypeBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00004000;
				type_ = value;
				onChanged();
				return this;
			}

			/**
			 * Builder bit 0x8000, mapped to message bit 0x2000.
			 */
			private Object stream_ = "";

			public boolean hasStream() {
				return ((bitField0_ & 0x00008000) == 0x00008000);
			}

			public String getStream() {
				Object ref = stream_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					stream_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getStreamBytes() {
				Object ref = stream_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					stream_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setStream(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00008000;
				stream_ = value;
				onChanged();
				return this;
			}

			public Builder clearStream() {
				bitField0_ = (bitField0_ & ~0x00008000);
				stream_ = getDefaultInstance().getStream();
				onChanged();
				return this;
			}

			public Builder setStreamBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00008000;
				stream_ = value;
				onChanged();
				return this;
			}

			/**
			 * Builder bit 0x10000, mapped to message bit 0x4000.
			 */
			private Object from_ = "";

			public boolean hasFrom() {
				return ((bitField0_ & 0x00010000) == 0x00010000);
			}

			public String getFrom() {
				Object ref = from_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					from_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getFromBytes() {
				Object ref = from_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					from_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setFrom(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00010000;
				from_ = value;
				onChanged();
				return this;
			}

			public Builder clearFrom() {
				bitField0_ = (bitField0_ & ~0x00010000);
				from_ = getDefaultInstance().getFrom();
				onChanged();
				return this;
			}

			public Builder setFromBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00010000;
				from_ = value;
				onChanged();
				return this;
			}

			/**
			 * Ownership is marked by bit 0x20000, the highest of the three list bits.
			 */
			private List<Ad> ads_ = Collections.emptyList();

			private void ensureAdsIsMutable() {
				// Copies the list before the first change unless bit 0x20000 shows it is already
				// owned.
				if (!((bitField0_ & 0x00020000) == 0x00020000)) {
					ads_ = new ArrayList<Ad>(ads_);
					bitField0_ |= 0x00020000;
				}
			}

			private RepeatedFieldBuilder<Ad, AdBuilder, AdOrBuilder> adsBuilder_;

			public List<Ad> getAdsList() {
				if (adsBuilder_ == null) {
					return Collections.unmodifiableList(ads_);
				} else {
					return adsBuilder_.getMessageList();
				}
			}

			public int getAdsCount() {
				if (adsBuilder_ == null) {
					return ads_.size();
				} else {
					return adsBuilder_.getCount();
				}
			}

			public Ad getAds(int index) {
				if (adsBuilder_ == null) {
					return ads_.get(index);
				} else {
					return adsBuilder_.getMessage(index);
				}
			}

			public Builder setAds(int index, Ad value) {
				if (adsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureAdsIsMutable();
					ads_.set(index, value);
					onChanged();
				} else {
					adsBuilder_.setMessage(index, value);
				}
				return this;
			}

			public Builder setAds(int index, AdBuilder builderForValue) {
				if (adsBuilder_ == null) {
					ensureAdsIsMutable();
					ads_.set(index, builderForValue.build());
					onChanged();
				} else {
					adsBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addAds(Ad value) {
				if (adsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureAdsIsMutable();
					ads_.add(value);
					onChanged();
				} else {
					adsBuilder_.addMessage(value);
				}
				return this;
			}

			public Builder addAds(int index, Ad value) {
				if (adsBuilder_ == null) {
					if (value == null) {
						throw new NullPointerException();
					}
					ensureAdsIsMutable();
					ads_.add(index, value);
					onChanged();
				} else {
					adsBuilder_.addMessage(index, value);
				}
				return this;
			}

			public Builder addAds(AdBuilder builderForValue) {
				if (adsBuilder_ == null) {
					ensureAdsIsMutable();
					ads_.add(builderForValue.build());
					onChanged();
				} else {
					adsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public Builder addAds(int index, AdBuilder builderForValue) {
				if (adsBuilder_ == null) {
					ensureAdsIsMutable();
					ads_.add(index, builderForValue.build());
					onChanged();
				} else {
					adsBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}

			public Builder addAllAds(Iterable<? extends Ad> values) {
				if (adsBuilder_ == null) {
					ensureAdsIsMutable();
					GeneratedMessage.Builder.addAll(values, ads_);
					onChanged();
				} else {
					adsBuilder_.addAllMessages(values);
				}
				return this;
			}

			public Builder clearAds() {
				if (adsBuilder_ == null) {
					// Resets to the shared empty list and drops ownership bit 0x20000.
					ads_ = Collections.emptyList();
					bitField0_ = (bitField0_ & ~0x00020000);
					onChanged();
				} else {
					adsBuilder_.clear();
				}
				return this;
			}

			public Builder removeAds(int index) {
				if (adsBuilder_ == null) {
					ensureAdsIsMutable();
					ads_.remove(index);
					onChanged();
				} else {
					adsBuilder_.remove(index);
				}
				return this;
			}

			public AdBuilder getAdsBuilder(int index) {
				return getAdsFieldBuilder().getBuilder(index);
			}

			public AdOrBuilder getAdsOrBuilder(int index) {
				if (adsBuilder_ == null) {
					return ads_.get(index);
				} else {
					return adsBuilder_.getMessageOrBuilder(index);
				}
			}

			public List<? extends AdOrBuilder> getAdsOrBuilderList() {
				if (adsBuilder_ != null) {
					return adsBuilder_.getMessageOrBuilderList();
				} else {
					return Collections.unmodifiableList(ads_);
				}
			}

			public AdBuilder addAdsBuilder() {
				return getAdsFieldBuilder().addBuilder(Ad.getDefaultInstance());
			}

			public AdBuilder addAdsBuilder(int index) {
				return getAdsFieldBuilder().addBuilder(index,
						Ad.getDefaultInstance());
			}

			public List<AdBuilder> getAdsBuilderList() {
				return getAdsFieldBuilder().getBuilderList();
			}

			private RepeatedFieldBuilder<Ad, AdBuilder, AdOrBuilder> getAdsFieldBuilder() {
				if (adsBuilder_ == null) {
					// Passes the list and its ownership bit to the field builder, then nulls ads_.
					adsBuilder_ = new RepeatedFieldBuilder<Ad, AdBuilder, AdOrBuilder>(
							ads_, ((bitField0_ & 0x00020000) == 0x00020000),
							getParentForChildren(), isClean());
					ads_ = null;
				}
				return adsBuilder_;
			}

			/**
			 * Builder bit 0x40000, mapped to message bit 0x8000.
			 */
			private Object hardwareType_ = "";

			public boolean hasHardwareType() {
				return ((bitField0_ & 0x00040000) == 0x00040000);
			}

			public String getHardwareType() {
				Object ref = hardwareType_;
				if (!(ref instanceof String)) {
					String s = ((ByteString) ref).toStringUtf8();
					hardwareType_ = s;
					return s;
				} else {
					return (String) ref;
				}
			}

			public ByteString getHardwareTypeBytes() {
				Object ref = hardwareType_;
				if (ref instanceof String) {
					ByteString b = ByteString.copyFromUtf8((String) ref);
					hardwareType_ = b;
					return b;
				} else {
					return (ByteString) ref;
				}
			}

			public Builder setHardwareType(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00040000;
				hardwareType_ = value;
				onChanged();
				return this;
			}

			public Builder clearHardwareType() {
				bitField0_ = (bitField0_ & ~0x00040000);
				hardwareType_ = getDefaultInstance().getHardwareType();
				onChanged();
				return this;
			}

			public Builder setHardwareTypeBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				bitField0_ |= 0x00040000;
				hardwareType_ = value;
				onChanged();
				return this;
			}
		}

		static {
			// The default instance does not go through parsing. initFields gives it empty strings,
			// zero and empty lists, with no presence bits set.
			defaultInstance = new PlayRequest(true);
			defaultInstance.initFields();
		}
	}

	/**
	 * Returns the file descriptor set by the assigner in the static block below.
	 */
	public static Descriptors.FileDescriptor getDescriptor() {
		return descriptor;
	}

	/**
	 * These three fields stay null until the assigner below runs during class initialisation.
	 */
	private static Descriptors.FileDescriptor descriptor;
	private static Descriptors.Descriptor internal_static_msg_PlayRequest_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_msg_PlayRequest_fieldAccessorTable;
	static {
		// Holds the serialized descriptor of the message definition, which the library parses. The
		// field numbers and types used by the reading and writing code above must agree with it.
		String[] descriptorData = {
				"\n\021PlayRequest.proto\022\003msg\032\017CommonMsg.pro"
						+ "to\"\200\003\n\013PlayRequest\022\024\n\014current_time\030\001 \002(\004\022"
						+ "\017\n\007play_id\030\002 \002(\t\022\016\n\006app_id\030\003 \001(\t\022\013\n\003vid\030"
						+ "\004 \001(\t\022\017\n\007push_id\030\005 \001(\t\022&\n\005props\030\006 \003(\0132\027.m"
						+ "sg.CommonMsg.Property\022&\n\007actions\030\007 \003(\0132\025" + ".msg.CommonMsg.Action\022\020\n\010start_id\030\010 \001(" + "\t\022\021\n\twidget_id\030\t \001(\t\022\013\n\003cid\030\n \001(\t\022\013\n\003url" + "\030\013 \001(\t\022\r\n\005mmsid\030\014 \001(\t\022\013\n\003pid\030\r \001(\t\022\016\n\006le" + "ngth\030\016 \001(\r\022\014\n\004type\030\017 \001(\t\022\016\n\006stream\030\020 \001(\t" + "\022\f\n\004from\030\021 \001(\t\022\036\n\003ads\030\022 \003(\0132\021.msg.Common" + "Msg.Ad\022\025\n\rhardware_type\030\023 \001(\tB.\n\032com.le" + "tv.tracker.msg.protoB\020PlayRequestProto" };
		// Called once the file descriptor is built. It stores the descriptor and its first message
		// type, then builds the accessor table from the listed property names, whose order must
		// follow the field order in the descriptor.
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			@Override
			public ExtensionRegistry assignDescriptors(
					Descriptors.FileDescriptor root) {
				descriptor = root;
				internal_static_msg_PlayRequest_descriptor = getDescriptor()
						.getMessageTypes().get(0);
				internal_static_msg_PlayRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
						internal_static_msg_PlayRequest_descriptor,
						new String[] { "CurrentTime", "PlayId", "AppId",
								"Vid", "PushId", "Props", "Actions", "StartId",
								"WidgetId", "Cid", "Url", "Mmsid", "Pid",
								"Length", "Type", "Stream", "From", "Ads",
								"HardwareType", });
				// Returning null means no extension registry is supplied back to the library.
				return null;
			}
		};
		// CommonMsgProto's descriptor is passed as a dependency because the Property, Action and
		// Ad entry types are declared there.
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { CommonMsgProto.getDescriptor(), }, assigner);
	}
}
