/*
 * Implements one protocol buffer message type, EnvironmentRequest, together with the schema and
 * reflection data it needs. Only start id and current time are required; the rest are optional
 * strings, numbers, nested CommonMsgProto Version messages, and four repeated lists of
 * CommonMsgProto records. The static block at class load turns embedded schema bytes into a file
 * descriptor and a reflection table. Instances are then made in two ways: the parsing constructor
 * reads a CodedInputStream, and Builder collects values that buildPartial copies into a new
 * immutable message. Message and builder each track which optional fields are present in an int of
 * bit flags, but the two use different bit layouts.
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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Never instantiated, because the constructor is private. Its only state is the static file
 * descriptor and the EnvironmentRequest reflection table, filled once by the static block below
 * and read by the getDescriptor and internalGetFieldAccessorTable methods of both the message and
 * its Builder.
 */
public final class EnvironmentRequestProto
{
  /**
   * Null until the assigner callback in the static block stores the built file descriptor here;
   * after that it never changes.
   */
  private static Descriptors.FileDescriptor descriptor;
  /**
   * The message type at index 0 of the file descriptor, taken in the assigner callback. Both
   * EnvironmentRequest.getDescriptor and Builder.getDescriptor return this same object.
   */
  private static Descriptors.Descriptor internal_static_msg_EnvironmentRequest_descriptor;
  /**
   * Reflection table pairing the message descriptor with 29 camel-case field names. It is bound to
   * the concrete message and builder classes lazily, when ensureFieldAccessorsInitialized is first
   * called.
   */
  private static GeneratedMessage.FieldAccessorTable internal_static_msg_EnvironmentRequest_fieldAccessorTable;

  private EnvironmentRequestProto()
  {
  }

  /**
   * Empty body, so nothing is added to the registry and any registry passed in, including one
   * already in use, is left unchanged.
   */
  public static void registerAllExtensions(ExtensionRegistry registry)
  {
  }

  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }

  /**
   * Runs once when the class loads. It builds the file descriptor from the serialized schema below
   * and links it to CommonMsgProto's descriptor, so that the Version, SimCard, Summary and
   * Property types the schema refers to can be resolved. Calling CommonMsgProto.getDescriptor here
   * makes that class initialize first.
   */
  static
  {
    // Serialized schema parsed by the protobuf library. The field numbers and wire types it
    // declares must agree with the FIELD_NUMBER constants, the switch cases of the parsing
    // constructor and the write calls in writeTo. Changing one side without the other makes
    // parsing or reflection disagree with serialization.
    String[] descriptorData = { "\n\030EnvironmentRequest.proto\022\003msg\032\017CommonMsg.proto\"\u00e5\006\n\022EnvironmentRequest\022\020\n\bstart_id\030\001 \002(\t\022\024\n\fcurrent_time\030\002 \002(\004\022\022\n\nstart_time\030\003 \001(\004\022\025\n\rhardware_type\030\004 \001(\t\022\026\n\016product_vendor\030\005 \001(\t\022-\n\rbuild_version\030\006 \001(\0132\026.msg.CommonMsg.Version\022\025\n\rproduct_model\030\007 \001(\t\0220\n\020hardware_version\030\b \001(\0132\026.msg.CommonMsg.Version\022\023\n\013mac_address\030\t \001(\t\022\017\n\007os_type\030\n \001(\t\022\017\n\007is_root\030\013 \001(\b\022\022\n\ncp_version\030\f \001(\t\022*\n\nos_version\030\r \001(\0132\026.msg.CommonMsg.Version\022.\n\016kernel_version\030\016 \001(\0132\026.msg.CommonMsg.Version\022*\n\nui_version\030\017 \001(\0132\026.msg.CommonMsg.Version\022\024\n\fnetwork_type\030\020 \001(\t\022\022\n\nip_address\030\021 \001(\t\022\022\n\nband_width\030\022 \001(\002\022\020\n\blocation\030\023 \001(\t\022\026\n\016battery_status\030\024 \001(\r\022%\n\005cards\030\025 \003(\0132\026.msg.CommonMsg.SimCard\022\026\n\016router_user_id\030\026 \001(\t\022\033\n\023router_first_active\030\027 \001(\b\022\031\n\021router_total_disk\030\030 \001(\002\022\030\n\020router_used_disk\030\031 \001(\002\0221\n\021router_user_share\030\032 \003(\0132\026.msg.CommonMsg.Summary\0222\n\022router_device_list\030\033 \003(\0132\026.msg.CommonMsg.Summary\022\021\n\tdevice_id\030\034 \001(\t\022&\n\005props\030\035 \003(\0132\027.msg.CommonMsg.PropertyB5\n\032com.letv.tracker.msg.protoB\027EnvironmentRequestProto" };

    // The library calls this callback once, after it has built the FileDescriptor from
    // descriptorData. The static fields of the outer class are assigned only inside it.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
    {
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        EnvironmentRequestProto.descriptor = root;
        // Read back through getDescriptor, which returns the field assigned on the line above, so
        // those two assignments must stay in this order.
        EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor = EnvironmentRequestProto.getDescriptor().getMessageTypes().get(0);
        // The names are matched to the descriptor's fields by position, so the order must be the
        // field-number order 1 to 29. Inserting or reordering a name would attach the wrong getter
        // and setter to a field.
        EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor, new String[] { "StartId", "CurrentTime", "StartTime", "HardwareType", "ProductVendor", "BuildVersion", "ProductModel", "HardwareVersion", "MacAddress", "OsType", "IsRoot", "CpVersion", "OsVersion", "KernelVersion", "UiVersion", "NetworkType", "IpAddress", "BandWidth", "Location", "BatteryStatus", "Cards", "RouterUserId", "RouterFirstActive", "RouterTotalDisk", "RouterUsedDisk", "RouterUserShare", "RouterDeviceList", "DeviceId", "Props" });

        // A null return tells the library there is no extension registry to fill for this file.
        return null;
      }
    };
    // The dependency array must list CommonMsgProto's descriptor, because the schema refers to its
    // message types. Without it, building the descriptor would fail to resolve those types.
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[] { CommonMsgProto.getDescriptor() }, assigner);
  }

  /**
   * Immutable message value. Its fields are assigned only in the parsing constructor, in
   * Builder.buildPartial, or in initFields for the default instance. Callers create instances
   * through PARSER, the static parseFrom overloads or Builder, never directly.
   */
  public static final class EnvironmentRequest extends GeneratedMessage
    implements EnvironmentRequestProto.EnvironmentRequestOrBuilder
  {
    /**
     * Presence flags for singular fields. Bits 0 to 19 stand for fields 1 to 20; bits 20 to 24
     * stand for routerUserId, routerFirstActive, routerTotalDisk, routerUsedDisk and deviceId.
     * Repeated lists have no bit, so for example deviceId present alone gives 0x1000000.
     */
    private int bitField0_;
    public static final int START_ID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString. The parser stores raw bytes, and the two getters
     * replace the stored object with the other form on demand, so the same field can hold either
     * type over time.
     */
    private Object startId_;
    public static final int CURRENT_TIME_FIELD_NUMBER = 2;
    /**
     * Read with readUInt64, so values above Long.MAX_VALUE on the wire appear here as negative
     * longs.
     */
    private long currentTime_;
    public static final int START_TIME_FIELD_NUMBER = 3;
    private long startTime_;
    public static final int HARDWARE_TYPE_FIELD_NUMBER = 4;
    private Object hardwareType_;
    public static final int PRODUCT_VENDOR_FIELD_NUMBER = 5;
    private Object productVendor_;
    public static final int BUILD_VERSION_FIELD_NUMBER = 6;
    /**
     * Never null after initFields. When the field is absent it holds the Version default instance,
     * not null.
     */
    private CommonMsgProto.CommonMsg.Version buildVersion_;
    public static final int PRODUCT_MODEL_FIELD_NUMBER = 7;
    private Object productModel_;
    public static final int HARDWARE_VERSION_FIELD_NUMBER = 8;
    private CommonMsgProto.CommonMsg.Version hardwareVersion_;
    public static final int MAC_ADDRESS_FIELD_NUMBER = 9;
    private Object macAddress_;
    public static final int OS_TYPE_FIELD_NUMBER = 10;
    private Object osType_;
    public static final int IS_ROOT_FIELD_NUMBER = 11;
    private boolean isRoot_;
    public static final int CP_VERSION_FIELD_NUMBER = 12;
    private Object cpVersion_;
    public static final int OS_VERSION_FIELD_NUMBER = 13;
    private CommonMsgProto.CommonMsg.Version osVersion_;
    public static final int KERNEL_VERSION_FIELD_NUMBER = 14;
    private CommonMsgProto.CommonMsg.Version kernelVersion_;
    public static final int UI_VERSION_FIELD_NUMBER = 15;
    private CommonMsgProto.CommonMsg.Version uiVersion_;
    public static final int NETWORK_TYPE_FIELD_NUMBER = 16;
    private Object networkType_;
    public static final int IP_ADDRESS_FIELD_NUMBER = 17;
    private Object ipAddress_;
    public static final int BAND_WIDTH_FIELD_NUMBER = 18;
    private float bandWidth_;
    public static final int LOCATION_FIELD_NUMBER = 19;
    private Object location_;
    public static final int BATTERY_STATUS_FIELD_NUMBER = 20;
    /**
     * Read as an unsigned 32-bit varint into a signed int, so wire values above Integer.MAX_VALUE
     * come back negative.
     */
    private int batteryStatus_;
    public static final int CARDS_FIELD_NUMBER = 21;
    /**
     * Holds the shared empty list after initFields, an unmodifiable wrapper after parsing, or
     * after buildPartial a list that may also be referenced by the builder that built it.
     */
    private List<CommonMsgProto.CommonMsg.SimCard> cards_;
    public static final int ROUTER_USER_ID_FIELD_NUMBER = 22;
    private Object routerUserId_;
    public static final int ROUTER_FIRST_ACTIVE_FIELD_NUMBER = 23;
    private boolean routerFirstActive_;
    public static final int ROUTER_TOTAL_DISK_FIELD_NUMBER = 24;
    private float routerTotalDisk_;
    public static final int ROUTER_USED_DISK_FIELD_NUMBER = 25;
    private float routerUsedDisk_;
    public static final int ROUTER_USER_SHARE_FIELD_NUMBER = 26;
    private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_;
    public static final int ROUTER_DEVICE_LIST_FIELD_NUMBER = 27;
    private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_;
    public static final int DEVICE_ID_FIELD_NUMBER = 28;
    private Object deviceId_;
    public static final int PROPS_FIELD_NUMBER = 29;
    /**
     * Property entries kept in wire order. Like the other repeated lists, it is empty rather than
     * null when nothing was read.
     */
    private List<CommonMsgProto.CommonMsg.Property> props_;
    /**
     * Fields read from the wire whose tags match no case in the parser. writeTo re-emits them
     * after the known fields, so data from a newer schema survives a parse-and-write round trip.
     */
    private final UnknownFieldSet unknownFields;
    /**
     * Cache for isInitialized: -1 means not yet computed, 0 means false and 1 means true. Caching
     * works because nothing changes the message after construction.
     */
    private byte memoizedIsInitialized = -1;

    /**
     * Cache for getSerializedSize, where -1 means not computed. writeTo fills it before writing.
     */
    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;
    /**
     * Every static parseFrom and parseDelimitedFrom overload goes through this parser. It builds
     * the message with the parsing constructor, and AbstractParser's non-partial methods then
     * reject a result whose required fields are missing.
     */
    public static Parser<EnvironmentRequest> PARSER = new AbstractParser<EnvironmentRequest>()
    {
      public EnvironmentRequestProto.EnvironmentRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return new EnvironmentRequestProto.EnvironmentRequest(input, extensionRegistry);
      }
    };
    /**
     * Created through the no-init constructor, so its fields stay null until the static block
     * further down calls initFields. Static initializers run in textual order, which places that
     * call after this line.
     */
    private static final EnvironmentRequest defaultInstance = new EnvironmentRequest(true);

    /**
     * Called only from Builder.buildPartial, which assigns every field and the remapped presence
     * bits after this constructor returns.
     */
    private EnvironmentRequest(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for defaultInstance. The boolean argument is not read, and no field values are set
     * here.
     */
    private EnvironmentRequest(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    /**
     * Returns the one shared default instance. mergeFrom compares against it by identity to skip
     * merging when there is nothing to add.
     */
    public static EnvironmentRequest getDefaultInstance() {
      return defaultInstance;
    }

    public EnvironmentRequest getDefaultInstanceForType() {
      return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    /**
     * Reads tag after tag until readTag returns 0 at end of input, or an unknown end-group tag
     * stops it. A tag is (field number << 3) | wire type: field 2 as a varint gives 16, and field
     * 18 as a 32-bit float (wire type 5) gives 149. initFields runs first, so absent fields keep
     * their defaults.
     */
    private EnvironmentRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      initFields();
      // Records which repeated lists this parse has already replaced with a fresh ArrayList. It
      // uses the same bit values as the Builder's list flags: 0x100000 for cards, 0x2000000 and
      // 0x4000000 for the two Summary lists, and 0x10000000 for props.
      int mutable_bitField0_ = 0;
      // Collects unknown fields during the loop. The finally block builds it into the final
      // unknownFields field, even if parsing fails.
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;
      try
      {
        while (!done)
        {
          // Returns 0 at end of input, which the case just below treats as a normal finish.
          int tag = input.readTag();
          switch (tag)
          {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (length-delimited). The value is stored as raw
          // bytes and decoded only when a getter asks, so invalid UTF-8 does not make the parse
          // fail.
          case 10:
            this.bitField0_ |= 1;
            this.startId_ = input.readBytes();
            break;
          // Tag 16 is field 2 as a varint. If the tag appears more than once, the last value read
          // wins, because each occurrence overwrites currentTime_.
          case 16:
            this.bitField0_ |= 2;
            this.currentTime_ = input.readUInt64();
            break;
          case 24:
            this.bitField0_ |= 4;
            this.startTime_ = input.readUInt64();
            break;
          case 34:
            this.bitField0_ |= 8;
            this.hardwareType_ = input.readBytes();
            break;
          case 42:
            this.bitField0_ |= 16;
            this.productVendor_ = input.readBytes();
            break;
          // Tag 50 is field 6. If field 6 appears more than once, later copies are merged into the
          // earlier one instead of replacing it: the existing value is turned into a builder, the
          // new copy is merged on top, and the partial result is kept.
          case 50: {
            CommonMsgProto.CommonMsg.Version.VersionBuilder subBuilder = null;
            if ((this.bitField0_ & 0x20) == 32)
              subBuilder = this.buildVersion_.toBuilder();
            this.buildVersion_ = input.readMessage(CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.buildVersion_);
              this.buildVersion_ = subBuilder.buildPartial();
            }
            // The bit is set after the read, so the check above only sees occurrences that came
            // earlier in the input.
            this.bitField0_ |= 32;
            break;
          }
          case 58:
            this.bitField0_ |= 64;
            this.productModel_ = input.readBytes();
            break;
          // Tag 66 is field 8. The same merge-on-repeat rule as field 6 applies, using presence
          // bit 0x80.
          case 66: {
            CommonMsgProto.CommonMsg.Version.VersionBuilder subBuilder = null;
            if ((this.bitField0_ & 0x80) == 128)
              subBuilder = this.hardwareVersion_.toBuilder();
            this.hardwareVersion_ = input.readMessage(CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.hardwareVersion_);
              this.hardwareVersion_ = subBuilder.buildPartial();
            }
            this.bitField0_ |= 128;
            break;
          }
          case 74:
            this.bitField0_ |= 256;
            this.macAddress_ = input.readBytes();
            break;
          case 82:
            this.bitField0_ |= 512;
            this.osType_ = input.readBytes();
            break;
          // Tag 88 is field 11 as a varint. readBool treats any nonzero varint as true.
          case 88:
            this.bitField0_ |= 1024;
            this.isRoot_ = input.readBool();
            break;
          case 98:
            this.bitField0_ |= 2048;
            this.cpVersion_ = input.readBytes();
            break;
          // Tag 106 is field 13, which uses presence bit 0x1000 to detect and merge a repeated
          // occurrence.
          case 106: {
            CommonMsgProto.CommonMsg.Version.VersionBuilder subBuilder = null;
            if ((this.bitField0_ & 0x1000) == 4096)
              subBuilder = this.osVersion_.toBuilder();
            this.osVersion_ = input.readMessage(CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.osVersion_);
              this.osVersion_ = subBuilder.buildPartial();
            }
            this.bitField0_ |= 4096;
            break;
          }
          // Tag 114 is field 14. A second occurrence is merged into the existing value, using
          // presence bit 0x2000.
          case 114: {
            CommonMsgProto.CommonMsg.Version.VersionBuilder subBuilder = null;
            if ((this.bitField0_ & 0x2000) == 8192)
              subBuilder = this.kernelVersion_.toBuilder();
            this.kernelVersion_ = input.readMessage(CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.kernelVersion_);
              this.kernelVersion_ = subBuilder.buildPartial();
            }
            this.bitField0_ |= 8192;
            break;
          }
          // Tag 122 is field 15. A second occurrence is merged into the existing value, using
          // presence bit 0x4000.
          case 122: {
            CommonMsgProto.CommonMsg.Version.VersionBuilder subBuilder = null;
            if ((this.bitField0_ & 0x4000) == 16384)
              subBuilder = this.uiVersion_.toBuilder();
            this.uiVersion_ = input.readMessage(CommonMsgProto.CommonMsg.Version.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(this.uiVersion_);
              this.uiVersion_ = subBuilder.buildPartial();
            }
            this.bitField0_ |= 16384;
            break;
          }
          // Tag 130 is field 16. From field 16 upward, (field << 3) is at least 128, so every tag
          // needs two varint bytes.
          case 130:
            this.bitField0_ |= 32768;
            this.networkType_ = input.readBytes();
            break;
          case 138:
            this.bitField0_ |= 65536;
            this.ipAddress_ = input.readBytes();
            break;
          // Tag 149 is 18 << 3 | 5. Wire type 5 is a fixed 32-bit value, read as a float.
          case 149:
            this.bitField0_ |= 131072;
            this.bandWidth_ = input.readFloat();
            break;
          case 154:
            this.bitField0_ |= 262144;
            this.location_ = input.readBytes();
            break;
          // Tag 160 is field 20, read as an unsigned 32-bit varint.
          case 160:
            this.bitField0_ |= 524288;
            this.batteryStatus_ = input.readUInt32();
            break;
          // Tag 170 is field 21. The first element in this parse replaces the shared empty default
          // with a fresh ArrayList; later elements are appended in wire order, duplicates
          // included.
          case 170:
            if ((mutable_bitField0_ & 0x100000) != 1048576) {
              this.cards_ = new ArrayList<>();
              mutable_bitField0_ |= 1048576;
            }
            this.cards_.add(input.readMessage(CommonMsgProto.CommonMsg.SimCard.PARSER, extensionRegistry));
            break;
          // Tag 178 is field 22, stored under message presence bit 0x100000. That value is the
          // same as the cards flag in mutable_bitField0_, but the two ints are separate, so they
          // do not interfere.
          case 178:
            this.bitField0_ |= 1048576;
            this.routerUserId_ = input.readBytes();
            break;
          case 184:
            this.bitField0_ |= 2097152;
            this.routerFirstActive_ = input.readBool();
            break;
          // Tag 197 is 24 << 3 | 5, a fixed 32-bit float.
          case 197:
            this.bitField0_ |= 4194304;
            this.routerTotalDisk_ = input.readFloat();
            break;
          // Tag 205 is 25 << 3 | 5, a fixed 32-bit float.
          case 205:
            this.bitField0_ |= 8388608;
            this.routerUsedDisk_ = input.readFloat();
            break;
          // Tag 210 is field 26. The first element creates the list; every element, including the
          // first, is then appended.
          case 210:
            if ((mutable_bitField0_ & 0x2000000) != 33554432) {
              this.routerUserShare_ = new ArrayList<>();
              mutable_bitField0_ |= 33554432;
            }
            this.routerUserShare_.add(input.readMessage(CommonMsgProto.CommonMsg.Summary.PARSER, extensionRegistry));
            break;
          // Tag 218 is field 27, handled like field 26 but with list flag 0x4000000.
          case 218:
            if ((mutable_bitField0_ & 0x4000000) != 67108864) {
              this.routerDeviceList_ = new ArrayList<>();
              mutable_bitField0_ |= 67108864;
            }
            this.routerDeviceList_.add(input.readMessage(CommonMsgProto.CommonMsg.Summary.PARSER, extensionRegistry));
            break;
          // Tag 226 is field 28, stored under message presence bit 0x1000000.
          case 226:
            this.bitField0_ |= 16777216;
            this.deviceId_ = input.readBytes();
            break;
          // Tag 234 is field 29, handled like the other repeated fields but with list flag
          // 0x10000000.
          case 234:
            if ((mutable_bitField0_ & 0x10000000) != 268435456) {
              this.props_ = new ArrayList<>();
              mutable_bitField0_ |= 268435456;
            }
            this.props_.add(input.readMessage(CommonMsgProto.CommonMsg.Property.PARSER, extensionRegistry));
            break;
          // Any tag not matched above goes to parseUnknownField, which stores the field in the
          // unknown set. When it returns false, meaning an end-group tag, parsing of this message
          // ends.
          default:
            if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
              continue;
            done = true;
          }
        }
      }
      catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled message to the exception, so that callers such as
        // Builder.mergeFrom can keep the fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are wrapped in InvalidProtocolBufferException, so callers only ever
        // handle one exception type, and the partial message is attached in the same way.
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }finally {
        // Only lists that received elements in this parse are wrapped. Untouched lists still hold
        // the immutable empty default from initFields.
        if ((mutable_bitField0_ & 0x100000) == 1048576) {
          this.cards_ = Collections.unmodifiableList(this.cards_);
        }
        if ((mutable_bitField0_ & 0x2000000) == 33554432) {
          this.routerUserShare_ = Collections.unmodifiableList(this.routerUserShare_);
        }
        if ((mutable_bitField0_ & 0x4000000) == 67108864) {
          this.routerDeviceList_ = Collections.unmodifiableList(this.routerDeviceList_);
        }
        if ((mutable_bitField0_ & 0x10000000) == 268435456) {
          this.props_ = Collections.unmodifiableList(this.props_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor getDescriptor()
    {
      return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor;
    }

    /**
     * The first call binds the shared reflection table to this class and to Builder; later calls
     * return the table already bound.
     */
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(EnvironmentRequest.class, Builder.class);
    }

    public Parser<EnvironmentRequest> getParserForType()
    {
      return PARSER;
    }

    /**
     * Presence comes only from bit 0x1. When the field is absent, getStartId returns the
     * initFields default, so this is the only way to tell absent from empty.
     */
    public boolean hasStartId()
    {
      return (this.bitField0_ & 0x1) == 1;
    }

    /**
     * On the first call, decodes the stored ByteString as UTF-8, but caches the String only if the
     * bytes are valid UTF-8. Invalid bytes are decoded again on each call, with replacement
     * characters, so getStartIdBytes can still return the exact original bytes.
     */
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

    /**
     * Encodes a cached String to UTF-8 once and keeps the resulting ByteString. writeTo and
     * getSerializedSize both call this, so the encoding happens at most once across the two.
     */
    public ByteString getStartIdBytes() {
      Object ref = this.startId_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.startId_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * Bit 0x2 is one of the two presence checks that isInitialized requires. A message without it
     * fails build and the non-partial parse methods.
     */
    public boolean hasCurrentTime()
    {
      return (this.bitField0_ & 0x2) == 2;
    }

    /**
     * Returns the signed long as read. A value written with bit 63 set reads back negative; no
     * range check is made.
     */
    public long getCurrentTime() {
      return this.currentTime_;
    }

    /**
     * Bit 0x4 is set only when tag 24 was read, or when buildPartial copied builder bit 0x4.
     */
    public boolean hasStartTime()
    {
      return (this.bitField0_ & 0x4) == 4;
    }

    public long getStartTime() {
      return this.startTime_;
    }

    /**
     * Bit 0x8 is set by tag 34 (field 4, length-delimited).
     */
    public boolean hasHardwareType()
    {
      return (this.bitField0_ & 0x8) == 8;
    }

    /**
     * Uses the same lazy String/ByteString swap as getStartId. Because the stored object can
     * switch form between calls to this getter and getHardwareTypeBytes, no code should rely on
     * its runtime type.
     */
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

    /**
     * Bit 0x10 is set by tag 42.
     */
    public boolean hasProductVendor()
    {
      return (this.bitField0_ & 0x10) == 16;
    }

    /**
     * Caches the decoded String only when the bytes form valid UTF-8, so repeated calls on invalid
     * input decode each time.
     */
    public String getProductVendor() {
      Object ref = this.productVendor_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.productVendor_ = s;
      }
      return s;
    }

    public ByteString getProductVendorBytes() {
      Object ref = this.productVendor_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.productVendor_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * Bit 0x20 is needed here because getBuildVersion returns the Version default instance rather
     * than null when the field is absent.
     */
    public boolean hasBuildVersion()
    {
      return (this.bitField0_ & 0x20) == 32;
    }

    /**
     * Never null. When the field was not read, it returns the Version default instance that
     * initFields stored.
     */
    public CommonMsgProto.CommonMsg.Version getBuildVersion() {
      return this.buildVersion_;
    }

    /**
     * Returns the same object as getBuildVersion, since a message has no mutable builder view.
     */
    public CommonMsgProto.CommonMsg.VersionOrBuilder getBuildVersionOrBuilder() {
      return this.buildVersion_;
    }

    /**
     * Bit 0x40 is set by tag 58 (field 7).
     */
    public boolean hasProductModel()
    {
      return (this.bitField0_ & 0x40) == 64;
    }

    public String getProductModel() {
      Object ref = this.productModel_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.productModel_ = s;
      }
      return s;
    }

    public ByteString getProductModelBytes() {
      Object ref = this.productModel_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.productModel_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * Bit 0x80 is set by tag 66. A repeated occurrence of field 8 in the input is merged, not
     * replaced.
     */
    public boolean hasHardwareVersion()
    {
      return (this.bitField0_ & 0x80) == 128;
    }

    public CommonMsgProto.CommonMsg.Version getHardwareVersion() {
      return this.hardwareVersion_;
    }

    public CommonMsgProto.CommonMsg.VersionOrBuilder getHardwareVersionOrBuilder() {
      return this.hardwareVersion_;
    }

    /**
     * Bit 0x100 is set by tag 74.
     */
    public boolean hasMacAddress()
    {
      return (this.bitField0_ & 0x100) == 256;
    }

    /**
     * The cached form depends on UTF-8 validity, as with the other string getters, so
     * equal-looking results may come from different stored types.
     */
    public String getMacAddress() {
      Object ref = this.macAddress_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.macAddress_ = s;
      }
      return s;
    }

    public ByteString getMacAddressBytes() {
      Object ref = this.macAddress_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.macAddress_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * Bit 0x200 is set by tag 82 (field 10).
     */
    public boolean hasOsType()
    {
      return (this.bitField0_ & 0x200) == 512;
    }

    public String getOsType() {
      Object ref = this.osType_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.osType_ = s;
      }
      return s;
    }

    public ByteString getOsTypeBytes() {
      Object ref = this.osType_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.osType_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * getIsRoot alone cannot tell false from absent, because both return false; bit 0x400 can.
     */
    public boolean hasIsRoot()
    {
      return (this.bitField0_ & 0x400) == 1024;
    }

    public boolean getIsRoot() {
      return this.isRoot_;
    }

    /**
     * Bit 0x800 is set by tag 98 (field 12).
     */
    public boolean hasCpVersion()
    {
      return (this.bitField0_ & 0x800) == 2048;
    }

    public String getCpVersion() {
      Object ref = this.cpVersion_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.cpVersion_ = s;
      }
      return s;
    }

    public ByteString getCpVersionBytes() {
      Object ref = this.cpVersion_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.cpVersion_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * Bit 0x1000 is set by tag 106, and only then is osVersion_ anything other than the Version
     * default instance.
     */
    public boolean hasOsVersion()
    {
      return (this.bitField0_ & 0x1000) == 4096;
    }

    public CommonMsgProto.CommonMsg.Version getOsVersion() {
      return this.osVersion_;
    }

    public CommonMsgProto.CommonMsg.VersionOrBuilder getOsVersionOrBuilder() {
      return this.osVersion_;
    }

    /**
     * Bit 0x2000 is set by tag 114.
     */
    public boolean hasKernelVersion()
    {
      return (this.bitField0_ & 0x2000) == 8192;
    }

    public CommonMsgProto.CommonMsg.Version getKernelVersion() {
      return this.kernelVersion_;
    }

    public CommonMsgProto.CommonMsg.VersionOrBuilder getKernelVersionOrBuilder() {
      return this.kernelVersion_;
    }

    /**
     * Bit 0x4000 is set by tag 122.
     */
    public boolean hasUiVersion()
    {
      return (this.bitField0_ & 0x4000) == 16384;
    }

    public CommonMsgProto.CommonMsg.Version getUiVersion() {
      return this.uiVersion_;
    }

    public CommonMsgProto.CommonMsg.VersionOrBuilder getUiVersionOrBuilder() {
      return this.uiVersion_;
    }

    /**
     * Bit 0x8000 is set by tag 130, the first field whose tag takes two bytes.
     */
    public boolean hasNetworkType()
    {
      return (this.bitField0_ & 0x8000) == 32768;
    }

    public String getNetworkType() {
      Object ref = this.networkType_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.networkType_ = s;
      }
      return s;
    }

    public ByteString getNetworkTypeBytes() {
      Object ref = this.networkType_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.networkType_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * Bit 0x10000 is set by tag 138 (field 17).
     */
    public boolean hasIpAddress()
    {
      return (this.bitField0_ & 0x10000) == 65536;
    }

    public String getIpAddress() {
      Object ref = this.ipAddress_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.ipAddress_ = s;
      }
      return s;
    }

    public ByteString getIpAddressBytes() {
      Object ref = this.ipAddress_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.ipAddress_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * Bit 0x20000 (131072) is set by tag 149. A present bandwidth of 0.0 is written, while an
     * absent one is not.
     */
    public boolean hasBandWidth()
    {
      return (this.bitField0_ & 0x20000) == 131072;
    }

    public float getBandWidth() {
      return this.bandWidth_;
    }

    /**
     * Bit 0x40000 is set by tag 154 (field 19).
     */
    public boolean hasLocation()
    {
      return (this.bitField0_ & 0x40000) == 262144;
    }

    public String getLocation() {
      Object ref = this.location_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.location_ = s;
      }
      return s;
    }

    public ByteString getLocationBytes() {
      Object ref = this.location_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.location_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * Bit 0x80000 is set by tag 160. getBatteryStatus returns 0 both when absent and when 0 was
     * sent.
     */
    public boolean hasBatteryStatus()
    {
      return (this.bitField0_ & 0x80000) == 524288;
    }

    public int getBatteryStatus() {
      return this.batteryStatus_;
    }

    /**
     * Returns the internal list itself, not a copy. Callers get whatever list object parsing,
     * buildPartial or initFields left here.
     */
    public List<CommonMsgProto.CommonMsg.SimCard> getCardsList()
    {
      return this.cards_;
    }

    /**
     * Returns the same list object as getCardsList, typed as OrBuilder views. A message has no
     * separate builder list.
     */
    public List<? extends CommonMsgProto.CommonMsg.SimCardOrBuilder> getCardsOrBuilderList() {
      return this.cards_;
    }

    public int getCardsCount() {
      return this.cards_.size();
    }

    /**
     * Throws IndexOutOfBoundsException, from List.get, for any index outside 0 to getCardsCount()
     * - 1.
     */
    public CommonMsgProto.CommonMsg.SimCard getCards(int index) {
      return this.cards_.get(index);
    }

    public CommonMsgProto.CommonMsg.SimCardOrBuilder getCardsOrBuilder(int index) {
      return this.cards_.get(index);
    }

    /**
     * The message uses bit 0x100000 for this field, while Builder uses 0x200000. buildPartial
     * converts between the two.
     */
    public boolean hasRouterUserId()
    {
      return (this.bitField0_ & 0x100000) == 1048576;
    }

    public String getRouterUserId() {
      Object ref = this.routerUserId_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.routerUserId_ = s;
      }
      return s;
    }

    public ByteString getRouterUserIdBytes() {
      Object ref = this.routerUserId_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.routerUserId_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * Message bit 0x200000, which corresponds to builder bit 0x400000.
     */
    public boolean hasRouterFirstActive()
    {
      return (this.bitField0_ & 0x200000) == 2097152;
    }

    public boolean getRouterFirstActive() {
      return this.routerFirstActive_;
    }

    /**
     * Message bit 0x400000, which corresponds to builder bit 0x800000.
     */
    public boolean hasRouterTotalDisk()
    {
      return (this.bitField0_ & 0x400000) == 4194304;
    }

    public float getRouterTotalDisk() {
      return this.routerTotalDisk_;
    }

    /**
     * Message bit 0x800000, which corresponds to builder bit 0x1000000.
     */
    public boolean hasRouterUsedDisk()
    {
      return (this.bitField0_ & 0x800000) == 8388608;
    }

    public float getRouterUsedDisk() {
      return this.routerUsedDisk_;
    }

    /**
     * Elements are in the order they were read or added. The list is returned directly, without a
     * copy.
     */
    public List<CommonMsgProto.CommonMsg.Summary> getRouterUserShareList()
    {
      return this.routerUserShare_;
    }

    public List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterUserShareOrBuilderList() {
      return this.routerUserShare_;
    }

    public int getRouterUserShareCount() {
      return this.routerUserShare_.size();
    }

    public CommonMsgProto.CommonMsg.Summary getRouterUserShare(int index) {
      return this.routerUserShare_.get(index);
    }

    public CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterUserShareOrBuilder(int index) {
      return this.routerUserShare_.get(index);
    }

    /**
     * The name ends in ListList because the field itself is called routerDeviceList and the list
     * accessor adds another List suffix.
     */
    public List<CommonMsgProto.CommonMsg.Summary> getRouterDeviceListList()
    {
      return this.routerDeviceList_;
    }

    public List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterDeviceListOrBuilderList() {
      return this.routerDeviceList_;
    }

    public int getRouterDeviceListCount() {
      return this.routerDeviceList_.size();
    }

    public CommonMsgProto.CommonMsg.Summary getRouterDeviceList(int index) {
      return this.routerDeviceList_.get(index);
    }

    public CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterDeviceListOrBuilder(int index) {
      return this.routerDeviceList_.get(index);
    }

    /**
     * Message bit 0x1000000, which corresponds to builder bit 0x8000000, three positions higher
     * because the builder keeps extra list flags.
     */
    public boolean hasDeviceId()
    {
      return (this.bitField0_ & 0x1000000) == 16777216;
    }

    public String getDeviceId() {
      Object ref = this.deviceId_;
      if ((ref instanceof String)) {
        return (String)ref;
      }
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      if (bs.isValidUtf8()) {
        this.deviceId_ = s;
      }
      return s;
    }

    public ByteString getDeviceIdBytes() {
      Object ref = this.deviceId_;
      if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.deviceId_ = b;
        return b;
      }
      return (ByteString)ref;
    }

    /**
     * Returns the props list directly, in wire or insertion order.
     */
    public List<CommonMsgProto.CommonMsg.Property> getPropsList()
    {
      return this.props_;
    }

    public List<? extends CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsOrBuilderList() {
      return this.props_;
    }

    public int getPropsCount() {
      return this.props_.size();
    }

    public CommonMsgProto.CommonMsg.Property getProps(int index) {
      return this.props_.get(index);
    }

    public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
      return this.props_.get(index); }

    /**
     * Sets each field to its schema default: strings to the empty string, numbers to zero,
     * booleans to false, Version fields to the Version default instance, and lists to the shared
     * immutable empty list. bitField0_ is left alone, so every has method stays false until
     * parsing sets a bit.
     */
    private void initFields() {
      this.startId_ = "";
      this.currentTime_ = 0L;
      this.startTime_ = 0L;
      this.hardwareType_ = "";
      this.productVendor_ = "";
      this.buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      this.productModel_ = "";
      this.hardwareVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      this.macAddress_ = "";
      this.osType_ = "";
      this.isRoot_ = false;
      this.cpVersion_ = "";
      this.osVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      this.kernelVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      this.uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
      this.networkType_ = "";
      this.ipAddress_ = "";
      this.bandWidth_ = 0.0F;
      this.location_ = "";
      this.batteryStatus_ = 0;
      this.cards_ = Collections.emptyList();
      this.routerUserId_ = "";
      this.routerFirstActive_ = false;
      this.routerTotalDisk_ = 0.0F;
      this.routerUsedDisk_ = 0.0F;
      this.routerUserShare_ = Collections.emptyList();
      this.routerDeviceList_ = Collections.emptyList();
      this.deviceId_ = "";
      this.props_ = Collections.emptyList();
    }

    /**
     * Requires startId and currentTime to be present and every element of the four repeated lists
     * to be initialized, then caches the result. For example, a message with startId but no
     * currentTime caches 0 and returns false on this call and every later one.
     */
    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized != -1) {
        return isInitialized == 1;
      }

      // Checked before the list loops, so a missing required field returns false without walking
      // any element.
      if (!hasStartId()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      if (!hasCurrentTime()) {
        this.memoizedIsInitialized = 0;
        return false;
      }
      for (int i = 0; i < getCardsCount(); i++) {
        if (!getCards(i).isInitialized()) {
          this.memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getRouterUserShareCount(); i++) {
        if (!getRouterUserShare(i).isInitialized()) {
          this.memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getRouterDeviceListCount(); i++) {
        if (!getRouterDeviceList(i).isInitialized()) {
          this.memoizedIsInitialized = 0;
          return false;
        }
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

    /**
     * Writes only fields whose presence bit is set, in field-number order. Repeated lists write
     * one entry per element and nothing when empty, and unknown fields are written last. The
     * opening getSerializedSize call computes and caches this message's size, and with it the
     * sizes used for the length prefixes of nested messages, before any byte is written.
     */
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      if ((this.bitField0_ & 0x1) == 1) {
        // Goes through getStartIdBytes so a cached String is encoded once and the encoded form is
        // kept for later calls.
        output.writeBytes(1, getStartIdBytes());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        output.writeUInt64(2, this.currentTime_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        output.writeUInt64(3, this.startTime_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        output.writeBytes(4, getHardwareTypeBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        output.writeBytes(5, getProductVendorBytes());
      }
      if ((this.bitField0_ & 0x20) == 32) {
        output.writeMessage(6, this.buildVersion_);
      }
      if ((this.bitField0_ & 0x40) == 64) {
        output.writeBytes(7, getProductModelBytes());
      }
      if ((this.bitField0_ & 0x80) == 128) {
        output.writeMessage(8, this.hardwareVersion_);
      }
      if ((this.bitField0_ & 0x100) == 256) {
        output.writeBytes(9, getMacAddressBytes());
      }
      if ((this.bitField0_ & 0x200) == 512) {
        output.writeBytes(10, getOsTypeBytes());
      }
      if ((this.bitField0_ & 0x400) == 1024) {
        output.writeBool(11, this.isRoot_);
      }
      if ((this.bitField0_ & 0x800) == 2048) {
        output.writeBytes(12, getCpVersionBytes());
      }
      if ((this.bitField0_ & 0x1000) == 4096) {
        output.writeMessage(13, this.osVersion_);
      }
      if ((this.bitField0_ & 0x2000) == 8192) {
        output.writeMessage(14, this.kernelVersion_);
      }
      if ((this.bitField0_ & 0x4000) == 16384) {
        output.writeMessage(15, this.uiVersion_);
      }
      if ((this.bitField0_ & 0x8000) == 32768) {
        output.writeBytes(16, getNetworkTypeBytes());
      }
      if ((this.bitField0_ & 0x10000) == 65536) {
        output.writeBytes(17, getIpAddressBytes());
      }
      if ((this.bitField0_ & 0x20000) == 131072) {
        output.writeFloat(18, this.bandWidth_);
      }
      if ((this.bitField0_ & 0x40000) == 262144) {
        output.writeBytes(19, getLocationBytes());
      }
      if ((this.bitField0_ & 0x80000) == 524288) {
        output.writeUInt32(20, this.batteryStatus_);
      }
      // Cards are written between field 20 and field 22 to keep field-number order. There is no
      // presence bit; an empty list simply writes nothing.
      for (int i = 0; i < this.cards_.size(); i++) {
        output.writeMessage(21, this.cards_.get(i));
      }
      if ((this.bitField0_ & 0x100000) == 1048576) {
        output.writeBytes(22, getRouterUserIdBytes());
      }
      if ((this.bitField0_ & 0x200000) == 2097152) {
        output.writeBool(23, this.routerFirstActive_);
      }
      if ((this.bitField0_ & 0x400000) == 4194304) {
        output.writeFloat(24, this.routerTotalDisk_);
      }
      if ((this.bitField0_ & 0x800000) == 8388608) {
        output.writeFloat(25, this.routerUsedDisk_);
      }
      for (int i = 0; i < this.routerUserShare_.size(); i++) {
        output.writeMessage(26, this.routerUserShare_.get(i));
      }
      for (int i = 0; i < this.routerDeviceList_.size(); i++) {
        output.writeMessage(27, this.routerDeviceList_.get(i));
      }
      if ((this.bitField0_ & 0x1000000) == 16777216) {
        output.writeBytes(28, getDeviceIdBytes());
      }
      for (int i = 0; i < this.props_.size(); i++) {
        output.writeMessage(29, this.props_.get(i));
      }
      // Unknown fields from the original input are appended after all known fields.
      getUnknownFields().writeTo(output);
    }

    /**
     * Adds up the encoded size of exactly the fields writeTo emits. The two methods must stay in
     * step, or an enclosing message's length prefix will not match the bytes written. For example,
     * currentTime = 1 costs 1 tag byte + 1 varint byte = 2.
     */
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if ((this.bitField0_ & 0x1) == 1) {
        // computeBytesSize counts the tag, the length varint and the data: a 3-byte start id costs
        // 1 + 1 + 3 = 5.
        size += CodedOutputStream.computeBytesSize(1, getStartIdBytes());
      }
      if ((this.bitField0_ & 0x2) == 2) {
        size += CodedOutputStream.computeUInt64Size(2, this.currentTime_);
      }
      if ((this.bitField0_ & 0x4) == 4) {
        size += CodedOutputStream.computeUInt64Size(3, this.startTime_);
      }
      if ((this.bitField0_ & 0x8) == 8) {
        size += CodedOutputStream.computeBytesSize(4, getHardwareTypeBytes());
      }
      if ((this.bitField0_ & 0x10) == 16) {
        size += CodedOutputStream.computeBytesSize(5, getProductVendorBytes());
      }
      if ((this.bitField0_ & 0x20) == 32) {
        size += CodedOutputStream.computeMessageSize(6, this.buildVersion_);
      }
      if ((this.bitField0_ & 0x40) == 64) {
        size += CodedOutputStream.computeBytesSize(7, getProductModelBytes());
      }
      if ((this.bitField0_ & 0x80) == 128) {
        size += CodedOutputStream.computeMessageSize(8, this.hardwareVersion_);
      }
      if ((this.bitField0_ & 0x100) == 256) {
        size += CodedOutputStream.computeBytesSize(9, getMacAddressBytes());
      }
      if ((this.bitField0_ & 0x200) == 512) {
        size += CodedOutputStream.computeBytesSize(10, getOsTypeBytes());
      }
      if ((this.bitField0_ & 0x400) == 1024) {
        size += CodedOutputStream.computeBoolSize(11, this.isRoot_);
      }
      if ((this.bitField0_ & 0x800) == 2048) {
        size += CodedOutputStream.computeBytesSize(12, getCpVersionBytes());
      }
      if ((this.bitField0_ & 0x1000) == 4096) {
        size += CodedOutputStream.computeMessageSize(13, this.osVersion_);
      }
      if ((this.bitField0_ & 0x2000) == 8192) {
        size += CodedOutputStream.computeMessageSize(14, this.kernelVersion_);
      }
      if ((this.bitField0_ & 0x4000) == 16384) {
        size += CodedOutputStream.computeMessageSize(15, this.uiVersion_);
      }
      if ((this.bitField0_ & 0x8000) == 32768) {
        size += CodedOutputStream.computeBytesSize(16, getNetworkTypeBytes());
      }
      if ((this.bitField0_ & 0x10000) == 65536) {
        size += CodedOutputStream.computeBytesSize(17, getIpAddressBytes());
      }
      if ((this.bitField0_ & 0x20000) == 131072) {
        // Costs a 2-byte tag (149 is 128 or more) plus 4 data bytes, so 6 bytes whenever the field
        // is present.
        size += CodedOutputStream.computeFloatSize(18, this.bandWidth_);
      }
      if ((this.bitField0_ & 0x40000) == 262144) {
        size += CodedOutputStream.computeBytesSize(19, getLocationBytes());
      }
      if ((this.bitField0_ & 0x80000) == 524288) {
        size += CodedOutputStream.computeUInt32Size(20, this.batteryStatus_);
      }
      // Each SimCard adds its tag, a length prefix and its own serialized size. An empty list adds
      // 0.
      for (int i = 0; i < this.cards_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(21, this.cards_.get(i));
      }
      if ((this.bitField0_ & 0x100000) == 1048576) {
        size += CodedOutputStream.computeBytesSize(22, getRouterUserIdBytes());
      }
      if ((this.bitField0_ & 0x200000) == 2097152) {
        size += CodedOutputStream.computeBoolSize(23, this.routerFirstActive_);
      }
      if ((this.bitField0_ & 0x400000) == 4194304) {
        size += CodedOutputStream.computeFloatSize(24, this.routerTotalDisk_);
      }
      if ((this.bitField0_ & 0x800000) == 8388608) {
        size += CodedOutputStream.computeFloatSize(25, this.routerUsedDisk_);
      }
      for (int i = 0; i < this.routerUserShare_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(26, this.routerUserShare_.get(i));
      }
      for (int i = 0; i < this.routerDeviceList_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(27, this.routerDeviceList_.get(i));
      }
      if ((this.bitField0_ & 0x1000000) == 16777216) {
        size += CodedOutputStream.computeBytesSize(28, getDeviceIdBytes());
      }
      for (int i = 0; i < this.props_.size(); i++) {
        size += CodedOutputStream.computeMessageSize(29, this.props_.get(i));
      }
      // Unknown fields are counted last, matching their position in writeTo.
      size += getUnknownFields().getSerializedSize();
      // Cached because the message's fields do not change after construction. The next call
      // returns at the check at the top of the method.
      this.memoizedSerializedSize = size;
      return size;
    }

    /**
     * Only delegates to the superclass, which decides the object that Java serialization writes in
     * place of this one.
     */
    protected Object writeReplace() throws ObjectStreamException
    {
      return super.writeReplace();
    }

    /**
     * Parses the bytes, then rejects a message missing startId or currentTime by throwing
     * InvalidProtocolBufferException through AbstractParser's initialization check.
     */
    public static EnvironmentRequest parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }

    public static EnvironmentRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EnvironmentRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data); }

    public static EnvironmentRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static EnvironmentRequest parseFrom(InputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }

    public static EnvironmentRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Reads a varint length first, then exactly that many bytes. At end of stream before any byte,
     * AbstractParser returns null instead of throwing.
     */
    public static EnvironmentRequest parseDelimitedFrom(InputStream input) throws IOException {
      return PARSER.parseDelimitedFrom(input); }

    public static EnvironmentRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    /**
     * Reads one message from the coded stream up to its end. AbstractParser then applies the
     * required-field check.
     */
    public static EnvironmentRequest parseFrom(CodedInputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }

    public static EnvironmentRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
    {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return Builder.create();
    }
    public Builder newBuilderForType() {
      return newBuilder();
    }
    /**
     * Copies by merging, so fields unset in the prototype stay unset in the new builder.
     */
    public static Builder newBuilder(EnvironmentRequest prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      return newBuilder(this);
    }
    /**
     * Creates a builder tied to a parent builder, so edits made through it are reported back to
     * that parent.
     */
    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Runs after PARSER and defaultInstance are created, because static initializers execute in
     * textual order. Until it runs, the default instance's fields are null.
     */
    static
    {
      defaultInstance.initFields();
    }

    /**
     * Mutable counterpart of EnvironmentRequest. Each Version field and each repeated list lives
     * either in its plain field or, once requested, in a field builder, and that plain field is
     * set to null when the field builder takes over. Its bitField0_ has extra list-ownership bits,
     * so its layout differs from the message's.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder>
      implements EnvironmentRequestProto.EnvironmentRequestOrBuilder
    {
      /**
       * Bits 0 to 19 match the message. 0x100000 means cards_ is a private ArrayList. Bits
       * 0x200000 to 0x1000000 are the four router singular fields. 0x2000000 and 0x4000000 mark
       * the two Summary lists as private. 0x8000000 is deviceId, and 0x10000000 marks props_ as
       * private.
       */
      private int bitField0_;
      /**
       * Holds a String or a ByteString, like the message field. The setters store whichever form
       * the caller passes.
       */
      private Object startId_ = "";
      private long currentTime_;
      private long startTime_;
      private Object hardwareType_ = "";

      private Object productVendor_ = "";
      private CommonMsgProto.CommonMsg.Version buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

      /**
       * Null until getBuildVersionBuilder or maybeForceBuilderInitialization creates it. From then
       * on buildVersion_ is null and this builder holds the value.
       */
      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.VersionBuilder, CommonMsgProto.CommonMsg.VersionOrBuilder> buildVersionBuilder_;

      private Object productModel_ = "";
      private CommonMsgProto.CommonMsg.Version hardwareVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.VersionBuilder, CommonMsgProto.CommonMsg.VersionOrBuilder> hardwareVersionBuilder_;

      private Object macAddress_ = "";
      private Object osType_ = "";

      private boolean isRoot_ = false;
      private Object cpVersion_ = "";
      private CommonMsgProto.CommonMsg.Version osVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.VersionBuilder, CommonMsgProto.CommonMsg.VersionOrBuilder> osVersionBuilder_;

      private CommonMsgProto.CommonMsg.Version kernelVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.VersionBuilder, CommonMsgProto.CommonMsg.VersionOrBuilder> kernelVersionBuilder_;

      private CommonMsgProto.CommonMsg.Version uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();

      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.VersionBuilder, CommonMsgProto.CommonMsg.VersionOrBuilder> uiVersionBuilder_;

      private Object networkType_ = "";
      private Object ipAddress_ = "";

      private float bandWidth_ = 0.0F;
      private Object location_ = "";

      private int batteryStatus_ = 0;
      /**
       * Starts as the shared immutable empty list. It is copied to a private ArrayList only on the
       * first edit, through ensureCardsIsMutable.
       */
      private List<CommonMsgProto.CommonMsg.SimCard> cards_ = Collections.emptyList();

      /**
       * Once created, it owns the cards and cards_ is null. Every cards accessor checks this field
       * first to decide where the data lives.
       */
      private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.SimCardBuilder, CommonMsgProto.CommonMsg.SimCardOrBuilder> cardsBuilder_;

      private Object routerUserId_ = "";
      private boolean routerFirstActive_ = false;
      private float routerTotalDisk_ = 0.0F;
      private float routerUsedDisk_ = 0.0F;
      private List<CommonMsgProto.CommonMsg.Summary> routerUserShare_ = Collections.emptyList();

      private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.SummaryBuilder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerUserShareBuilder_;

      private List<CommonMsgProto.CommonMsg.Summary> routerDeviceList_ = Collections.emptyList();

      private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.SummaryBuilder, CommonMsgProto.CommonMsg.SummaryOrBuilder> routerDeviceListBuilder_;

      private Object deviceId_ = "";
      /**
       * Like the other lists, may be a list shared with a message or another builder until
       * ensurePropsIsMutable copies it.
       */
      private List<CommonMsgProto.CommonMsg.Property> props_ = Collections.emptyList();

      private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.PropertyBuilder, CommonMsgProto.CommonMsg.PropertyOrBuilder> propsBuilder_;

      public static final Descriptors.Descriptor getDescriptor()
      {
        return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(EnvironmentRequestProto.EnvironmentRequest.class, Builder.class);
      }

      /**
       * Reached only through create(), which the static newBuilder methods call.
       */
      private Builder()
      {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      /**
       * alwaysUseFieldBuilders is a library flag. When it is true, every Version field and list
       * starts out in a field builder, moving each plain value into it.
       */
      private void maybeForceBuilderInitialization() {
        if (EnvironmentRequestProto.EnvironmentRequest.alwaysUseFieldBuilders) {
          getBuildVersionFieldBuilder();
          getHardwareVersionFieldBuilder();
          getOsVersionFieldBuilder();
          getKernelVersionFieldBuilder();
          getUiVersionFieldBuilder();
          getCardsFieldBuilder();
          getRouterUserShareFieldBuilder();
          getRouterDeviceListFieldBuilder();
          getPropsFieldBuilder();
        }
      }

      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to its default and clears its bit. Fields already held by a field
       * builder are reset through that builder, which stays in place for later use.
       */
      public Builder clear()
      {
        super.clear();
        this.startId_ = "";
        // The mask 0xFFFFFFFE clears bit 0 only; each following mask clears exactly one bit.
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFFE);
        this.currentTime_ = 0L;
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFFD);
        this.startTime_ = 0L;
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFFB);
        this.hardwareType_ = "";
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFF7);
        this.productVendor_ = "";
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFEF);
        if (this.buildVersionBuilder_ == null) {
          this.buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        } else {
          this.buildVersionBuilder_.clear();
        }
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFDF);
        this.productModel_ = "";
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFBF);
        if (this.hardwareVersionBuilder_ == null) {
          this.hardwareVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        } else {
          this.hardwareVersionBuilder_.clear();
        }
        this.bitField0_ = (this.bitField0_ & 0xFFFFFF7F);
        this.macAddress_ = "";
        this.bitField0_ = (this.bitField0_ & 0xFFFFFEFF);
        this.osType_ = "";
        this.bitField0_ = (this.bitField0_ & 0xFFFFFDFF);
        this.isRoot_ = false;
        this.bitField0_ = (this.bitField0_ & 0xFFFFFBFF);
        this.cpVersion_ = "";
        this.bitField0_ = (this.bitField0_ & 0xFFFFF7FF);
        if (this.osVersionBuilder_ == null) {
          this.osVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        } else {
          this.osVersionBuilder_.clear();
        }
        this.bitField0_ = (this.bitField0_ & 0xFFFFEFFF);
        if (this.kernelVersionBuilder_ == null) {
          this.kernelVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        } else {
          this.kernelVersionBuilder_.clear();
        }
        this.bitField0_ = (this.bitField0_ & 0xFFFFDFFF);
        if (this.uiVersionBuilder_ == null) {
          this.uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
        } else {
          this.uiVersionBuilder_.clear();
        }
        this.bitField0_ = (this.bitField0_ & 0xFFFFBFFF);
        this.networkType_ = "";
        this.bitField0_ = (this.bitField0_ & 0xFFFF7FFF);
        this.ipAddress_ = "";
        this.bitField0_ = (this.bitField0_ & 0xFFFEFFFF);
        this.bandWidth_ = 0.0F;
        this.bitField0_ = (this.bitField0_ & 0xFFFDFFFF);
        this.location_ = "";
        this.bitField0_ = (this.bitField0_ & 0xFFFBFFFF);
        this.batteryStatus_ = 0;
        this.bitField0_ = (this.bitField0_ & 0xFFF7FFFF);
        // With a field builder present, the list lives there, so only that builder is cleared and
        // the ownership bit is left alone.
        if (this.cardsBuilder_ == null) {
          this.cards_ = Collections.emptyList();
          this.bitField0_ = (this.bitField0_ & 0xFFEFFFFF);
        } else {
          this.cardsBuilder_.clear();
        }
        this.routerUserId_ = "";
        this.bitField0_ = (this.bitField0_ & 0xFFDFFFFF);
        this.routerFirstActive_ = false;
        this.bitField0_ = (this.bitField0_ & 0xFFBFFFFF);
        this.routerTotalDisk_ = 0.0F;
        this.bitField0_ = (this.bitField0_ & 0xFF7FFFFF);
        this.routerUsedDisk_ = 0.0F;
        // Clears 0x1000000, the builder bit for routerUsedDisk; in the message this field uses
        // 0x800000.
        this.bitField0_ = (this.bitField0_ & 0xFEFFFFFF);
        if (this.routerUserShareBuilder_ == null) {
          this.routerUserShare_ = Collections.emptyList();
          this.bitField0_ = (this.bitField0_ & 0xFDFFFFFF);
        } else {
          this.routerUserShareBuilder_.clear();
        }
        if (this.routerDeviceListBuilder_ == null) {
          this.routerDeviceList_ = Collections.emptyList();
          this.bitField0_ = (this.bitField0_ & 0xFBFFFFFF);
        } else {
          this.routerDeviceListBuilder_.clear();
        }
        this.deviceId_ = "";
        this.bitField0_ = (this.bitField0_ & 0xF7FFFFFF);
        if (this.propsBuilder_ == null) {
          this.props_ = Collections.emptyList();
          this.bitField0_ = (this.bitField0_ & 0xEFFFFFFF);
        } else {
          this.propsBuilder_.clear();
        }
        return this;
      }

      /**
       * Copies through buildPartial, so the required fields need not be set. buildPartial also
       * freezes this builder's lists, so the next edit on either builder makes a copy first.
       */
      public Builder clone()
      {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor getDescriptorForType()
      {
        return EnvironmentRequestProto.internal_static_msg_EnvironmentRequest_descriptor;
      }

      public EnvironmentRequestProto.EnvironmentRequest getDefaultInstanceForType() {
        return EnvironmentRequestProto.EnvironmentRequest.getDefaultInstance();
      }

      /**
       * Throws UninitializedMessageException if startId or currentTime is missing or any list
       * element is uninitialized. buildPartial skips this check.
       */
      public EnvironmentRequestProto.EnvironmentRequest build() {
        EnvironmentRequestProto.EnvironmentRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies each field into a new message and remaps presence bits rather than copying them,
       * because the two layouts differ. For example, builder bits 0x200000 (routerUserId) and
       * 0x8000000 (deviceId) become message bits 0x100000 and 0x1000000. Plain lists are shared
       * with the message, not copied.
       */
      public EnvironmentRequestProto.EnvironmentRequest buildPartial() {
        EnvironmentRequestProto.EnvironmentRequest result = new EnvironmentRequestProto.EnvironmentRequest(this);
        int from_bitField0_ = this.bitField0_;
        int to_bitField0_ = 0;
        if ((from_bitField0_ & 0x1) == 1) {
          to_bitField0_ |= 1;
        }
        // Values are copied whether or not their bit is set. An unset field still holds its
        // default, and the message skips it when writing because its bit is clear.
        result.startId_ = this.startId_;
        if ((from_bitField0_ & 0x2) == 2) {
          to_bitField0_ |= 2;
        }
        result.currentTime_ = this.currentTime_;
        if ((from_bitField0_ & 0x4) == 4) {
          to_bitField0_ |= 4;
        }
        result.startTime_ = this.startTime_;
        if ((from_bitField0_ & 0x8) == 8) {
          to_bitField0_ |= 8;
        }
        result.hardwareType_ = this.hardwareType_;
        if ((from_bitField0_ & 0x10) == 16) {
          to_bitField0_ |= 16;
        }
        result.productVendor_ = this.productVendor_;
        if ((from_bitField0_ & 0x20) == 32) {
          to_bitField0_ |= 32;
        }
        // With a field builder present, the message gets the value built from it; otherwise it
        // gets the plain stored Version.
        if (this.buildVersionBuilder_ == null)
          result.buildVersion_ = this.buildVersion_;
        else {
          result.buildVersion_ = this.buildVersionBuilder_.build();
        }
        if ((from_bitField0_ & 0x40) == 64) {
          to_bitField0_ |= 64;
        }
        result.productModel_ = this.productModel_;
        if ((from_bitField0_ & 0x80) == 128) {
          to_bitField0_ |= 128;
        }
        if (this.hardwareVersionBuilder_ == null)
          result.hardwareVersion_ = this.hardwareVersion_;
        else {
          result.hardwareVersion_ = this.hardwareVersionBuilder_.build();
        }
        if ((from_bitField0_ & 0x100) == 256) {
          to_bitField0_ |= 256;
        }
        result.macAddress_ = this.macAddress_;
        if ((from_bitField0_ & 0x200) == 512) {
          to_bitField0_ |= 512;
        }
        result.osType_ = this.osType_;
        if ((from_bitField0_ & 0x400) == 1024) {
          to_bitField0_ |= 1024;
        }
        result.isRoot_ = this.isRoot_;
        if ((from_bitField0_ & 0x800) == 2048) {
          to_bitField0_ |= 2048;
        }
        result.cpVersion_ = this.cpVersion_;
        if ((from_bitField0_ & 0x1000) == 4096) {
          to_bitField0_ |= 4096;
        }
        if (this.osVersionBuilder_ == null)
          result.osVersion_ = this.osVersion_;
        else {
          result.osVersion_ = this.osVersionBuilder_.build();
        }
        if ((from_bitField0_ & 0x2000) == 8192) {
          to_bitField0_ |= 8192;
        }
        if (this.kernelVersionBuilder_ == null)
          result.kernelVersion_ = this.kernelVersion_;
        else {
          result.kernelVersion_ = this.kernelVersionBuilder_.build();
        }
        if ((from_bitField0_ & 0x4000) == 16384) {
          to_bitField0_ |= 16384;
        }
        if (this.uiVersionBuilder_ == null)
          result.uiVersion_ = this.uiVersion_;
        else {
          result.uiVersion_ = this.uiVersionBuilder_.build();
        }
        if ((from_bitField0_ & 0x8000) == 32768) {
          to_bitField0_ |= 32768;
        }
        result.networkType_ = this.networkType_;
        if ((from_bitField0_ & 0x10000) == 65536) {
          to_bitField0_ |= 65536;
        }
        result.ipAddress_ = this.ipAddress_;
        if ((from_bitField0_ & 0x20000) == 131072) {
          to_bitField0_ |= 131072;
        }
        result.bandWidth_ = this.bandWidth_;
        if ((from_bitField0_ & 0x40000) == 262144) {
          to_bitField0_ |= 262144;
        }
        result.location_ = this.location_;
        if ((from_bitField0_ & 0x80000) == 524288) {
          to_bitField0_ |= 524288;
        }
        result.batteryStatus_ = this.batteryStatus_;
        // Makes the private list read-only and clears 0x100000 before handing the same list to the
        // message. The next edit on the builder then copies it, so the built message never sees
        // later changes.
        if (this.cardsBuilder_ == null) {
          if ((this.bitField0_ & 0x100000) == 1048576) {
            this.cards_ = Collections.unmodifiableList(this.cards_);
            this.bitField0_ = (this.bitField0_ & 0xFFEFFFFF);
          }
          result.cards_ = this.cards_;
        } else {
          result.cards_ = this.cardsBuilder_.build();
        }
        // Builder bit 0x200000 becomes message bit 0x100000. The slot freed by the cards flag
        // moves each later field down by one.
        if ((from_bitField0_ & 0x200000) == 2097152) {
          to_bitField0_ |= 1048576;
        }
        result.routerUserId_ = this.routerUserId_;
        if ((from_bitField0_ & 0x400000) == 4194304) {
          to_bitField0_ |= 2097152;
        }
        result.routerFirstActive_ = this.routerFirstActive_;
        if ((from_bitField0_ & 0x800000) == 8388608) {
          to_bitField0_ |= 4194304;
        }
        result.routerTotalDisk_ = this.routerTotalDisk_;
        if ((from_bitField0_ & 0x1000000) == 16777216) {
          to_bitField0_ |= 8388608;
        }
        result.routerUsedDisk_ = this.routerUsedDisk_;
        if (this.routerUserShareBuilder_ == null) {
          if ((this.bitField0_ & 0x2000000) == 33554432) {
            this.routerUserShare_ = Collections.unmodifiableList(this.routerUserShare_);
            this.bitField0_ = (this.bitField0_ & 0xFDFFFFFF);
          }
          result.routerUserShare_ = this.routerUserShare_;
        } else {
          result.routerUserShare_ = this.routerUserShareBuilder_.build();
        }
        if (this.routerDeviceListBuilder_ == null) {
          if ((this.bitField0_ & 0x4000000) == 67108864) {
            this.routerDeviceList_ = Collections.unmodifiableList(this.routerDeviceList_);
            this.bitField0_ = (this.bitField0_ & 0xFBFFFFFF);
          }
          result.routerDeviceList_ = this.routerDeviceList_;
        } else {
          result.routerDeviceList_ = this.routerDeviceListBuilder_.build();
        }
        // Builder bit 0x8000000 becomes message bit 0x1000000, skipping the two Summary list flags
        // as well.
        if ((from_bitField0_ & 0x8000000) == 134217728) {
          to_bitField0_ |= 16777216;
        }
        result.deviceId_ = this.deviceId_;
        if (this.propsBuilder_ == null) {
          if ((this.bitField0_ & 0x10000000) == 268435456) {
            this.props_ = Collections.unmodifiableList(this.props_);
            this.bitField0_ = (this.bitField0_ & 0xEFFFFFFF);
          }
          result.props_ = this.props_;
        } else {
          result.props_ = this.propsBuilder_.build();
        }
        // The remapped bits are assigned only after every field is copied, so the result's
        // presence matches the copied values.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Any other Message type goes through the superclass's reflection-based merge instead of the
       * typed merge below.
       */
      public Builder mergeFrom(Message other) {
        if ((other instanceof EnvironmentRequestProto.EnvironmentRequest)) {
          return mergeFrom((EnvironmentRequestProto.EnvironmentRequest)other);
        }
        super.mergeFrom(other);
        return this;
      }

      /**
       * Scalars and strings set in other overwrite ours, Version fields set in other are merged
       * recursively, and lists append other's elements after ours. For example, our cards [a]
       * merged with other's [b, c] gives [a, b, c]. Merging the default instance returns
       * immediately.
       */
      public Builder mergeFrom(EnvironmentRequestProto.EnvironmentRequest other) {
        if (other == EnvironmentRequestProto.EnvironmentRequest.getDefaultInstance()) {
          return this;
        }
        if (other.hasStartId()) {
          this.bitField0_ |= 1;
          // Copies the raw stored object, String or ByteString, so no UTF-8 decoding or encoding
          // happens during the merge.
          this.startId_ = other.startId_;
          onChanged();
        }
        if (other.hasCurrentTime()) {
          setCurrentTime(other.getCurrentTime());
        }
        if (other.hasStartTime()) {
          setStartTime(other.getStartTime());
        }
        if (other.hasHardwareType()) {
          this.bitField0_ |= 8;
          this.hardwareType_ = other.hardwareType_;
          onChanged();
        }
        if (other.hasProductVendor()) {
          this.bitField0_ |= 16;
          this.productVendor_ = other.productVendor_;
          onChanged();
        }
        if (other.hasBuildVersion()) {
          mergeBuildVersion(other.getBuildVersion());
        }
        if (other.hasProductModel()) {
          this.bitField0_ |= 64;
          this.productModel_ = other.productModel_;
          onChanged();
        }
        if (other.hasHardwareVersion()) {
          mergeHardwareVersion(other.getHardwareVersion());
        }
        if (other.hasMacAddress()) {
          this.bitField0_ |= 256;
          this.macAddress_ = other.macAddress_;
          onChanged();
        }
        if (other.hasOsType()) {
          this.bitField0_ |= 512;
          this.osType_ = other.osType_;
          onChanged();
        }
        if (other.hasIsRoot()) {
          setIsRoot(other.getIsRoot());
        }
        if (other.hasCpVersion()) {
          this.bitField0_ |= 2048;
          this.cpVersion_ = other.cpVersion_;
          onChanged();
        }
        if (other.hasOsVersion()) {
          mergeOsVersion(other.getOsVersion());
        }
        if (other.hasKernelVersion()) {
          mergeKernelVersion(other.getKernelVersion());
        }
        if (other.hasUiVersion()) {
          mergeUiVersion(other.getUiVersion());
        }
        if (other.hasNetworkType()) {
          this.bitField0_ |= 32768;
          this.networkType_ = other.networkType_;
          onChanged();
        }
        if (other.hasIpAddress()) {
          this.bitField0_ |= 65536;
          this.ipAddress_ = other.ipAddress_;
          onChanged();
        }
        if (other.hasBandWidth()) {
          setBandWidth(other.getBandWidth());
        }
        if (other.hasLocation()) {
          this.bitField0_ |= 262144;
          this.location_ = other.location_;
          onChanged();
        }
        if (other.hasBatteryStatus()) {
          setBatteryStatus(other.getBatteryStatus());
        }
        // If our list is empty, we take other's list object itself and mark it not private,
        // avoiding a copy until our next edit.
        if (this.cardsBuilder_ == null) {
          if (!other.cards_.isEmpty()) {
            if (this.cards_.isEmpty()) {
              this.cards_ = other.cards_;
              this.bitField0_ = (this.bitField0_ & 0xFFEFFFFF);
            } else {
              ensureCardsIsMutable();
              this.cards_.addAll(other.cards_);
            }
            onChanged();
          }
        }
        else if (!other.cards_.isEmpty()) {
          // An empty field builder is discarded in favour of sharing other's list. A new one is
          // created at once only if the library flag requires field builders.
          if (this.cardsBuilder_.isEmpty()) {
            this.cardsBuilder_.dispose();
            this.cardsBuilder_ = null;
            this.cards_ = other.cards_;
            this.bitField0_ = (this.bitField0_ & 0xFFEFFFFF);
            this.cardsBuilder_ = (EnvironmentRequestProto.EnvironmentRequest.alwaysUseFieldBuilders ? getCardsFieldBuilder() : null);
          }
          else {
            this.cardsBuilder_.addAllMessages(other.cards_);
          }
        }
        if (other.hasRouterUserId()) {
          this.bitField0_ |= 2097152;
          this.routerUserId_ = other.routerUserId_;
          onChanged();
        }
        if (other.hasRouterFirstActive()) {
          setRouterFirstActive(other.getRouterFirstActive());
        }
        if (other.hasRouterTotalDisk()) {
          setRouterTotalDisk(other.getRouterTotalDisk());
        }
        if (other.hasRouterUsedDisk()) {
          setRouterUsedDisk(other.getRouterUsedDisk());
        }
        if (this.routerUserShareBuilder_ == null) {
          if (!other.routerUserShare_.isEmpty()) {
            if (this.routerUserShare_.isEmpty()) {
              this.routerUserShare_ = other.routerUserShare_;
              this.bitField0_ = (this.bitField0_ & 0xFDFFFFFF);
            } else {
              ensureRouterUserShareIsMutable();
              this.routerUserShare_.addAll(other.routerUserShare_);
            }
            onChanged();
          }
        }
        else if (!other.routerUserShare_.isEmpty()) {
          if (this.routerUserShareBuilder_.isEmpty()) {
            this.routerUserShareBuilder_.dispose();
            this.routerUserShareBuilder_ = null;
            this.routerUserShare_ = other.routerUserShare_;
            this.bitField0_ = (this.bitField0_ & 0xFDFFFFFF);
            this.routerUserShareBuilder_ = (EnvironmentRequestProto.EnvironmentRequest.alwaysUseFieldBuilders ? getRouterUserShareFieldBuilder() : null);
          }
          else {
            this.routerUserShareBuilder_.addAllMessages(other.routerUserShare_);
          }
        }
        if (this.routerDeviceListBuilder_ == null) {
          if (!other.routerDeviceList_.isEmpty()) {
            if (this.routerDeviceList_.isEmpty()) {
              this.routerDeviceList_ = other.routerDeviceList_;
              this.bitField0_ = (this.bitField0_ & 0xFBFFFFFF);
            } else {
              ensureRouterDeviceListIsMutable();
              this.routerDeviceList_.addAll(other.routerDeviceList_);
            }
            onChanged();
          }
        }
        else if (!other.routerDeviceList_.isEmpty()) {
          if (this.routerDeviceListBuilder_.isEmpty()) {
            this.routerDeviceListBuilder_.dispose();
            this.routerDeviceListBuilder_ = null;
            this.routerDeviceList_ = other.routerDeviceList_;
            this.bitField0_ = (this.bitField0_ & 0xFBFFFFFF);
            this.routerDeviceListBuilder_ = (EnvironmentRequestProto.EnvironmentRequest.alwaysUseFieldBuilders ? getRouterDeviceListFieldBuilder() : null);
          }
          else {
            this.routerDeviceListBuilder_.addAllMessages(other.routerDeviceList_);
          }
        }
        // Sets builder bit 0x8000000, not the message's 0x1000000, because this is the builder's
        // layout.
        if (other.hasDeviceId()) {
          this.bitField0_ |= 134217728;
          this.deviceId_ = other.deviceId_;
          onChanged();
        }
        if (this.propsBuilder_ == null) {
          if (!other.props_.isEmpty()) {
            if (this.props_.isEmpty()) {
              this.props_ = other.props_;
              this.bitField0_ = (this.bitField0_ & 0xEFFFFFFF);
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
            this.bitField0_ = (this.bitField0_ & 0xEFFFFFFF);
            this.propsBuilder_ = (EnvironmentRequestProto.EnvironmentRequest.alwaysUseFieldBuilders ? getPropsFieldBuilder() : null);
          }
          else {
            this.propsBuilder_.addAllMessages(other.props_);
          }
        }
        // Other's unknown fields are merged into ours last, after all known fields.
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Same checks as the message's isInitialized but not cached, because the builder can change
       * between calls.
       */
      public final boolean isInitialized() {
        if (!hasStartId()) {
          return false;
        }
        if (!hasCurrentTime()) {
          return false;
        }
        for (int i = 0; i < getCardsCount(); i++) {
          if (!getCards(i).isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getRouterUserShareCount(); i++) {
          if (!getRouterUserShare(i).isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getRouterDeviceListCount(); i++) {
          if (!getRouterDeviceList(i).isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getPropsCount(); i++) {
          if (!getProps(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      /**
       * Parses a whole message first and then merges it. On a parse error, the partly read message
       * is still merged in the finally block before the exception propagates, so fields read
       * before the error are kept.
       */
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        EnvironmentRequestProto.EnvironmentRequest parsedMessage = null;
        try {
          parsedMessage = EnvironmentRequestProto.EnvironmentRequest.PARSER.parsePartialFrom(input, extensionRegistry); } catch (InvalidProtocolBufferException e) {
          parsedMessage = (EnvironmentRequestProto.EnvironmentRequest)e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null)
            mergeFrom(parsedMessage);
        }
        return this;
      }

      public boolean hasStartId()
      {
        return (this.bitField0_ & 0x1) == 1;
      }

      /**
       * Unlike the message getter, this caches the decoded String whatever the bytes are. After
       * this call, getStartIdBytes returns the String re-encoded, not the original bytes.
       */
      public String getStartId() {
        Object ref = this.startId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString)ref).toStringUtf8();
          this.startId_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getStartIdBytes()
      {
        Object ref = this.startId_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.startId_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      /**
       * A null value throws NullPointerException before any state changes. Otherwise the bit is
       * set and the String is stored.
       */
      public Builder setStartId(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.startId_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears bit 0x1 and takes the default instance's value, which is the initFields default.
       */
      public Builder clearStartId() {
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFFE);
        this.startId_ = getDefaultInstance().getStartId();
        onChanged();
        return this;
      }

      /**
       * Stores the bytes unchanged, without checking UTF-8; any decoding happens later in
       * getStartId.
       */
      public Builder setStartIdBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 1;
        this.startId_ = value;
        onChanged();
        return this;
      }

      public boolean hasCurrentTime()
      {
        return (this.bitField0_ & 0x2) == 2;
      }

      public long getCurrentTime() {
        return this.currentTime_;
      }

      /**
       * Accepts any long. writeTo sends it as an unsigned varint, so negative values take the full
       * 10 bytes.
       */
      public Builder setCurrentTime(long value) {
        this.bitField0_ |= 2;
        this.currentTime_ = value;
        onChanged();
        return this;
      }

      public Builder clearCurrentTime() {
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFFD);
        this.currentTime_ = 0L;
        onChanged();
        return this;
      }

      public boolean hasStartTime()
      {
        return (this.bitField0_ & 0x4) == 4;
      }

      public long getStartTime() {
        return this.startTime_;
      }

      public Builder setStartTime(long value) {
        this.bitField0_ |= 4;
        this.startTime_ = value;
        onChanged();
        return this;
      }

      public Builder clearStartTime() {
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFFB);
        this.startTime_ = 0L;
        onChanged();
        return this;
      }

      public boolean hasHardwareType()
      {
        return (this.bitField0_ & 0x8) == 8;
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

      public ByteString getHardwareTypeBytes()
      {
        Object ref = this.hardwareType_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.hardwareType_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setHardwareType(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.hardwareType_ = value;
        onChanged();
        return this;
      }

      public Builder clearHardwareType() {
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFF7);
        this.hardwareType_ = getDefaultInstance().getHardwareType();
        onChanged();
        return this;
      }

      public Builder setHardwareTypeBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 8;
        this.hardwareType_ = value;
        onChanged();
        return this;
      }

      public boolean hasProductVendor()
      {
        return (this.bitField0_ & 0x10) == 16;
      }

      public String getProductVendor() {
        Object ref = this.productVendor_;
        if (!(ref instanceof String)) {
          String s = ((ByteString)ref).toStringUtf8();
          this.productVendor_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getProductVendorBytes()
      {
        Object ref = this.productVendor_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.productVendor_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setProductVendor(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.productVendor_ = value;
        onChanged();
        return this;
      }

      public Builder clearProductVendor() {
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFEF);
        this.productVendor_ = getDefaultInstance().getProductVendor();
        onChanged();
        return this;
      }

      public Builder setProductVendorBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 16;
        this.productVendor_ = value;
        onChanged();
        return this;
      }

      public boolean hasBuildVersion()
      {
        return (this.bitField0_ & 0x20) == 32;
      }

      /**
       * Reads from the field builder once one exists, because buildVersion_ is then null.
       */
      public CommonMsgProto.CommonMsg.Version getBuildVersion() {
        if (this.buildVersionBuilder_ == null) {
          return this.buildVersion_;
        }
        return this.buildVersionBuilder_.getMessage();
      }

      /**
       * On the plain path a null value throws NullPointerException. Otherwise the value replaces
       * any current one; setting the field does not merge.
       */
      public Builder setBuildVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.buildVersionBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          this.buildVersion_ = value;
          onChanged();
        } else {
          this.buildVersionBuilder_.setMessage(value);
        }
        this.bitField0_ |= 32;
        return this;
      }

      /**
       * Builds the given builder now. Later changes to that builder do not reach this field.
       */
      public Builder setBuildVersion(CommonMsgProto.CommonMsg.Version.VersionBuilder builderForValue) {
        if (this.buildVersionBuilder_ == null) {
          this.buildVersion_ = builderForValue.build();
          onChanged();
        } else {
          this.buildVersionBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 32;
        return this;
      }

      /**
       * Merges field by field only when a value other than the default instance is already set;
       * otherwise the given value replaces it. For example, unset plus v stores v itself, with no
       * copy.
       */
      public Builder mergeBuildVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.buildVersionBuilder_ == null) {
          if (((this.bitField0_ & 0x20) == 32) && (this.buildVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()))
          {
            this.buildVersion_ = CommonMsgProto.CommonMsg.Version.newBuilder(this.buildVersion_).mergeFrom(value).buildPartial();
          }
          else
          {
            this.buildVersion_ = value;
          }
          onChanged();
        } else {
          this.buildVersionBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 32;
        return this;
      }

      /**
       * Clears bit 0x20. A field builder, if present, is cleared instead of discarded.
       */
      public Builder clearBuildVersion() {
        if (this.buildVersionBuilder_ == null) {
          this.buildVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
          onChanged();
        } else {
          this.buildVersionBuilder_.clear();
        }
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFDF);
        return this;
      }

      /**
       * Marks the field present before returning the builder, so just asking for it makes
       * hasBuildVersion true and the field is written even if left untouched.
       */
      public CommonMsgProto.CommonMsg.Version.VersionBuilder getBuildVersionBuilder() {
        this.bitField0_ |= 32;
        onChanged();
        return getBuildVersionFieldBuilder().getBuilder();
      }

      public CommonMsgProto.CommonMsg.VersionOrBuilder getBuildVersionOrBuilder() {
        if (this.buildVersionBuilder_ != null) {
          return this.buildVersionBuilder_.getMessageOrBuilder();
        }
        return this.buildVersion_;
      }

      /**
       * Moves the current value into a new SingleFieldBuilder and sets buildVersion_ to null, so
       * every later access goes through the builder. getParentForChildren lets edits to the nested
       * builder reach this builder's onChanged.
       */
      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.VersionBuilder, CommonMsgProto.CommonMsg.VersionOrBuilder> getBuildVersionFieldBuilder()
      {
        if (this.buildVersionBuilder_ == null) {
          this.buildVersionBuilder_ = new SingleFieldBuilder<>(this.buildVersion_, getParentForChildren(), isClean());

          this.buildVersion_ = null;
        }
        return this.buildVersionBuilder_;
      }

      public boolean hasProductModel()
      {
        return (this.bitField0_ & 0x40) == 64;
      }

      /**
       * Caches the decoded String on every call, whether or not the bytes were valid UTF-8.
       */
      public String getProductModel() {
        Object ref = this.productModel_;
        if (!(ref instanceof String)) {
          String s = ((ByteString)ref).toStringUtf8();
          this.productModel_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getProductModelBytes()
      {
        Object ref = this.productModel_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.productModel_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setProductModel(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 64;
        this.productModel_ = value;
        onChanged();
        return this;
      }

      public Builder clearProductModel() {
        this.bitField0_ = (this.bitField0_ & 0xFFFFFFBF);
        this.productModel_ = getDefaultInstance().getProductModel();
        onChanged();
        return this;
      }

      public Builder setProductModelBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 64;
        this.productModel_ = value;
        onChanged();
        return this;
      }

      public boolean hasHardwareVersion()
      {
        return (this.bitField0_ & 0x80) == 128;
      }

      /**
       * Returns the field builder's message once it exists, because hardwareVersion_ is then null.
       */
      public CommonMsgProto.CommonMsg.Version getHardwareVersion() {
        if (this.hardwareVersionBuilder_ == null) {
          return this.hardwareVersion_;
        }
        return this.hardwareVersionBuilder_.getMessage();
      }

      public Builder setHardwareVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.hardwareVersionBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          this.hardwareVersion_ = value;
          onChanged();
        } else {
          this.hardwareVersionBuilder_.setMessage(value);
        }
        this.bitField0_ |= 128;
        return this;
      }

      public Builder setHardwareVersion(CommonMsgProto.CommonMsg.Version.VersionBuilder builderForValue) {
        if (this.hardwareVersionBuilder_ == null) {
          this.hardwareVersion_ = builderForValue.build();
          onChanged();
        } else {
          this.hardwareVersionBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 128;
        return this;
      }

      /**
       * Compares by identity with the default instance: a set value that merely equals the default
       * but is a different object is still merged field by field.
       */
      public Builder mergeHardwareVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.hardwareVersionBuilder_ == null) {
          if (((this.bitField0_ & 0x80) == 128) && (this.hardwareVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()))
          {
            this.hardwareVersion_ = CommonMsgProto.CommonMsg.Version.newBuilder(this.hardwareVersion_).mergeFrom(value).buildPartial();
          }
          else
          {
            this.hardwareVersion_ = value;
          }
          onChanged();
        } else {
          this.hardwareVersionBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 128;
        return this;
      }

      public Builder clearHardwareVersion() {
        if (this.hardwareVersionBuilder_ == null) {
          this.hardwareVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
          onChanged();
        } else {
          this.hardwareVersionBuilder_.clear();
        }
        this.bitField0_ = (this.bitField0_ & 0xFFFFFF7F);
        return this;
      }

      /**
       * Sets bit 0x80 and calls onChanged before returning, so the field counts as present from
       * this call on.
       */
      public CommonMsgProto.CommonMsg.Version.VersionBuilder getHardwareVersionBuilder() {
        this.bitField0_ |= 128;
        onChanged();
        return getHardwareVersionFieldBuilder().getBuilder();
      }

      public CommonMsgProto.CommonMsg.VersionOrBuilder getHardwareVersionOrBuilder() {
        if (this.hardwareVersionBuilder_ != null) {
          return this.hardwareVersionBuilder_.getMessageOrBuilder();
        }
        return this.hardwareVersion_;
      }

      /**
       * Lazily moves hardwareVersion_ into a field builder and sets the plain field to null.
       */
      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.VersionBuilder, CommonMsgProto.CommonMsg.VersionOrBuilder> getHardwareVersionFieldBuilder()
      {
        if (this.hardwareVersionBuilder_ == null) {
          this.hardwareVersionBuilder_ = new SingleFieldBuilder<>(this.hardwareVersion_, getParentForChildren(), isClean());

          this.hardwareVersion_ = null;
        }
        return this.hardwareVersionBuilder_;
      }

      public boolean hasMacAddress()
      {
        return (this.bitField0_ & 0x100) == 256;
      }

      public String getMacAddress() {
        Object ref = this.macAddress_;
        if (!(ref instanceof String)) {
          String s = ((ByteString)ref).toStringUtf8();
          this.macAddress_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getMacAddressBytes()
      {
        Object ref = this.macAddress_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.macAddress_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setMacAddress(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 256;
        this.macAddress_ = value;
        onChanged();
        return this;
      }

      public Builder clearMacAddress() {
        this.bitField0_ = (this.bitField0_ & 0xFFFFFEFF);
        this.macAddress_ = getDefaultInstance().getMacAddress();
        onChanged();
        return this;
      }

      public Builder setMacAddressBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 256;
        this.macAddress_ = value;
        onChanged();
        return this;
      }

      public boolean hasOsType()
      {
        return (this.bitField0_ & 0x200) == 512;
      }

      public String getOsType() {
        Object ref = this.osType_;
        if (!(ref instanceof String)) {
          String s = ((ByteString)ref).toStringUtf8();
          this.osType_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getOsTypeBytes()
      {
        Object ref = this.osType_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.osType_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setOsType(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 512;
        this.osType_ = value;
        onChanged();
        return this;
      }

      public Builder clearOsType() {
        this.bitField0_ = (this.bitField0_ & 0xFFFFFDFF);
        this.osType_ = getDefaultInstance().getOsType();
        onChanged();
        return this;
      }

      public Builder setOsTypeBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 512;
        this.osType_ = value;
        onChanged();
        return this;
      }

      public boolean hasIsRoot()
      {
        return (this.bitField0_ & 0x400) == 1024;
      }

      /**
       * Returns false both when the field was set to false and when it was never set; hasIsRoot
       * tells the two apart.
       */
      public boolean getIsRoot() {
        return this.isRoot_;
      }

      /**
       * Sets bit 0x400 even for false, so an explicit false is written by the built message.
       */
      public Builder setIsRoot(boolean value) {
        this.bitField0_ |= 1024;
        this.isRoot_ = value;
        onChanged();
        return this;
      }

      public Builder clearIsRoot() {
        this.bitField0_ = (this.bitField0_ & 0xFFFFFBFF);
        this.isRoot_ = false;
        onChanged();
        return this;
      }

      public boolean hasCpVersion()
      {
        return (this.bitField0_ & 0x800) == 2048;
      }

      public String getCpVersion() {
        Object ref = this.cpVersion_;
        if (!(ref instanceof String)) {
          String s = ((ByteString)ref).toStringUtf8();
          this.cpVersion_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getCpVersionBytes()
      {
        Object ref = this.cpVersion_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.cpVersion_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setCpVersion(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 2048;
        this.cpVersion_ = value;
        onChanged();
        return this;
      }

      public Builder clearCpVersion() {
        this.bitField0_ = (this.bitField0_ & 0xFFFFF7FF);
        this.cpVersion_ = getDefaultInstance().getCpVersion();
        onChanged();
        return this;
      }

      public Builder setCpVersionBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 2048;
        this.cpVersion_ = value;
        onChanged();
        return this;
      }

      public boolean hasOsVersion()
      {
        return (this.bitField0_ & 0x1000) == 4096;
      }

      /**
       * Goes through osVersionBuilder_ once it exists, because osVersion_ is then null.
       */
      public CommonMsgProto.CommonMsg.Version getOsVersion() {
        if (this.osVersionBuilder_ == null) {
          return this.osVersion_;
        }
        return this.osVersionBuilder_.getMessage();
      }

      public Builder setOsVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.osVersionBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          this.osVersion_ = value;
          onChanged();
        } else {
          this.osVersionBuilder_.setMessage(value);
        }
        this.bitField0_ |= 4096;
        return this;
      }

      public Builder setOsVersion(CommonMsgProto.CommonMsg.Version.VersionBuilder builderForValue) {
        if (this.osVersionBuilder_ == null) {
          this.osVersion_ = builderForValue.build();
          onChanged();
        } else {
          this.osVersionBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 4096;
        return this;
      }

      /**
       * Merges into an existing non-default value; otherwise stores the given value and sets bit
       * 0x1000.
       */
      public Builder mergeOsVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.osVersionBuilder_ == null) {
          if (((this.bitField0_ & 0x1000) == 4096) && (this.osVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()))
          {
            this.osVersion_ = CommonMsgProto.CommonMsg.Version.newBuilder(this.osVersion_).mergeFrom(value).buildPartial();
          }
          else
          {
            this.osVersion_ = value;
          }
          onChanged();
        } else {
          this.osVersionBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 4096;
        return this;
      }

      public Builder clearOsVersion() {
        if (this.osVersionBuilder_ == null) {
          this.osVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
          onChanged();
        } else {
          this.osVersionBuilder_.clear();
        }
        this.bitField0_ = (this.bitField0_ & 0xFFFFEFFF);
        return this;
      }

      /**
       * Marks os version present, bit 0x1000, before handing out the nested builder.
       */
      public CommonMsgProto.CommonMsg.Version.VersionBuilder getOsVersionBuilder() {
        this.bitField0_ |= 4096;
        onChanged();
        return getOsVersionFieldBuilder().getBuilder();
      }

      public CommonMsgProto.CommonMsg.VersionOrBuilder getOsVersionOrBuilder() {
        if (this.osVersionBuilder_ != null) {
          return this.osVersionBuilder_.getMessageOrBuilder();
        }
        return this.osVersion_;
      }

      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.VersionBuilder, CommonMsgProto.CommonMsg.VersionOrBuilder> getOsVersionFieldBuilder()
      {
        if (this.osVersionBuilder_ == null) {
          this.osVersionBuilder_ = new SingleFieldBuilder<>(this.osVersion_, getParentForChildren(), isClean());

          this.osVersion_ = null;
        }
        return this.osVersionBuilder_;
      }

      public boolean hasKernelVersion()
      {
        return (this.bitField0_ & 0x2000) == 8192;
      }

      public CommonMsgProto.CommonMsg.Version getKernelVersion() {
        if (this.kernelVersionBuilder_ == null) {
          return this.kernelVersion_;
        }
        return this.kernelVersionBuilder_.getMessage();
      }

      public Builder setKernelVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.kernelVersionBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          this.kernelVersion_ = value;
          onChanged();
        } else {
          this.kernelVersionBuilder_.setMessage(value);
        }
        this.bitField0_ |= 8192;
        return this;
      }

      public Builder setKernelVersion(CommonMsgProto.CommonMsg.Version.VersionBuilder builderForValue) {
        if (this.kernelVersionBuilder_ == null) {
          this.kernelVersion_ = builderForValue.build();
          onChanged();
        } else {
          this.kernelVersionBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 8192;
        return this;
      }

      /**
       * Same rule as the other Version merges, using bit 0x2000 for this field.
       */
      public Builder mergeKernelVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.kernelVersionBuilder_ == null) {
          if (((this.bitField0_ & 0x2000) == 8192) && (this.kernelVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()))
          {
            this.kernelVersion_ = CommonMsgProto.CommonMsg.Version.newBuilder(this.kernelVersion_).mergeFrom(value).buildPartial();
          }
          else
          {
            this.kernelVersion_ = value;
          }
          onChanged();
        } else {
          this.kernelVersionBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 8192;
        return this;
      }

      public Builder clearKernelVersion() {
        if (this.kernelVersionBuilder_ == null) {
          this.kernelVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
          onChanged();
        } else {
          this.kernelVersionBuilder_.clear();
        }
        this.bitField0_ = (this.bitField0_ & 0xFFFFDFFF);
        return this;
      }

      /**
       * Sets bit 0x2000 as soon as the nested builder is requested.
       */
      public CommonMsgProto.CommonMsg.Version.VersionBuilder getKernelVersionBuilder() {
        this.bitField0_ |= 8192;
        onChanged();
        return getKernelVersionFieldBuilder().getBuilder();
      }

      public CommonMsgProto.CommonMsg.VersionOrBuilder getKernelVersionOrBuilder() {
        if (this.kernelVersionBuilder_ != null) {
          return this.kernelVersionBuilder_.getMessageOrBuilder();
        }
        return this.kernelVersion_;
      }

      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.VersionBuilder, CommonMsgProto.CommonMsg.VersionOrBuilder> getKernelVersionFieldBuilder()
      {
        if (this.kernelVersionBuilder_ == null) {
          this.kernelVersionBuilder_ = new SingleFieldBuilder<>(this.kernelVersion_, getParentForChildren(), isClean());

          this.kernelVersion_ = null;
        }
        return this.kernelVersionBuilder_;
      }

      public boolean hasUiVersion()
      {
        return (this.bitField0_ & 0x4000) == 16384;
      }

      public CommonMsgProto.CommonMsg.Version getUiVersion() {
        if (this.uiVersionBuilder_ == null) {
          return this.uiVersion_;
        }
        return this.uiVersionBuilder_.getMessage();
      }

      public Builder setUiVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.uiVersionBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          this.uiVersion_ = value;
          onChanged();
        } else {
          this.uiVersionBuilder_.setMessage(value);
        }
        this.bitField0_ |= 16384;
        return this;
      }

      public Builder setUiVersion(CommonMsgProto.CommonMsg.Version.VersionBuilder builderForValue) {
        if (this.uiVersionBuilder_ == null) {
          this.uiVersion_ = builderForValue.build();
          onChanged();
        } else {
          this.uiVersionBuilder_.setMessage(builderForValue.build());
        }
        this.bitField0_ |= 16384;
        return this;
      }

      /**
       * Same rule as the other Version merges, using bit 0x4000.
       */
      public Builder mergeUiVersion(CommonMsgProto.CommonMsg.Version value) {
        if (this.uiVersionBuilder_ == null) {
          if (((this.bitField0_ & 0x4000) == 16384) && (this.uiVersion_ != CommonMsgProto.CommonMsg.Version.getDefaultInstance()))
          {
            this.uiVersion_ = CommonMsgProto.CommonMsg.Version.newBuilder(this.uiVersion_).mergeFrom(value).buildPartial();
          }
          else
          {
            this.uiVersion_ = value;
          }
          onChanged();
        } else {
          this.uiVersionBuilder_.mergeFrom(value);
        }
        this.bitField0_ |= 16384;
        return this;
      }

      public Builder clearUiVersion() {
        if (this.uiVersionBuilder_ == null) {
          this.uiVersion_ = CommonMsgProto.CommonMsg.Version.getDefaultInstance();
          onChanged();
        } else {
          this.uiVersionBuilder_.clear();
        }
        this.bitField0_ = (this.bitField0_ & 0xFFFFBFFF);
        return this;
      }

      public CommonMsgProto.CommonMsg.Version.VersionBuilder getUiVersionBuilder() {
        this.bitField0_ |= 16384;
        onChanged();
        return getUiVersionFieldBuilder().getBuilder();
      }

      public CommonMsgProto.CommonMsg.VersionOrBuilder getUiVersionOrBuilder() {
        if (this.uiVersionBuilder_ != null) {
          return this.uiVersionBuilder_.getMessageOrBuilder();
        }
        return this.uiVersion_;
      }

      /**
       * After this runs, uiVersion_ stays null for the builder's lifetime; every accessor above
       * checks uiVersionBuilder_ first.
       */
      private SingleFieldBuilder<CommonMsgProto.CommonMsg.Version, CommonMsgProto.CommonMsg.Version.VersionBuilder, CommonMsgProto.CommonMsg.VersionOrBuilder> getUiVersionFieldBuilder()
      {
        if (this.uiVersionBuilder_ == null) {
          this.uiVersionBuilder_ = new SingleFieldBuilder<>(this.uiVersion_, getParentForChildren(), isClean());

          this.uiVersion_ = null;
        }
        return this.uiVersionBuilder_;
      }

      public boolean hasNetworkType()
      {
        return (this.bitField0_ & 0x8000) == 32768;
      }

      public String getNetworkType() {
        Object ref = this.networkType_;
        if (!(ref instanceof String)) {
          String s = ((ByteString)ref).toStringUtf8();
          this.networkType_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getNetworkTypeBytes()
      {
        Object ref = this.networkType_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.networkType_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setNetworkType(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 32768;
        this.networkType_ = value;
        onChanged();
        return this;
      }

      public Builder clearNetworkType() {
        this.bitField0_ = (this.bitField0_ & 0xFFFF7FFF);
        this.networkType_ = getDefaultInstance().getNetworkType();
        onChanged();
        return this;
      }

      public Builder setNetworkTypeBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 32768;
        this.networkType_ = value;
        onChanged();
        return this;
      }

      public boolean hasIpAddress()
      {
        return (this.bitField0_ & 0x10000) == 65536;
      }

      public String getIpAddress() {
        Object ref = this.ipAddress_;
        if (!(ref instanceof String)) {
          String s = ((ByteString)ref).toStringUtf8();
          this.ipAddress_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getIpAddressBytes()
      {
        Object ref = this.ipAddress_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.ipAddress_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setIpAddress(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 65536;
        this.ipAddress_ = value;
        onChanged();
        return this;
      }

      public Builder clearIpAddress() {
        this.bitField0_ = (this.bitField0_ & 0xFFFEFFFF);
        this.ipAddress_ = getDefaultInstance().getIpAddress();
        onChanged();
        return this;
      }

      public Builder setIpAddressBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 65536;
        this.ipAddress_ = value;
        onChanged();
        return this;
      }

      public boolean hasBandWidth()
      {
        return (this.bitField0_ & 0x20000) == 131072;
      }

      public float getBandWidth() {
        return this.bandWidth_;
      }

      /**
       * Any float is stored, including NaN. Setting 0.0 still marks the field present.
       */
      public Builder setBandWidth(float value) {
        this.bitField0_ |= 131072;
        this.bandWidth_ = value;
        onChanged();
        return this;
      }

      public Builder clearBandWidth() {
        this.bitField0_ = (this.bitField0_ & 0xFFFDFFFF);
        this.bandWidth_ = 0.0F;
        onChanged();
        return this;
      }

      public boolean hasLocation()
      {
        return (this.bitField0_ & 0x40000) == 262144;
      }

      public String getLocation() {
        Object ref = this.location_;
        if (!(ref instanceof String)) {
          String s = ((ByteString)ref).toStringUtf8();
          this.location_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getLocationBytes()
      {
        Object ref = this.location_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.location_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setLocation(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 262144;
        this.location_ = value;
        onChanged();
        return this;
      }

      public Builder clearLocation() {
        this.bitField0_ = (this.bitField0_ & 0xFFFBFFFF);
        this.location_ = getDefaultInstance().getLocation();
        onChanged();
        return this;
      }

      public Builder setLocationBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 262144;
        this.location_ = value;
        onChanged();
        return this;
      }

      public boolean hasBatteryStatus()
      {
        return (this.bitField0_ & 0x80000) == 524288;
      }

      public int getBatteryStatus() {
        return this.batteryStatus_;
      }

      /**
       * Any int is accepted. writeTo emits it as uint32, so negative values reach the wire as
       * large unsigned numbers.
       */
      public Builder setBatteryStatus(int value) {
        this.bitField0_ |= 524288;
        this.batteryStatus_ = value;
        onChanged();
        return this;
      }

      public Builder clearBatteryStatus() {
        this.bitField0_ = (this.bitField0_ & 0xFFF7FFFF);
        this.batteryStatus_ = 0;
        onChanged();
        return this;
      }

      /**
       * Copy-on-write: the first edit after creation, after sharing another list in a merge, or
       * after buildPartial copies the list into a new ArrayList and sets 0x100000, so later edits
       * reuse the copy.
       */
      private void ensureCardsIsMutable() {
        if ((this.bitField0_ & 0x100000) != 1048576) {
          this.cards_ = new ArrayList<>(this.cards_);
          this.bitField0_ |= 1048576;
        }
      }

      /**
       * Returns a read-only view of the current list object. If a later edit copies the list, this
       * view keeps showing the old one.
       */
      public List<CommonMsgProto.CommonMsg.SimCard> getCardsList() {
        if (this.cardsBuilder_ == null) {
          return Collections.unmodifiableList(this.cards_);
        }
        return this.cardsBuilder_.getMessageList();
      }

      /**
       * Counts from whichever holder owns the cards, the plain list or the field builder.
       */
      public int getCardsCount() {
        if (this.cardsBuilder_ == null) {
          return this.cards_.size();
        }
        return this.cardsBuilder_.getCount();
      }

      public CommonMsgProto.CommonMsg.SimCard getCards(int index) {
        if (this.cardsBuilder_ == null) {
          return this.cards_.get(index);
        }
        return this.cardsBuilder_.getMessage(index);
      }

      /**
       * On the plain path a null value throws NullPointerException. An index outside 0 to size - 1
       * throws from List.set.
       */
      public Builder setCards(int index, CommonMsgProto.CommonMsg.SimCard value) {
        if (this.cardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCardsIsMutable();
          this.cards_.set(index, value);
          onChanged();
        } else {
          this.cardsBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setCards(int index, CommonMsgProto.CommonMsg.SimCard.SimCardBuilder builderForValue) {
        if (this.cardsBuilder_ == null) {
          ensureCardsIsMutable();
          this.cards_.set(index, builderForValue.build());
          onChanged();
        } else {
          this.cardsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Copies the list first if it is shared, then appends. A null value is rejected before any
       * copy is made.
       */
      public Builder addCards(CommonMsgProto.CommonMsg.SimCard value) {
        if (this.cardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCardsIsMutable();
          this.cards_.add(value);
          onChanged();
        } else {
          this.cardsBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * Inserts at index and shifts later elements right; index may equal the current size to
       * append.
       */
      public Builder addCards(int index, CommonMsgProto.CommonMsg.SimCard value) {
        if (this.cardsBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureCardsIsMutable();
          this.cards_.add(index, value);
          onChanged();
        } else {
          this.cardsBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addCards(CommonMsgProto.CommonMsg.SimCard.SimCardBuilder builderForValue) {
        if (this.cardsBuilder_ == null) {
          ensureCardsIsMutable();
          this.cards_.add(builderForValue.build());
          onChanged();
        } else {
          this.cardsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addCards(int index, CommonMsgProto.CommonMsg.SimCard.SimCardBuilder builderForValue) {
        if (this.cardsBuilder_ == null) {
          ensureCardsIsMutable();
          this.cards_.add(index, builderForValue.build());
          onChanged();
        } else {
          this.cardsBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Copies the list if shared, then appends every element of values in iteration order through
       * the library's addAll helper.
       */
      public Builder addAllCards(Iterable<? extends CommonMsgProto.CommonMsg.SimCard> values) {
        if (this.cardsBuilder_ == null) {
          ensureCardsIsMutable();
          GeneratedMessage.Builder.addAll(values, this.cards_);
          onChanged();
        } else {
          this.cardsBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Replaces the list with the shared empty list and clears 0x100000, so the next add copies
       * again.
       */
      public Builder clearCards() {
        if (this.cardsBuilder_ == null) {
          this.cards_ = Collections.emptyList();
          this.bitField0_ = (this.bitField0_ & 0xFFEFFFFF);
          onChanged();
        } else {
          this.cardsBuilder_.clear();
        }
        return this;
      }

      /**
       * Removes the element at index and shifts later ones left. An out-of-range index throws from
       * List.remove.
       */
      public Builder removeCards(int index) {
        if (this.cardsBuilder_ == null) {
          ensureCardsIsMutable();
          this.cards_.remove(index);
          onChanged();
        } else {
          this.cardsBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Moves cards into a field builder for good, so from then on every cards accessor uses
       * cardsBuilder_.
       */
      public CommonMsgProto.CommonMsg.SimCard.SimCardBuilder getCardsBuilder(int index) {
        return getCardsFieldBuilder().getBuilder(index);
      }

      public CommonMsgProto.CommonMsg.SimCardOrBuilder getCardsOrBuilder(int index) {
        if (this.cardsBuilder_ == null) {
          return this.cards_.get(index);
        }
        return this.cardsBuilder_.getMessageOrBuilder(index);
      }

      public List<? extends CommonMsgProto.CommonMsg.SimCardOrBuilder> getCardsOrBuilderList()
      {
        if (this.cardsBuilder_ != null) {
          return this.cardsBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.cards_);
      }

      /**
       * Appends a SimCard default instance and returns its builder, so the new element exists even
       * if it is never edited.
       */
      public CommonMsgProto.CommonMsg.SimCard.SimCardBuilder addCardsBuilder() {
        return getCardsFieldBuilder().addBuilder(CommonMsgProto.CommonMsg.SimCard.getDefaultInstance());
      }

      public CommonMsgProto.CommonMsg.SimCard.SimCardBuilder addCardsBuilder(int index) {
        return getCardsFieldBuilder().addBuilder(index, CommonMsgProto.CommonMsg.SimCard.getDefaultInstance());
      }

      public List<CommonMsgProto.CommonMsg.SimCard.SimCardBuilder> getCardsBuilderList() {
        return getCardsFieldBuilder().getBuilderList();
      }

      /**
       * Passes whether the list is private (bit 0x100000), so the field builder knows whether it
       * may change the list in place or must copy it first. The plain field is set to null
       * afterwards.
       */
      private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.SimCard, CommonMsgProto.CommonMsg.SimCard.SimCardBuilder, CommonMsgProto.CommonMsg.SimCardOrBuilder> getCardsFieldBuilder() {
        if (this.cardsBuilder_ == null) {
          this.cardsBuilder_ = new RepeatedFieldBuilder<>(this.cards_, (this.bitField0_ & 0x100000) == 1048576, getParentForChildren(), isClean());

          this.cards_ = null;
        }
        return this.cardsBuilder_;
      }

      public boolean hasRouterUserId()
      {
        // Builder bit 0x200000, one position above the message's 0x100000 for the same field.
        return (this.bitField0_ & 0x200000) == 2097152;
      }

      public String getRouterUserId() {
        Object ref = this.routerUserId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString)ref).toStringUtf8();
          this.routerUserId_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getRouterUserIdBytes()
      {
        Object ref = this.routerUserId_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.routerUserId_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public Builder setRouterUserId(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 2097152;
        this.routerUserId_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears builder bit 0x200000 and restores the default instance's value.
       */
      public Builder clearRouterUserId() {
        this.bitField0_ = (this.bitField0_ & 0xFFDFFFFF);
        this.routerUserId_ = getDefaultInstance().getRouterUserId();
        onChanged();
        return this;
      }

      public Builder setRouterUserIdBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 2097152;
        this.routerUserId_ = value;
        onChanged();
        return this;
      }

      public boolean hasRouterFirstActive()
      {
        return (this.bitField0_ & 0x400000) == 4194304;
      }

      public boolean getRouterFirstActive() {
        return this.routerFirstActive_;
      }

      /**
       * Sets bit 0x400000 even when value is false, so false is still written.
       */
      public Builder setRouterFirstActive(boolean value) {
        this.bitField0_ |= 4194304;
        this.routerFirstActive_ = value;
        onChanged();
        return this;
      }

      public Builder clearRouterFirstActive() {
        this.bitField0_ = (this.bitField0_ & 0xFFBFFFFF);
        this.routerFirstActive_ = false;
        onChanged();
        return this;
      }

      public boolean hasRouterTotalDisk()
      {
        return (this.bitField0_ & 0x800000) == 8388608;
      }

      public float getRouterTotalDisk() {
        return this.routerTotalDisk_;
      }

      /**
       * Builder bit 0x800000; buildPartial maps it to message bit 0x400000.
       */
      public Builder setRouterTotalDisk(float value) {
        this.bitField0_ |= 8388608;
        this.routerTotalDisk_ = value;
        onChanged();
        return this;
      }

      public Builder clearRouterTotalDisk() {
        this.bitField0_ = (this.bitField0_ & 0xFF7FFFFF);
        this.routerTotalDisk_ = 0.0F;
        onChanged();
        return this;
      }

      public boolean hasRouterUsedDisk()
      {
        return (this.bitField0_ & 0x1000000) == 16777216;
      }

      public float getRouterUsedDisk() {
        return this.routerUsedDisk_;
      }

      /**
       * Builder bit 0x1000000; buildPartial maps it to message bit 0x800000.
       */
      public Builder setRouterUsedDisk(float value) {
        this.bitField0_ |= 16777216;
        this.routerUsedDisk_ = value;
        onChanged();
        return this;
      }

      public Builder clearRouterUsedDisk() {
        this.bitField0_ = (this.bitField0_ & 0xFEFFFFFF);
        this.routerUsedDisk_ = 0.0F;
        onChanged();
        return this;
      }

      /**
       * Copies the Summary list on the first edit after it was shared, then marks it private with
       * 0x2000000.
       */
      private void ensureRouterUserShareIsMutable() {
        if ((this.bitField0_ & 0x2000000) != 33554432) {
          this.routerUserShare_ = new ArrayList<>(this.routerUserShare_);
          this.bitField0_ |= 33554432;
        }
      }

      /**
       * Returns a read-only view of the current list, or the field builder's message list once one
       * exists.
       */
      public List<CommonMsgProto.CommonMsg.Summary> getRouterUserShareList() {
        if (this.routerUserShareBuilder_ == null) {
          return Collections.unmodifiableList(this.routerUserShare_);
        }
        return this.routerUserShareBuilder_.getMessageList();
      }

      public int getRouterUserShareCount() {
        if (this.routerUserShareBuilder_ == null) {
          return this.routerUserShare_.size();
        }
        return this.routerUserShareBuilder_.getCount();
      }

      public CommonMsgProto.CommonMsg.Summary getRouterUserShare(int index) {
        if (this.routerUserShareBuilder_ == null) {
          return this.routerUserShare_.get(index);
        }
        return this.routerUserShareBuilder_.getMessage(index);
      }

      /**
       * Replaces the element at index after making the list private. The list size does not
       * change.
       */
      public Builder setRouterUserShare(int index, CommonMsgProto.CommonMsg.Summary value) {
        if (this.routerUserShareBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRouterUserShareIsMutable();
          this.routerUserShare_.set(index, value);
          onChanged();
        } else {
          this.routerUserShareBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setRouterUserShare(int index, CommonMsgProto.CommonMsg.Summary.SummaryBuilder builderForValue) {
        if (this.routerUserShareBuilder_ == null) {
          ensureRouterUserShareIsMutable();
          this.routerUserShare_.set(index, builderForValue.build());
          onChanged();
        } else {
          this.routerUserShareBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Appends after copying a shared list. A null value throws before anything is copied.
       */
      public Builder addRouterUserShare(CommonMsgProto.CommonMsg.Summary value) {
        if (this.routerUserShareBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRouterUserShareIsMutable();
          this.routerUserShare_.add(value);
          onChanged();
        } else {
          this.routerUserShareBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addRouterUserShare(int index, CommonMsgProto.CommonMsg.Summary value) {
        if (this.routerUserShareBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRouterUserShareIsMutable();
          this.routerUserShare_.add(index, value);
          onChanged();
        } else {
          this.routerUserShareBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addRouterUserShare(CommonMsgProto.CommonMsg.Summary.SummaryBuilder builderForValue) {
        if (this.routerUserShareBuilder_ == null) {
          ensureRouterUserShareIsMutable();
          this.routerUserShare_.add(builderForValue.build());
          onChanged();
        } else {
          this.routerUserShareBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addRouterUserShare(int index, CommonMsgProto.CommonMsg.Summary.SummaryBuilder builderForValue) {
        if (this.routerUserShareBuilder_ == null) {
          ensureRouterUserShareIsMutable();
          this.routerUserShare_.add(index, builderForValue.build());
          onChanged();
        } else {
          this.routerUserShareBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Copies the list first if it is shared, then appends values in the order they are iterated.
       */
      public Builder addAllRouterUserShare(Iterable<? extends CommonMsgProto.CommonMsg.Summary> values) {
        if (this.routerUserShareBuilder_ == null) {
          ensureRouterUserShareIsMutable();
          GeneratedMessage.Builder.addAll(values, this.routerUserShare_);
          onChanged();
        } else {
          this.routerUserShareBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Resets to the shared empty list and clears 0x2000000, so the next edit copies again.
       */
      public Builder clearRouterUserShare() {
        if (this.routerUserShareBuilder_ == null) {
          this.routerUserShare_ = Collections.emptyList();
          this.bitField0_ = (this.bitField0_ & 0xFDFFFFFF);
          onChanged();
        } else {
          this.routerUserShareBuilder_.clear();
        }
        return this;
      }

      public Builder removeRouterUserShare(int index) {
        if (this.routerUserShareBuilder_ == null) {
          ensureRouterUserShareIsMutable();
          this.routerUserShare_.remove(index);
          onChanged();
        } else {
          this.routerUserShareBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Switches routerUserShare to its field builder permanently and returns the nested builder
       * at index.
       */
      public CommonMsgProto.CommonMsg.Summary.SummaryBuilder getRouterUserShareBuilder(int index) {
        return getRouterUserShareFieldBuilder().getBuilder(index);
      }

      public CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterUserShareOrBuilder(int index) {
        if (this.routerUserShareBuilder_ == null) {
          return this.routerUserShare_.get(index);
        }
        return this.routerUserShareBuilder_.getMessageOrBuilder(index);
      }

      public List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterUserShareOrBuilderList()
      {
        if (this.routerUserShareBuilder_ != null) {
          return this.routerUserShareBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.routerUserShare_);
      }

      /**
       * Appends a Summary default instance and returns a builder for it.
       */
      public CommonMsgProto.CommonMsg.Summary.SummaryBuilder addRouterUserShareBuilder() {
        return getRouterUserShareFieldBuilder().addBuilder(CommonMsgProto.CommonMsg.Summary.getDefaultInstance());
      }

      public CommonMsgProto.CommonMsg.Summary.SummaryBuilder addRouterUserShareBuilder(int index) {
        return getRouterUserShareFieldBuilder().addBuilder(index, CommonMsgProto.CommonMsg.Summary.getDefaultInstance());
      }

      public List<CommonMsgProto.CommonMsg.Summary.SummaryBuilder> getRouterUserShareBuilderList()
      {
        return getRouterUserShareFieldBuilder().getBuilderList();
      }

      /**
       * Hands the list and its private flag (0x2000000) to a new field builder, then sets the
       * plain field to null.
       */
      private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.SummaryBuilder, CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterUserShareFieldBuilder()
      {
        if (this.routerUserShareBuilder_ == null) {
          this.routerUserShareBuilder_ = new RepeatedFieldBuilder<>(this.routerUserShare_, (this.bitField0_ & 0x2000000) == 33554432, getParentForChildren(), isClean());

          this.routerUserShare_ = null;
        }
        return this.routerUserShareBuilder_;
      }

      /**
       * Same copy-on-write rule as the other lists, using flag 0x4000000.
       */
      private void ensureRouterDeviceListIsMutable() {
        if ((this.bitField0_ & 0x4000000) != 67108864) {
          this.routerDeviceList_ = new ArrayList<>(this.routerDeviceList_);
          this.bitField0_ |= 67108864;
        }
      }

      /**
       * Read-only view, or the field builder's message list once one exists.
       */
      public List<CommonMsgProto.CommonMsg.Summary> getRouterDeviceListList() {
        if (this.routerDeviceListBuilder_ == null) {
          return Collections.unmodifiableList(this.routerDeviceList_);
        }
        return this.routerDeviceListBuilder_.getMessageList();
      }

      public int getRouterDeviceListCount() {
        if (this.routerDeviceListBuilder_ == null) {
          return this.routerDeviceList_.size();
        }
        return this.routerDeviceListBuilder_.getCount();
      }

      public CommonMsgProto.CommonMsg.Summary getRouterDeviceList(int index) {
        if (this.routerDeviceListBuilder_ == null) {
          return this.routerDeviceList_.get(index);
        }
        return this.routerDeviceListBuilder_.getMessage(index);
      }

      /**
       * Rejects null on the plain path. An index out of range throws from List.set after the list
       * has been made private.
       */
      public Builder setRouterDeviceList(int index, CommonMsgProto.CommonMsg.Summary value) {
        if (this.routerDeviceListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRouterDeviceListIsMutable();
          this.routerDeviceList_.set(index, value);
          onChanged();
        } else {
          this.routerDeviceListBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setRouterDeviceList(int index, CommonMsgProto.CommonMsg.Summary.SummaryBuilder builderForValue) {
        if (this.routerDeviceListBuilder_ == null) {
          ensureRouterDeviceListIsMutable();
          this.routerDeviceList_.set(index, builderForValue.build());
          onChanged();
        } else {
          this.routerDeviceListBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Appends one Summary, copying a shared list first.
       */
      public Builder addRouterDeviceList(CommonMsgProto.CommonMsg.Summary value) {
        if (this.routerDeviceListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRouterDeviceListIsMutable();
          this.routerDeviceList_.add(value);
          onChanged();
        } else {
          this.routerDeviceListBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addRouterDeviceList(int index, CommonMsgProto.CommonMsg.Summary value) {
        if (this.routerDeviceListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureRouterDeviceListIsMutable();
          this.routerDeviceList_.add(index, value);
          onChanged();
        } else {
          this.routerDeviceListBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addRouterDeviceList(CommonMsgProto.CommonMsg.Summary.SummaryBuilder builderForValue) {
        if (this.routerDeviceListBuilder_ == null) {
          ensureRouterDeviceListIsMutable();
          this.routerDeviceList_.add(builderForValue.build());
          onChanged();
        } else {
          this.routerDeviceListBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addRouterDeviceList(int index, CommonMsgProto.CommonMsg.Summary.SummaryBuilder builderForValue) {
        if (this.routerDeviceListBuilder_ == null) {
          ensureRouterDeviceListIsMutable();
          this.routerDeviceList_.add(index, builderForValue.build());
          onChanged();
        } else {
          this.routerDeviceListBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Adds every element of values after making the list private.
       */
      public Builder addAllRouterDeviceList(Iterable<? extends CommonMsgProto.CommonMsg.Summary> values) {
        if (this.routerDeviceListBuilder_ == null) {
          ensureRouterDeviceListIsMutable();
          GeneratedMessage.Builder.addAll(values, this.routerDeviceList_);
          onChanged();
        } else {
          this.routerDeviceListBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Resets to the shared empty list and clears 0x4000000.
       */
      public Builder clearRouterDeviceList() {
        if (this.routerDeviceListBuilder_ == null) {
          this.routerDeviceList_ = Collections.emptyList();
          this.bitField0_ = (this.bitField0_ & 0xFBFFFFFF);
          onChanged();
        } else {
          this.routerDeviceListBuilder_.clear();
        }
        return this;
      }

      public Builder removeRouterDeviceList(int index) {
        if (this.routerDeviceListBuilder_ == null) {
          ensureRouterDeviceListIsMutable();
          this.routerDeviceList_.remove(index);
          onChanged();
        } else {
          this.routerDeviceListBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Moves routerDeviceList into its field builder permanently.
       */
      public CommonMsgProto.CommonMsg.Summary.SummaryBuilder getRouterDeviceListBuilder(int index) {
        return getRouterDeviceListFieldBuilder().getBuilder(index);
      }

      public CommonMsgProto.CommonMsg.SummaryOrBuilder getRouterDeviceListOrBuilder(int index) {
        if (this.routerDeviceListBuilder_ == null) {
          return this.routerDeviceList_.get(index);
        }
        return this.routerDeviceListBuilder_.getMessageOrBuilder(index);
      }

      public List<? extends CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterDeviceListOrBuilderList()
      {
        if (this.routerDeviceListBuilder_ != null) {
          return this.routerDeviceListBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(this.routerDeviceList_);
      }

      /**
       * Appends a default Summary and returns its builder, so the element exists even if it is
       * never edited.
       */
      public CommonMsgProto.CommonMsg.Summary.SummaryBuilder addRouterDeviceListBuilder() {
        return getRouterDeviceListFieldBuilder().addBuilder(CommonMsgProto.CommonMsg.Summary.getDefaultInstance());
      }

      public CommonMsgProto.CommonMsg.Summary.SummaryBuilder addRouterDeviceListBuilder(int index) {
        return getRouterDeviceListFieldBuilder().addBuilder(index, CommonMsgProto.CommonMsg.Summary.getDefaultInstance());
      }

      public List<CommonMsgProto.CommonMsg.Summary.SummaryBuilder> getRouterDeviceListBuilderList()
      {
        return getRouterDeviceListFieldBuilder().getBuilderList();
      }

      /**
       * Hands the list and its private flag (0x4000000) to a new field builder and sets the plain
       * field to null.
       */
      private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Summary, CommonMsgProto.CommonMsg.Summary.SummaryBuilder, CommonMsgProto.CommonMsg.SummaryOrBuilder> getRouterDeviceListFieldBuilder()
      {
        if (this.routerDeviceListBuilder_ == null) {
          this.routerDeviceListBuilder_ = new RepeatedFieldBuilder<>(this.routerDeviceList_, (this.bitField0_ & 0x4000000) == 67108864, getParentForChildren(), isClean());

          this.routerDeviceList_ = null;
        }
        return this.routerDeviceListBuilder_;
      }

      public boolean hasDeviceId()
      {
        // Builder bit 0x8000000; buildPartial maps it to message bit 0x1000000.
        return (this.bitField0_ & 0x8000000) == 134217728;
      }

      public String getDeviceId() {
        Object ref = this.deviceId_;
        if (!(ref instanceof String)) {
          String s = ((ByteString)ref).toStringUtf8();
          this.deviceId_ = s;
          return s;
        }
        return (String)ref;
      }

      public ByteString getDeviceIdBytes()
      {
        Object ref = this.deviceId_;
        if ((ref instanceof String)) {
          ByteString b = ByteString.copyFromUtf8((String)ref);
          this.deviceId_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      /**
       * Rejects null, sets bit 0x8000000 and stores the String as given.
       */
      public Builder setDeviceId(String value)
      {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 134217728;
        this.deviceId_ = value;
        onChanged();
        return this;
      }

      /**
       * Clears bit 0x8000000 and restores the default instance's device id.
       */
      public Builder clearDeviceId() {
        this.bitField0_ = (this.bitField0_ & 0xF7FFFFFF);
        this.deviceId_ = getDefaultInstance().getDeviceId();
        onChanged();
        return this;
      }

      public Builder setDeviceIdBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        this.bitField0_ |= 134217728;
        this.deviceId_ = value;
        onChanged();
        return this;
      }

      /**
       * Copy-on-write for props, using flag 0x10000000, the highest bit this builder uses.
       */
      private void ensurePropsIsMutable() {
        if ((this.bitField0_ & 0x10000000) != 268435456) {
          this.props_ = new ArrayList<>(this.props_);
          this.bitField0_ |= 268435456;
        }
      }

      public List<CommonMsgProto.CommonMsg.Property> getPropsList() {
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

      /**
       * Replaces the Property at index after making the list private. A null value is rejected
       * first.
       */
      public Builder setProps(int index, CommonMsgProto.CommonMsg.Property value) {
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

      public Builder setProps(int index, CommonMsgProto.CommonMsg.Property.PropertyBuilder builderForValue) {
        if (this.propsBuilder_ == null) {
          ensurePropsIsMutable();
          this.props_.set(index, builderForValue.build());
          onChanged();
        } else {
          this.propsBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Appends one Property after making the list private.
       */
      public Builder addProps(CommonMsgProto.CommonMsg.Property value) {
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

      public Builder addProps(int index, CommonMsgProto.CommonMsg.Property value) {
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

      public Builder addProps(CommonMsgProto.CommonMsg.Property.PropertyBuilder builderForValue) {
        if (this.propsBuilder_ == null) {
          ensurePropsIsMutable();
          this.props_.add(builderForValue.build());
          onChanged();
        } else {
          this.propsBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addProps(int index, CommonMsgProto.CommonMsg.Property.PropertyBuilder builderForValue) {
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
       * Appends all values in iteration order after making the list private.
       */
      public Builder addAllProps(Iterable<? extends CommonMsgProto.CommonMsg.Property> values) {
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
       * Resets props to the shared empty list and clears 0x10000000, so the next add copies again.
       */
      public Builder clearProps() {
        if (this.propsBuilder_ == null) {
          this.props_ = Collections.emptyList();
          this.bitField0_ = (this.bitField0_ & 0xEFFFFFFF);
          onChanged();
        } else {
          this.propsBuilder_.clear();
        }
        return this;
      }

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
       * Moves props into its field builder permanently and returns the nested builder at index.
       */
      public CommonMsgProto.CommonMsg.Property.PropertyBuilder getPropsBuilder(int index) {
        return getPropsFieldBuilder().getBuilder(index);
      }

      public CommonMsgProto.CommonMsg.PropertyOrBuilder getPropsOrBuilder(int index) {
        if (this.propsBuilder_ == null) {
          return this.props_.get(index);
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

      /**
       * Appends a default Property and returns its builder.
       */
      public CommonMsgProto.CommonMsg.Property.PropertyBuilder addPropsBuilder() {
        return getPropsFieldBuilder().addBuilder(CommonMsgProto.CommonMsg.Property.getDefaultInstance());
      }

      public CommonMsgProto.CommonMsg.Property.PropertyBuilder addPropsBuilder(int index) {
        return getPropsFieldBuilder().addBuilder(index, CommonMsgProto.CommonMsg.Property.getDefaultInstance());
      }

      public List<CommonMsgProto.CommonMsg.Property.PropertyBuilder> getPropsBuilderList() {
        return getPropsFieldBuilder().getBuilderList();
      }

      /**
       * Passes the list and whether it is private (0x10000000) to a new field builder, then sets
       * props_ to null.
       */
      private RepeatedFieldBuilder<CommonMsgProto.CommonMsg.Property, CommonMsgProto.CommonMsg.Property.PropertyBuilder, CommonMsgProto.CommonMsg.PropertyOrBuilder> getPropsFieldBuilder() {
        if (this.propsBuilder_ == null) {
          this.propsBuilder_ = new RepeatedFieldBuilder<>(this.props_, (this.bitField0_ & 0x10000000) == 268435456, getParentForChildren(), isClean());

          this.props_ = null;
        }
        return this.propsBuilder_;
      }
    }
  }

  /**
   * Common type of EnvironmentRequest and its Builder, so code that only reads fields can accept
   * either. It adds no methods of its own to MessageOrBuilder.
   */
  public static abstract interface EnvironmentRequestOrBuilder extends MessageOrBuilder
  {
  }
}
