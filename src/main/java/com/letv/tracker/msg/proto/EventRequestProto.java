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

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EventRequestProto
{
	private static Descriptors.FileDescriptor descriptor;
	private static Descriptors.Descriptor internal_static_msg_EventRequest_descriptor;
	private static GeneratedMessage.FieldAccessorTable internal_static_msg_EventRequest_fieldAccessorTable;

	static
	{
		// Serialized file descriptor of EventRequest.proto
		String[] descriptorData = {"\n\u0012EventRequest.proto\u0012\u0003msg\u001a\u000fCommonMsg.proto\"\u00cb\u0001\n\fEventRequest\u0012\u0014\n\fcurrent_time\u0018\u0001 \u0002(\u0004\u0012\u000e\n\u0006app_id\u0018\u0002 \u0002(\t\u0012\u0010\n\bevent_id\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007push_id\u0018\u0004 \u0001(\t\u0012&\n\u0005props\u0018\u0005 \u0003(\u000b2\u0017.msg.CommonMsg.Property\u0012\u0010\n\bstart_id\u0018\u0006 \u0001(\t\u0012\u0011\n\twidget_id\u0018\u0007 \u0001(\t\u0012\u000e\n\u0006result\u0018\b \u0001(\t\u0012\u0015\n\rhardware_type\u0018\t \u0001(\tB/\n\u001acom.letv.tracker.msg.protoB\u0011EventRequestProto"};
		Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root)
			{
				EventRequestProto.descriptor = root;
				EventRequestProto.internal_static_msg_EventRequest_descriptor = EventRequestProto.getDescriptor()
						.getMessageTypes().get(0);
				EventRequestProto.internal_static_msg_EventRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EventRequestProto.internal_static_msg_EventRequest_descriptor,
						new String[]{"CurrentTime", "AppId", "EventId", "PushId", "Props", "StartId", "WidgetId",
						"Result", "HardwareType"});
				return null;
			}
		};
		Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{CommonMsgProto.getDescriptor()}, assigner);
	}

	private EventRequestProto()
	{
	}

	public static void registerAllExtensions(ExtensionRegistry registry)
	{
	}

	public static Descriptors.FileDescriptor getDescriptor()
	{
		return descriptor;
	}

	public static final class EventRequest extends GeneratedMessage
	implements EventRequestProto.EventRequestOrBuilder
	{
		public static final int CURRENT_TIME_FIELD_NUMBER = 1;
		public static final int APP_ID_FIELD_NUMBER = 2;
		public static final int EVENT_ID_FIELD_NUMBER = 3;
		public static final int PUSH_ID_FIELD_NUMBER = 4;
		public static final int PROPS_FIELD_NUMBER = 5;
		public static final int START_ID_FIELD_NUMBER = 6;
		public static final int WIDGET_ID_FIELD_NUMBER = 7;
		public static final int RESULT_FIELD_NUMBER = 8;
		public static final int HARDWARE_TYPE_FIELD_NUMBER = 9;
		private static final long serialVersionUID = 0L;
		public static Parser<EventRequest> PARSER = new AbstractParser<EventRequest>() {
			public EventRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException
			{
				return new EventRequest(input, extensionRegistry);
			}
		};
		private int bitField0_;
		private long currentTime_;
		private Object appId_;
		private Object eventId_;
		private Object pushId_;
		private List<CommonMsgProto.CommonMsg.Property> props_;
		private Object startId_;
		private Object widgetId_;
		private Object result_;
		private Object hardwareType_;
		private byte memoizedIsInitialized = -1;
		private int memoizedSerializedSize = -1;
		private static final EventRequest defaultInstance = new EventRequest(true);
		private final UnknownFieldSet unknownFields;

		private EventRequest(GeneratedMessage.Builder<?> builder)
		{
			super(builder);
			this.unknownFields = builder.getUnknownFields();
		}

		private EventRequest(boolean noInit)
		{
			this.unknownFields = UnknownFieldSet.getDefaultInstance();
		}

		public static EventRequest getDefaultInstance()
		{
			return defaultInstance;
		}

		public EventRequest getDefaultInstanceForType()
		{
			return defaultInstance;
		}

		public final UnknownFieldSet getUnknownFields()
		{
			return this.unknownFields;
		}

		private EventRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException
		{
			initFields();
			int mutable_bitField0_ = 0;
			UnknownFieldSet.Builder unknownFields =
				UnknownFieldSet.newBuilder();
			try {
				boolean done = false;
				while (!done) {
					int tag = input.readTag();
					switch (tag) {
					case 0:
						done = true; break;
					default:
						if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
							break;
						done = true; break;
					case 8:
						this.bitField0_ |= 1;
						this.currentTime_ = input.readUInt64();break;
					case 18:
						this.bitField0_ |= 2;
						this.appId_ = input.readBytes();break;
					case 26:
						this.bitField0_ |= 4;
						this.eventId_ = input.readBytes();break;
					case 34:
						this.bitField0_ |= 8;
						this.pushId_ = input.readBytes();break;
					case 42:
						if ((mutable_bitField0_ & 0x10) != 16) {
							this.props_ = new ArrayList();
							mutable_bitField0_ |= 16;
						}
						this.props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));

						break;
					case 50:
						this.bitField0_ |= 16;
						this.startId_ = input.readBytes();break;
					case 58:
						this.bitField0_ |= 32;
						this.widgetId_ = input.readBytes();break;
					case 66:
						this.bitField0_ |= 64;
						this.result_ = input.readBytes();break;
					case 74:
						this.bitField0_ |= 128;
						this.hardwareType_ = input.readBytes();
					}
				}
			} catch (InvalidProtocolBufferException e) {
				throw e.setUnfinishedMessage(this);
			} catch (IOException e) {
				throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
			} finally {
				if ((mutable_bitField0_ & 0x10) == 16) {
					this.props_ = Collections.unmodifiableList(this.props_);
				}
				this.unknownFields = unknownFields.build();
				makeExtensionsImmutable();
			}
		}

		public static final Descriptors.Descriptor getDescriptor()
		{
			return EventRequestProto.internal_static_msg_EventRequest_descriptor;
		}
		protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
			return EventRequestProto.internal_static_msg_EventRequest_fieldAccessorTable
					.ensureFieldAccessorsInitialized(EventRequest.class, EventRequestBuilder.class);
		}

		public Parser<EventRequest> getParserForType()
		{
			return PARSER;
		}

		public boolean hasCurrentTime()
		{
			return (this.bitField0_ & 0x1) == 1;
		}

		public long getCurrentTime()
		{
			return this.currentTime_;
		}

		public boolean hasAppId()
		{
			return (this.bitField0_ & 0x2) == 2;
		}

		public String getAppId()
		{
			Object ref = this.appId_;
			if ((ref instanceof String)) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.appId_ = s;
			}
			return s;
		}

		public ByteString getAppIdBytes()
		{
			Object ref = this.appId_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String)ref);
				this.appId_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public boolean hasEventId()
		{
			return (this.bitField0_ & 0x4) == 4;
		}

		public String getEventId()
		{
			Object ref = this.eventId_;
			if ((ref instanceof String)) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.eventId_ = s;
			}
			return s;
		}

		public ByteString getEventIdBytes()
		{
			Object ref = this.eventId_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String)ref);
				this.eventId_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public boolean hasPushId()
		{
			return (this.bitField0_ & 0x8) == 8;
		}

		public String getPushId()
		{
			Object ref = this.pushId_;
			if ((ref instanceof String)) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.pushId_ = s;
			}
			return s;
		}

		public ByteString getPushIdBytes()
		{
			Object ref = this.pushId_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String)ref);
				this.pushId_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public List<CommonMsgProto.CommonMsg.Property> getPropsList()
		{
			return this.props_;
		}

		public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList()
		{
			return this.props_;
		}

		public int getPropsCount() {
			return this.props_.size();
		}

		public CommonMsgProto.CommonMsg.Property getProps(int index) {
			return this.props_.get(index);
		}

		public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
			return this.props_.get(index);
		}

		public boolean hasStartId() {
			return (this.bitField0_ & 0x10) == 16;
		}

		public String getStartId() {
			Object ref = this.startId_;
			if ((ref instanceof String)) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.startId_ = s;
			}
			return s;
		}

		public ByteString getStartIdBytes() {
			Object ref = this.startId_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String)ref);
				this.startId_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public boolean hasWidgetId() {
			return (this.bitField0_ & 0x20) == 32;
		}

		public String getWidgetId() {
			Object ref = this.widgetId_;
			if ((ref instanceof String)) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.widgetId_ = s;
			}
			return s;
		}

		public ByteString getWidgetIdBytes() {
			Object ref = this.widgetId_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String)ref);
				this.widgetId_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public boolean hasResult() {
			return (this.bitField0_ & 0x40) == 64;
		}

		public String getResult() {
			Object ref = this.result_;
			if ((ref instanceof String)) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.result_ = s;
			}
			return s;
		}

		public ByteString getResultBytes() {
			Object ref = this.result_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String)ref);
				this.result_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		public boolean hasHardwareType() {
			return (this.bitField0_ & 0x80) == 128;
		}

		public String getHardwareType() {
			Object ref = this.hardwareType_;
			if ((ref instanceof String)) {
				return (String)ref;
			}
			ByteString bs = (ByteString)ref;
			String s = bs.toStringUtf8();
			if (bs.isValidUtf8()) {
				this.hardwareType_ = s;
			}
			return s;
		}

		public ByteString getHardwareTypeBytes() {
			Object ref = this.hardwareType_;
			if ((ref instanceof String)) {
				ByteString b = ByteString.copyFromUtf8((String)ref);
				this.hardwareType_ = b;
				return b;
			}
			return (ByteString)ref;
		}

		private void initFields()
		{
			this.currentTime_ = 0L;
			this.appId_ = "";
			this.eventId_ = "";
			this.pushId_ = "";
			this.props_ = Collections.emptyList();
			this.startId_ = "";
			this.widgetId_ = "";
			this.result_ = "";
			this.hardwareType_ = "";
		}

		public final boolean isInitialized()
		{
			byte isInitialized = this.memoizedIsInitialized;
			if (isInitialized != -1) {
				return isInitialized == 1;
			}
			if (!hasCurrentTime()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			if (!hasAppId()) {
				this.memoizedIsInitialized = 0;
				return false;
			}
			for (int i = 0; i < getPropsCount(); i++) {
				if (!getProps(i).isInitialized()) {
					this.memoizedIsInitialized = 0;
					return false;
				}

			}

			this.memoizedIsInitialized = 1;
			return true;
		}

		public void writeTo(CodedOutputStream output)
		throws IOException
		{
			getSerializedSize();
			if ((this.bitField0_ & 0x1) == 1) {
				output.writeUInt64(1, this.currentTime_);
			}
			if ((this.bitField0_ & 0x2) == 2) {
				output.writeBytes(2, getAppIdBytes());
			}
			if ((this.bitField0_ & 0x4) == 4) {
				output.writeBytes(3, getEventIdBytes());
			}
			if ((this.bitField0_ & 0x8) == 8) {
				output.writeBytes(4, getPushIdBytes());
			}
			for (int i = 0; i < this.props_.size(); i++) {
				output.writeMessage(5, this.props_.get(i));
			}
			if ((this.bitField0_ & 0x10) == 16) {
				output.writeBytes(6, getStartIdBytes());
			}
			if ((this.bitField0_ & 0x20) == 32) {
				output.writeBytes(7, getWidgetIdBytes());
			}
			if ((this.bitField0_ & 0x40) == 64) {
				output.writeBytes(8, getResultBytes());
			}
			if ((this.bitField0_ & 0x80) == 128) {
				output.writeBytes(9, getHardwareTypeBytes());
			}
			getUnknownFields().writeTo(output);
		}

		public int getSerializedSize()
		{
			int size = this.memoizedSerializedSize;
			if (size != -1) {
				return size;
			}

			size = 0;
			if ((this.bitField0_ & 0x1) == 1) {
				size += CodedOutputStream.computeUInt64Size(1, this.currentTime_);
			}

			if ((this.bitField0_ & 0x2) == 2) {
				size += CodedOutputStream.computeBytesSize(2, getAppIdBytes());
			}

			if ((this.bitField0_ & 0x4) == 4) {
				size += CodedOutputStream.computeBytesSize(3, getEventIdBytes());
			}

			if ((this.bitField0_ & 0x8) == 8) {
				size += CodedOutputStream.computeBytesSize(4, getPushIdBytes());
			}

			for (int i = 0; i < this.props_.size(); i++) {
				size += CodedOutputStream.computeMessageSize(5, this.props_.get(i));
			}

			if ((this.bitField0_ & 0x10) == 16) {
				size += CodedOutputStream.computeBytesSize(6, getStartIdBytes());
			}

			if ((this.bitField0_ & 0x20) == 32) {
				size += CodedOutputStream.computeBytesSize(7, getWidgetIdBytes());
			}

			if ((this.bitField0_ & 0x40) == 64) {
				size += CodedOutputStream.computeBytesSize(8, getResultBytes());
			}

			if ((this.bitField0_ & 0x80) == 128) {
				size += CodedOutputStream.computeBytesSize(9, getHardwareTypeBytes());
			}

			size += getUnknownFields().getSerializedSize();
			this.memoizedSerializedSize = size;
			return size;
		}

		protected Object writeReplace()
		throws ObjectStreamException
		{
			return super.writeReplace();
		}

		public static EventRequest parseFrom(ByteString data)
		throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data);
		}

		public static EventRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static EventRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
			return PARSER.parseFrom(data);
		}

		public static EventRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
		throws InvalidProtocolBufferException
		{
			return PARSER.parseFrom(data, extensionRegistry);
		}

		public static EventRequest parseFrom(InputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static EventRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
		throws IOException
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static EventRequest parseDelimitedFrom(InputStream input)
		throws IOException
		{
			return PARSER.parseDelimitedFrom(input);
		}

		public static EventRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
		throws IOException
		{
			return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static EventRequest parseFrom(CodedInputStream input) throws IOException {
			return PARSER.parseFrom(input);
		}

		public static EventRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
		throws IOException
		{
			return PARSER.parseFrom(input, extensionRegistry);
		}

		public static EventRequestBuilder newBuilder() {
			return EventRequestBuilder.create();
		}

		public EventRequestBuilder newBuilderForType() {
			return newBuilder();
		}

		public static EventRequestBuilder newBuilder(EventRequest prototype) {
			return newBuilder().mergeFrom(prototype);
		}

		public EventRequestBuilder toBuilder() {
			return newBuilder(this);
		}

		protected EventRequestBuilder newBuilderForType(GeneratedMessage.BuilderParent parent) {
			EventRequestBuilder builder = new EventRequestBuilder(parent);
			return builder;
		}

		static
		{
			defaultInstance.initFields();
		}

		public static final class EventRequestBuilder extends GeneratedMessage.Builder<EventRequest.EventRequestBuilder>
		implements EventRequestProto.EventRequestOrBuilder
		{
			private int bitField0_;
			private long currentTime_;
			private Object appId_ = "";
			private Object eventId_ = "";
			private Object pushId_ = "";
			private List<CommonMsgProto.CommonMsg.Property> props_ = Collections.emptyList();

			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.PropertyBuilder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;
			private Object startId_ = "";
			private Object widgetId_ = "";
			private Object result_ = "";
			private Object hardwareType_ = "";

			public static final Descriptors.Descriptor getDescriptor()
			{
				return EventRequestProto.internal_static_msg_EventRequest_descriptor;
			}
			protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
				return EventRequestProto.internal_static_msg_EventRequest_fieldAccessorTable
						.ensureFieldAccessorsInitialized(EventRequest.class, EventRequestBuilder.class);
			}

			private EventRequestBuilder()
			{
				maybeForceBuilderInitialization();
			}

			private EventRequestBuilder(GeneratedMessage.BuilderParent parent) {
				super(parent);
				maybeForceBuilderInitialization();
			}

			private void maybeForceBuilderInitialization() {
				if (EventRequest.alwaysUseFieldBuilders)
					getPropsFieldBuilder();
			}

			private static EventRequestBuilder create()
			{
				return new EventRequestBuilder();
			}

			public EventRequestBuilder clear()
			{
				super.clear();
				this.currentTime_ = 0L;
				this.bitField0_ &= -2;
				this.appId_ = "";
				this.bitField0_ &= -3;
				this.eventId_ = "";
				this.bitField0_ &= -5;
				this.pushId_ = "";
				this.bitField0_ &= -9;
				if (this.propsBuilder_ == null) {
					this.props_ = Collections.emptyList();
					this.bitField0_ &= -17;
				} else {
					this.propsBuilder_.clear();
				}
				this.startId_ = "";
				this.bitField0_ &= -33;
				this.widgetId_ = "";
				this.bitField0_ &= -65;
				this.result_ = "";
				this.bitField0_ &= -129;
				this.hardwareType_ = "";
				this.bitField0_ &= -257;
				return this;
			}

			public EventRequestBuilder clone() {
				return create().mergeFrom(buildPartial());
			}

			public Descriptors.Descriptor getDescriptorForType()
			{
				return EventRequestProto.internal_static_msg_EventRequest_descriptor;
			}

			public EventRequest getDefaultInstanceForType()
			{
				return EventRequest.getDefaultInstance();
			}

			public EventRequest build()
			{
				EventRequest result = buildPartial();
				if (!result.isInitialized()) {
					throw newUninitializedMessageException(result);
				}
				return result;
			}

			public EventRequest buildPartial()
			{
				EventRequest result = new EventRequest(this);
				int from_bitField0_ = this.bitField0_;
				int to_bitField0_ = 0;
				if ((from_bitField0_ & 0x1) == 1) {
					to_bitField0_ |= 1;
				}
				result.currentTime_ = this.currentTime_;
				if ((from_bitField0_ & 0x2) == 2) {
					to_bitField0_ |= 2;
				}
				result.appId_ = this.appId_;
				if ((from_bitField0_ & 0x4) == 4) {
					to_bitField0_ |= 4;
				}
				result.eventId_ = this.eventId_;
				if ((from_bitField0_ & 0x8) == 8) {
					to_bitField0_ |= 8;
				}
				result.pushId_ = this.pushId_;
				if (this.propsBuilder_ == null) {
					if ((this.bitField0_ & 0x10) == 16) {
						this.props_ = Collections.unmodifiableList(this.props_);
						this.bitField0_ &= -17;
					}
					result.props_ = this.props_;
				} else {
					result.props_ = this.propsBuilder_.build();
				}
				if ((from_bitField0_ & 0x20) == 32) {
					to_bitField0_ |= 16;
				}
				result.startId_ = this.startId_;
				if ((from_bitField0_ & 0x40) == 64) {
					to_bitField0_ |= 32;
				}
				result.widgetId_ = this.widgetId_;
				if ((from_bitField0_ & 0x80) == 128) {
					to_bitField0_ |= 64;
				}
				result.result_ = this.result_;
				if ((from_bitField0_ & 0x100) == 256) {
					to_bitField0_ |= 128;
				}
				result.hardwareType_ = this.hardwareType_;
				result.bitField0_ = to_bitField0_;
				onBuilt();
				return result;
			}

			public EventRequestBuilder mergeFrom(Message other)
			{
				if ((other instanceof EventRequest))
					return mergeFrom((EventRequest)other);
				super.mergeFrom(other);
				return this;
			}

			public EventRequestBuilder mergeFrom(EventRequest other) {
				if (other == EventRequest.getDefaultInstance()) return this;
				if (other.hasCurrentTime()) {
					setCurrentTime(other.getCurrentTime());
				}
				if (other.hasAppId()) {
					this.bitField0_ |= 2;
					this.appId_ = other.appId_;
					onChanged();
				}
				if (other.hasEventId()) {
					this.bitField0_ |= 4;
					this.eventId_ = other.eventId_;
					onChanged();
				}
				if (other.hasPushId()) {
					this.bitField0_ |= 8;
					this.pushId_ = other.pushId_;
					onChanged();
				}
				if (this.propsBuilder_ == null) {
					if (!other.props_.isEmpty()) {
						if (this.props_.isEmpty()) {
							this.props_ = other.props_;
							this.bitField0_ &= -17;
						} else {
							ensurePropsIsMutable();
							this.props_.addAll(other.props_);
						}

						onChanged();
					}

				}
				else if (!other.props_.isEmpty()) {
					if (this.propsBuilder_.isEmpty()) {
						this.propsBuilder_.dispose();
						this.propsBuilder_ = null;
						this.props_ = other.props_;
						this.bitField0_ &= -17;
						this.propsBuilder_ = (EventRequest.alwaysUseFieldBuilders ? getPropsFieldBuilder() : null);
					}
					else
					{
						this.propsBuilder_.addAllMessages(other.props_);
					}
				}

				if (other.hasStartId()) {
					this.bitField0_ |= 32;
					this.startId_ = other.startId_;
					onChanged();
				}
				if (other.hasWidgetId()) {
					this.bitField0_ |= 64;
					this.widgetId_ = other.widgetId_;
					onChanged();
				}
				if (other.hasResult()) {
					this.bitField0_ |= 128;
					this.result_ = other.result_;
					onChanged();
				}
				if (other.hasHardwareType()) {
					this.bitField0_ |= 256;
					this.hardwareType_ = other.hardwareType_;
					onChanged();
				}
				mergeUnknownFields(other.getUnknownFields());
				return this;
			}

			public final boolean isInitialized()
			{
				if (!hasCurrentTime()) {
					return false;
				}
				if (!hasAppId()) {
					return false;
				}
				for (int i = 0; i < getPropsCount(); i++) {
					if (!getProps(i).isInitialized()) {
						return false;
					}

				}

				return true;
			}

			public EventRequestBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
			throws IOException
			{
				EventRequest parsedMessage = null;
				try {
					parsedMessage = EventRequest.PARSER.parsePartialFrom(input, extensionRegistry);
				} catch (InvalidProtocolBufferException e) {
					parsedMessage = (EventRequest)e.getUnfinishedMessage();
					throw e;
				} finally {
					if (parsedMessage != null) {
						mergeFrom(parsedMessage);
					}
				}
				return this;
			}

			public boolean hasCurrentTime()
			{
				return (this.bitField0_ & 0x1) == 1;
			}

			public long getCurrentTime()
			{
				return this.currentTime_;
			}

			public EventRequestBuilder setCurrentTime(long value) {
				this.bitField0_ |= 1;
				this.currentTime_ = value;
				onChanged();
				return this;
			}

			public EventRequestBuilder clearCurrentTime() {
				this.bitField0_ &= -2;
				this.currentTime_ = 0L;
				onChanged();
				return this;
			}

			public boolean hasAppId()
			{
				return (this.bitField0_ & 0x2) == 2;
			}

			public String getAppId()
			{
				Object ref = this.appId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString)ref).toStringUtf8();
					this.appId_ = s;
					return s;
				}
				return (String)ref;
			}

			public ByteString getAppIdBytes()
			{
				Object ref = this.appId_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String)ref);
					this.appId_ = b;
					return b;
				}
				return (ByteString)ref;
			}

			public EventRequestBuilder setAppId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 2;
				this.appId_ = value;
				onChanged();
				return this;
			}

			public EventRequestBuilder clearAppId() {
				this.bitField0_ &= -3;
				this.appId_ = EventRequest.getDefaultInstance().getAppId();
				onChanged();
				return this;
			}

			public EventRequestBuilder setAppIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 2;
				this.appId_ = value;
				onChanged();
				return this;
			}

			public boolean hasEventId()
			{
				return (this.bitField0_ & 0x4) == 4;
			}

			public String getEventId()
			{
				Object ref = this.eventId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString)ref).toStringUtf8();
					this.eventId_ = s;
					return s;
				}
				return (String)ref;
			}

			public ByteString getEventIdBytes()
			{
				Object ref = this.eventId_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String)ref);
					this.eventId_ = b;
					return b;
				}
				return (ByteString)ref;
			}

			public EventRequestBuilder setEventId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 4;
				this.eventId_ = value;
				onChanged();
				return this;
			}

			public EventRequestBuilder clearEventId() {
				this.bitField0_ &= -5;
				this.eventId_ = EventRequest.getDefaultInstance().getEventId();
				onChanged();
				return this;
			}

			public EventRequestBuilder setEventIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 4;
				this.eventId_ = value;
				onChanged();
				return this;
			}

			public boolean hasPushId()
			{
				return (this.bitField0_ & 0x8) == 8;
			}

			public String getPushId()
			{
				Object ref = this.pushId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString)ref).toStringUtf8();
					this.pushId_ = s;
					return s;
				}
				return (String)ref;
			}

			public ByteString getPushIdBytes()
			{
				Object ref = this.pushId_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String)ref);
					this.pushId_ = b;
					return b;
				}
				return (ByteString)ref;
			}

			public EventRequestBuilder setPushId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 8;
				this.pushId_ = value;
				onChanged();
				return this;
			}

			public EventRequestBuilder clearPushId() {
				this.bitField0_ &= -9;
				this.pushId_ = EventRequest.getDefaultInstance().getPushId();
				onChanged();
				return this;
			}

			public EventRequestBuilder setPushIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 8;
				this.pushId_ = value;
				onChanged();
				return this;
			}

			private void ensurePropsIsMutable() {
				if ((this.bitField0_ & 0x10) != 16) {
					this.props_ = new ArrayList(this.props_);
					this.bitField0_ |= 16;
				}
			}

			public List<CommonMsgProto.CommonMsg.Property> getPropsList()
			{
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

			public CommonMsgProto.CommonMsg.Property getProps(int index) {
				if (this.propsBuilder_ == null) {
					return this.props_.get(index);
				}
				return this.propsBuilder_.getMessage(index);
			}

			public EventRequestBuilder setProps(int index, CommonMsgProto.CommonMsg.Property value) {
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

			public EventRequestBuilder setProps(int index, CommonMsgProto.CommonMsg.Property.PropertyBuilder builderForValue) {
				if (this.propsBuilder_ == null) {
					ensurePropsIsMutable();
					this.props_.set(index, builderForValue.build());
					onChanged();
				} else {
					this.propsBuilder_.setMessage(index, builderForValue.build());
				}
				return this;
			}

			public EventRequestBuilder addProps(CommonMsgProto.CommonMsg.Property value) {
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

			public EventRequestBuilder addProps(int index, CommonMsgProto.CommonMsg.Property value) {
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

			public EventRequestBuilder addProps(CommonMsgProto.CommonMsg.Property.PropertyBuilder builderForValue) {
				if (this.propsBuilder_ == null) {
					ensurePropsIsMutable();
					this.props_.add(builderForValue.build());
					onChanged();
				} else {
					this.propsBuilder_.addMessage(builderForValue.build());
				}
				return this;
			}

			public EventRequestBuilder addProps(int index, CommonMsgProto.CommonMsg.Property.PropertyBuilder builderForValue) {
				if (this.propsBuilder_ == null) {
					ensurePropsIsMutable();
					this.props_.add(index, builderForValue.build());
					onChanged();
				} else {
					this.propsBuilder_.addMessage(index, builderForValue.build());
				}
				return this;
			}

			public EventRequestBuilder addAllProps(Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
				if (this.propsBuilder_ == null) {
					ensurePropsIsMutable();
					GeneratedMessage.Builder.addAll(values, this.props_);
					onChanged();
				} else {
					this.propsBuilder_.addAllMessages(values);
				}
				return this;
			}

			public EventRequestBuilder clearProps() {
				if (this.propsBuilder_ == null) {
					this.props_ = Collections.emptyList();
					this.bitField0_ &= -17;
					onChanged();
				} else {
					this.propsBuilder_.clear();
				}
				return this;
			}

			public EventRequestBuilder removeProps(int index) {
				if (this.propsBuilder_ == null) {
					ensurePropsIsMutable();
					this.props_.remove(index);
					onChanged();
				} else {
					this.propsBuilder_.remove(index);
				}
				return this;
			}

			public CommonMsgProto.CommonMsg.Property.PropertyBuilder getPropsBuilder(int index)
			{
				return getPropsFieldBuilder().getBuilder(index);
			}

			public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
				if (this.propsBuilder_ == null) {
					return (CommonMsgProto.CommonMsg.PropertyOrBuilder)this.props_.get(index);
				}
				return this.propsBuilder_.getMessageOrBuilder(index);
			}

			public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList()
			{
				if (this.propsBuilder_ != null) {
					return this.propsBuilder_.getMessageOrBuilderList();
				}
				return Collections.unmodifiableList(this.props_);
			}

			public CommonMsgProto.CommonMsg.Property.PropertyBuilder addPropsBuilder()
			{
				return getPropsFieldBuilder().addBuilder(CommonMsgProto.CommonMsg.Property.getDefaultInstance());
			}

			public CommonMsgProto.CommonMsg.Property.PropertyBuilder addPropsBuilder(int index)
			{
				return getPropsFieldBuilder().addBuilder(index, CommonMsgProto.CommonMsg.Property.getDefaultInstance());
			}

			public List<CommonMsgProto.CommonMsg.Property.PropertyBuilder> getPropsBuilderList()
			{
				return getPropsFieldBuilder().getBuilderList();
			}

			private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.PropertyBuilder, CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsFieldBuilder()
			{
				if (this.propsBuilder_ == null) {
					this.propsBuilder_ = new RepeatedFieldBuilder(this.props_, (this.bitField0_ & 0x10) == 16, getParentForChildren(), isClean());

					this.props_ = null;
				}
				return this.propsBuilder_;
			}

			public boolean hasStartId()
			{
				return (this.bitField0_ & 0x20) == 32;
			}

			public String getStartId() {
				Object ref = this.startId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString)ref).toStringUtf8();
					this.startId_ = s;
					return s;
				}
				return (String)ref;
			}

			public ByteString getStartIdBytes() {
				Object ref = this.startId_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String)ref);
					this.startId_ = b;
					return b;
				}
				return (ByteString)ref;
			}

			public EventRequestBuilder setStartId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 32;
				this.startId_ = value;
				onChanged();
				return this;
			}

			public EventRequestBuilder clearStartId() {
				this.bitField0_ &= -33;
				this.startId_ = EventRequest.getDefaultInstance().getStartId();
				onChanged();
				return this;
			}

			public EventRequestBuilder setStartIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 32;
				this.startId_ = value;
				onChanged();
				return this;
			}

			public boolean hasWidgetId()
			{
				return (this.bitField0_ & 0x40) == 64;
			}

			public String getWidgetId() {
				Object ref = this.widgetId_;
				if (!(ref instanceof String)) {
					String s = ((ByteString)ref).toStringUtf8();
					this.widgetId_ = s;
					return s;
				}
				return (String)ref;
			}

			public ByteString getWidgetIdBytes() {
				Object ref = this.widgetId_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String)ref);
					this.widgetId_ = b;
					return b;
				}
				return (ByteString)ref;
			}

			public EventRequestBuilder setWidgetId(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 64;
				this.widgetId_ = value;
				onChanged();
				return this;
			}

			public EventRequestBuilder clearWidgetId() {
				this.bitField0_ &= -65;
				this.widgetId_ = EventRequest.getDefaultInstance().getWidgetId();
				onChanged();
				return this;
			}

			public EventRequestBuilder setWidgetIdBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 64;
				this.widgetId_ = value;
				onChanged();
				return this;
			}

			public boolean hasResult()
			{
				return (this.bitField0_ & 0x80) == 128;
			}

			public String getResult() {
				Object ref = this.result_;
				if (!(ref instanceof String)) {
					String s = ((ByteString)ref).toStringUtf8();
					this.result_ = s;
					return s;
				}
				return (String)ref;
			}

			public ByteString getResultBytes() {
				Object ref = this.result_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String)ref);
					this.result_ = b;
					return b;
				}
				return (ByteString)ref;
			}

			public EventRequestBuilder setResult(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 128;
				this.result_ = value;
				onChanged();
				return this;
			}

			public EventRequestBuilder clearResult() {
				this.bitField0_ &= -129;
				this.result_ = EventRequest.getDefaultInstance().getResult();
				onChanged();
				return this;
			}

			public EventRequestBuilder setResultBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 128;
				this.result_ = value;
				onChanged();
				return this;
			}

			public boolean hasHardwareType()
			{
				return (this.bitField0_ & 0x100) == 256;
			}

			public String getHardwareType() {
				Object ref = this.hardwareType_;
				if (!(ref instanceof String)) {
					String s = ((ByteString)ref).toStringUtf8();
					this.hardwareType_ = s;
					return s;
				}
				return (String)ref;
			}

			public ByteString getHardwareTypeBytes() {
				Object ref = this.hardwareType_;
				if ((ref instanceof String)) {
					ByteString b = ByteString.copyFromUtf8((String)ref);
					this.hardwareType_ = b;
					return b;
				}
				return (ByteString)ref;
			}

			public EventRequestBuilder setHardwareType(String value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 256;
				this.hardwareType_ = value;
				onChanged();
				return this;
			}

			public EventRequestBuilder clearHardwareType() {
				this.bitField0_ &= -257;
				this.hardwareType_ = EventRequest.getDefaultInstance().getHardwareType();
				onChanged();
				return this;
			}

			public EventRequestBuilder setHardwareTypeBytes(ByteString value) {
				if (value == null) {
					throw new NullPointerException();
				}
				this.bitField0_ |= 256;
				this.hardwareType_ = value;
				onChanged();
				return this;
			}
		}
	}

	public static abstract interface EventRequestOrBuilder
	extends MessageOrBuilder
	{
		public abstract boolean hasCurrentTime();

		public abstract long getCurrentTime();

		public abstract boolean hasAppId();

		public abstract String getAppId();

		public abstract ByteString getAppIdBytes();

		public abstract boolean hasEventId();

		public abstract String getEventId();

		public abstract ByteString getEventIdBytes();

		public abstract boolean hasPushId();

		public abstract String getPushId();

		public abstract ByteString getPushIdBytes();

		public abstract List<CommonMsgProto.CommonMsg.Property> getPropsList();

		public abstract CommonMsgProto.CommonMsg.Property getProps(int paramInt);

		public abstract int getPropsCount();

		public abstract List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList();

		public abstract CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int paramInt);

		public abstract boolean hasStartId();

		public abstract String getStartId();

		public abstract ByteString getStartIdBytes();

		public abstract boolean hasWidgetId();

		public abstract String getWidgetId();

		public abstract ByteString getWidgetIdBytes();

		public abstract boolean hasResult();

		public abstract String getResult();

		public abstract ByteString getResultBytes();

		public abstract boolean hasHardwareType();

		public abstract String getHardwareType();

		public abstract ByteString getHardwareTypeBytes();
	}
}
