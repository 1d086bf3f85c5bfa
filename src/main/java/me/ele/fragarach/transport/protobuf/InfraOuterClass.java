/*
 * Defines the Infra message on protobuf-lite: nine fields (seven strings, a Platform enum and a
 * boolean) held in an object that callers read through getters and change only through its
 * Builder. Builder setters call copyOnWrite and then the message's private setters on the
 * builder's instance. writeTo and getSerializedSize emit only the fields that differ from their
 * defaults. dynamicMethod answers the library's requests for new instances, builders, merging and
 * stream parsing. Each parse method and each new builder starts from the shared, frozen
 * DEFAULT_INSTANCE.
 */
package me.ele.fragarach.transport.protobuf;

/**
 * Outer holder for the Infra message; it only groups the nested types, and its private constructor
 * means it is never instantiated.
 */
public final class InfraOuterClass {

  private InfraOuterClass() {}

  /**
   * Adds nothing to the registry because Infra declares no extension fields, so calling it has no
   * effect.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  /**
   * Read-only view implemented by both Infra and Infra.Builder, so code that only reads fields can
   * accept either one. Each string field has a String getter and a Bytes getter that returns the
   * UTF-8 encoding. platform has a raw int getter and an enum getter.
   */
  public interface InfraOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string isp = 1;</code>
     */
    String getIsp();
    /**
     * <code>string isp = 1;</code>
     */
    com.google.protobuf.ByteString
        getIspBytes();

    /**
     * <code>string brand = 2;</code>
     */
    String getBrand();
    /**
     * <code>string brand = 2;</code>
     */
    com.google.protobuf.ByteString
        getBrandBytes();

    /**
     * <pre>
     * os version
     * </pre>
     *
     * <code>string os = 3;</code>
     */
    String getOs();
    /**
     * <pre>
     * os version
     * </pre>
     *
     * <code>string os = 3;</code>
     */
    com.google.protobuf.ByteString
        getOsBytes();

    /**
     * <code>string resolution = 4;</code>
     */
    String getResolution();
    /**
     * <code>string resolution = 4;</code>
     */
    com.google.protobuf.ByteString
        getResolutionBytes();

    /**
     * <code>Infra.Platform platform = 5;</code>
     */
    int getPlatformValue();
    /**
     * <code>Infra.Platform platform = 5;</code>
     */
    Infra.Platform getPlatform();

    /**
     * <code>bool rooted = 6;</code>
     */
    boolean getRooted();

    /**
     * <code>string device = 7;</code>
     */
    String getDevice();
    /**
     * <code>string device = 7;</code>
     */
    com.google.protobuf.ByteString
        getDeviceBytes();

    /**
     * <code>string model = 8;</code>
     */
    String getModel();
    /**
     * <code>string model = 8;</code>
     */
    com.google.protobuf.ByteString
        getModelBytes();

    /**
     * <code>string kernal = 9;</code>
     */
    String getKernal();
    /**
     * <code>string kernal = 9;</code>
     */
    com.google.protobuf.ByteString
        getKernalBytes();
  }
  /**
   * Protobuf type {@code Infra}
   */
  public  static final class Infra extends
      com.google.protobuf.GeneratedMessageLite<
          Infra, Infra.Builder> implements
      InfraOrBuilder {
    /**
     * Every field starts at its proto3 default, and rooted_ keeps Java's default of false. These
     * are exactly the values writeTo treats as absent. DEFAULT_INSTANCE and NEW_MUTABLE_INSTANCE
     * are both built here.
     */
    private Infra() {
      isp_ = "";
      brand_ = "";
      os_ = "";
      resolution_ = "";
      platform_ = 0;
      device_ = "";
      model_ = "";
      kernal_ = "";
    }
    /**
     * Protobuf enum {@code Infra.Platform}
     */
    public enum Platform
        implements com.google.protobuf.Internal.EnumLite {
      /**
       * <code>UNKNOWN = 0;</code>
       */
      UNKNOWN(0),
      /**
       * <code>ANDROID = 1;</code>
       */
      ANDROID(1),
      /**
       * <code>IOS = 2;</code>
       */
      IOS(2),
      /**
       * UNRECOGNIZED stands for any wire number this enum does not list. forNumber never returns
       * it, but getPlatform substitutes it when forNumber yields null, as it does for a stored 7.
       */
      UNRECOGNIZED(-1),
      ;

      /**
       * <code>UNKNOWN = 0;</code>
       */
      public static final int UNKNOWN_VALUE = 0;
      /**
       * <code>ANDROID = 1;</code>
       */
      public static final int ANDROID_VALUE = 1;
      /**
       * <code>IOS = 2;</code>
       */
      public static final int IOS_VALUE = 2;


      /**
       * Returns the number the constant was built with, which is -1 for UNRECOGNIZED.
       */
      public final int getNumber() {
        return value;
      }

      /**
       * @deprecated Use {@link #forNumber(int)} instead.
       */
      @Deprecated
      public static Platform valueOf(int value) {
        // Behaves exactly like forNumber, including returning null for numbers it does not know.
        return forNumber(value);
      }

      /**
       * Maps 0, 1 and 2 to UNKNOWN, ANDROID and IOS. Every other number, including -1, yields
       * null, so callers must handle null rather than expect UNRECOGNIZED.
       */
      public static Platform forNumber(int value) {
        switch (value) {
          case 0: return UNKNOWN;
          case 1: return ANDROID;
          case 2: return IOS;
          default: return null;
        }
      }

      public static com.google.protobuf.Internal.EnumLiteMap<Platform>
          internalGetValueMap() {
        return internalValueMap;
      }
      /**
       * Lookup table for the protobuf runtime; it only delegates to forNumber, so unknown numbers
       * give null here as well.
       */
      private static final com.google.protobuf.Internal.EnumLiteMap<
          Platform> internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Platform>() {
              public Platform findValueByNumber(int number) {
                return Platform.forNumber(number);
              }
            };


      /**
       * Wire number of this constant, fixed when the constant is created.
       */
      private final int value;

      private Platform(int value) {
        this.value = value;
      }
    }

    /**
     * Field numbers fix the wire format, so changing one breaks data that was already encoded. The
     * tags in MERGE_FROM_STREAM (field number times 8 plus wire type) must change along with them.
     */
    public static final int ISP_FIELD_NUMBER = 1;
    /**
     * Never null: the constructor sets it to the empty string and every setter rejects null. This
     * lets writeTo and getSerializedSize call isEmpty without a null check.
     */
    private String isp_;
    /**
     * <code>string isp = 1;</code>
     */
    @Override
    public String getIsp() {
      return isp_;
    }
    /**
     * <code>string isp = 1;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getIspBytes() {
      // Encodes the String to UTF-8 on every call rather than caching the bytes, so each call
      // builds a new ByteString.
      return com.google.protobuf.ByteString.copyFromUtf8(isp_);
    }
    /**
     * <code>string isp = 1;</code>
     */
    private void setIsp(
        String value) {
      // Null is rejected with NullPointerException; use clearIsp to return to the empty default.
      if (value == null) {
    throw new NullPointerException();
  }
  
      isp_ = value;
    }
    /**
     * <code>string isp = 1;</code>
     */
    private void clearIsp() {
      
      // Resets the field to the default instance's value, the empty string set in the constructor,
      // so the field is left out of the next serialization.
      isp_ = getDefaultInstance().getIsp();
    }
    /**
     * <code>string isp = 1;</code>
     */
    private void setIspBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 throw IllegalArgumentException before the assignment, so isp_
  // keeps its old value on bad input.
  checkByteStringIsUtf8(value);
      
      isp_ = value.toStringUtf8();
    }

    public static final int BRAND_FIELD_NUMBER = 2;
    /**
     * Like isp_, this is never null; the empty string means unset and is what clearBrand restores.
     */
    private String brand_;
    /**
     * <code>string brand = 2;</code>
     */
    @Override
    public String getBrand() {
      return brand_;
    }
    /**
     * <code>string brand = 2;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getBrandBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(brand_);
    }
    /**
     * <code>string brand = 2;</code>
     */
    private void setBrand(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      brand_ = value;
    }
    /**
     * <code>string brand = 2;</code>
     */
    private void clearBrand() {
      
      brand_ = getDefaultInstance().getBrand();
    }
    /**
     * <code>string brand = 2;</code>
     */
    private void setBrandBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      brand_ = value.toStringUtf8();
    }

    public static final int OS_FIELD_NUMBER = 3;
    /**
     * Changed only by setOs, setOsBytes, clearOs, merging and stream parsing, and each of these
     * keeps it non-null.
     */
    private String os_;
    /**
     * <pre>
     * os version
     * </pre>
     *
     * <code>string os = 3;</code>
     */
    @Override
    public String getOs() {
      return os_;
    }
    /**
     * <pre>
     * os version
     * </pre>
     *
     * <code>string os = 3;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getOsBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(os_);
    }
    /**
     * <pre>
     * os version
     * </pre>
     *
     * <code>string os = 3;</code>
     */
    private void setOs(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      os_ = value;
    }
    /**
     * <pre>
     * os version
     * </pre>
     *
     * <code>string os = 3;</code>
     */
    private void clearOs() {
      
      os_ = getDefaultInstance().getOs();
    }
    /**
     * <pre>
     * os version
     * </pre>
     *
     * <code>string os = 3;</code>
     */
    private void setOsBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      os_ = value.toStringUtf8();
    }

    public static final int RESOLUTION_FIELD_NUMBER = 4;
    private String resolution_;
    /**
     * <code>string resolution = 4;</code>
     */
    @Override
    public String getResolution() {
      return resolution_;
    }
    /**
     * <code>string resolution = 4;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getResolutionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(resolution_);
    }
    /**
     * <code>string resolution = 4;</code>
     */
    private void setResolution(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      resolution_ = value;
    }
    /**
     * <code>string resolution = 4;</code>
     */
    private void clearResolution() {
      
      resolution_ = getDefaultInstance().getResolution();
    }
    /**
     * <code>string resolution = 4;</code>
     */
    private void setResolutionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      resolution_ = value.toStringUtf8();
    }

    public static final int PLATFORM_FIELD_NUMBER = 5;
    /**
     * Stored as a raw int rather than the enum, so a number Platform does not list (say 5)
     * survives parsing and re-serialization unchanged, while getPlatform reports it as
     * UNRECOGNIZED.
     */
    private int platform_;
    /**
     * <code>Infra.Platform platform = 5;</code>
     */
    @Override
    public int getPlatformValue() {
      return platform_;
    }
    /**
     * <code>Infra.Platform platform = 5;</code>
     */
    @Override
    public Platform getPlatform() {
      // forNumber returns null outside 0..2, so the null check turns a stored 3 into UNRECOGNIZED
      // while getPlatformValue still returns 3.
      Platform result = Platform.forNumber(platform_);
      return result == null ? Platform.UNRECOGNIZED : result;
    }
    /**
     * <code>Infra.Platform platform = 5;</code>
     */
    private void setPlatformValue(int value) {
      // Stores any int without checking it against the known constants, so an unlisted number can
      // be set on purpose.
      platform_ = value;
    }
    /**
     * <code>Infra.Platform platform = 5;</code>
     */
    private void setPlatform(Platform value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      // Stores the constant's wire number, so IOS becomes 2.
      platform_ = value.getNumber();
    }
    /**
     * <code>Infra.Platform platform = 5;</code>
     */
    private void clearPlatform() {
      
      // 0 is UNKNOWN, the default, so writeTo leaves out a cleared platform.
      platform_ = 0;
    }

    public static final int ROOTED_FIELD_NUMBER = 6;
    /**
     * False is both the Java default and the proto3 default, so the constructor does not set it
     * and writeTo never writes false.
     */
    private boolean rooted_;
    /**
     * <code>bool rooted = 6;</code>
     */
    @Override
    public boolean getRooted() {
      return rooted_;
    }
    /**
     * <code>bool rooted = 6;</code>
     */
    private void setRooted(boolean value) {
      
      rooted_ = value;
    }
    /**
     * <code>bool rooted = 6;</code>
     */
    private void clearRooted() {
      
      rooted_ = false;
    }

    public static final int DEVICE_FIELD_NUMBER = 7;
    private String device_;
    /**
     * <code>string device = 7;</code>
     */
    @Override
    public String getDevice() {
      return device_;
    }
    /**
     * <code>string device = 7;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getDeviceBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(device_);
    }
    /**
     * <code>string device = 7;</code>
     */
    private void setDevice(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      device_ = value;
    }
    /**
     * <code>string device = 7;</code>
     */
    private void clearDevice() {
      
      device_ = getDefaultInstance().getDevice();
    }
    /**
     * <code>string device = 7;</code>
     */
    private void setDeviceBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      device_ = value.toStringUtf8();
    }

    public static final int MODEL_FIELD_NUMBER = 8;
    private String model_;
    /**
     * <code>string model = 8;</code>
     */
    @Override
    public String getModel() {
      return model_;
    }
    /**
     * <code>string model = 8;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getModelBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(model_);
    }
    /**
     * <code>string model = 8;</code>
     */
    private void setModel(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      model_ = value;
    }
    /**
     * <code>string model = 8;</code>
     */
    private void clearModel() {
      
      model_ = getDefaultInstance().getModel();
    }
    /**
     * <code>string model = 8;</code>
     */
    private void setModelBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      model_ = value.toStringUtf8();
    }

    public static final int KERNAL_FIELD_NUMBER = 9;
    /**
     * Last field, number 9; a stream carries it under tag 74 (9*8+2, length-delimited).
     */
    private String kernal_;
    /**
     * <code>string kernal = 9;</code>
     */
    @Override
    public String getKernal() {
      return kernal_;
    }
    /**
     * <code>string kernal = 9;</code>
     */
    @Override
    public com.google.protobuf.ByteString
        getKernalBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(kernal_);
    }
    /**
     * <code>string kernal = 9;</code>
     */
    private void setKernal(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      kernal_ = value;
    }
    /**
     * <code>string kernal = 9;</code>
     */
    private void clearKernal() {
      
      kernal_ = getDefaultInstance().getKernal();
    }
    /**
     * <code>string kernal = 9;</code>
     */
    private void setKernalBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      kernal_ = value.toStringUtf8();
    }

    /**
     * Writes the fields in ascending field-number order and skips each one that holds its default
     * (empty string, 0 for UNKNOWN, or false), so an all-default Infra serializes to zero bytes.
     * Each write emits the tag and then the value, and each string is prefixed by its UTF-8 byte
     * length.
     */
    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      if (!isp_.isEmpty()) {
        output.writeString(1, getIsp());
      }
      if (!brand_.isEmpty()) {
        output.writeString(2, getBrand());
      }
      if (!os_.isEmpty()) {
        output.writeString(3, getOs());
      }
      if (!resolution_.isEmpty()) {
        output.writeString(4, getResolution());
      }
      // Compares the raw int, so an unlisted number such as 7 is written back as 7 rather than
      // lost.
      if (platform_ != Platform.UNKNOWN.getNumber()) {
        output.writeEnum(5, platform_);
      }
      // Only true is ever written, as tag 48 followed by the byte 1.
      if (rooted_ != false) {
        output.writeBool(6, rooted_);
      }
      if (!device_.isEmpty()) {
        output.writeString(7, getDevice());
      }
      if (!model_.isEmpty()) {
        output.writeString(8, getModel());
      }
      if (!kernal_.isEmpty()) {
        output.writeString(9, getKernal());
      }
    }

    /**
     * Must count exactly the bytes writeTo emits, using the same default checks. A field added to
     * one of the two methods has to be added to the other in the same way.
     */
    @Override
    public int getSerializedSize() {
      // memoizedSerializedSize stays -1 until the first computation, and later calls return the
      // cached total. The fields must therefore not change after the size is first requested.
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Example: isp = "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in all. rooted =
      // true adds 2 and platform = IOS adds 2, for a total of 9.
      if (!isp_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(1, getIsp());
      }
      if (!brand_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(2, getBrand());
      }
      if (!os_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(3, getOs());
      }
      if (!resolution_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(4, getResolution());
      }
      if (platform_ != Platform.UNKNOWN.getNumber()) {
        size += com.google.protobuf.CodedOutputStream
          .computeEnumSize(5, platform_);
      }
      if (rooted_ != false) {
        size += com.google.protobuf.CodedOutputStream
          .computeBoolSize(6, rooted_);
      }
      if (!device_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(7, getDevice());
      }
      if (!model_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(8, getModel());
      }
      if (!kernal_.isEmpty()) {
        size += com.google.protobuf.CodedOutputStream
          .computeStringSize(9, getKernal());
      }
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Each parseFrom overload passes DEFAULT_INSTANCE to the library as the prototype. Malformed
     * input, including non-UTF-8 strings, surfaces as InvalidProtocolBufferException.
     */
    public static Infra parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    /**
     * Infra declares no extensions, so the registry has nothing to resolve for this message.
     */
    public static Infra parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Infra parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Infra parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as a single message; to read several messages from one stream,
     * use parseDelimitedFrom.
     */
    public static Infra parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Infra parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    /**
     * Expects a varint byte length before each message, so several Infra values can be read one
     * after another from the same stream.
     */
    public static Infra parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static Infra parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Infra parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Infra parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    /**
     * Starts from the default instance, so every field begins unset.
     */
    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Infra prototype) {
      // The merge copies only the prototype's non-default fields onto an all-default start.
      // Because unset fields match the defaults anyway, the builder ends up holding the same
      // values as prototype.
      return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * Protobuf type {@code Infra}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Infra, Builder> implements
        InfraOrBuilder {
      // Construct using me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra.newBuilder()
      private Builder() {
        // Seeds the builder's instance from DEFAULT_INSTANCE. Getters read that instance directly,
        // and setters call copyOnWrite before changing it.
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string isp = 1;</code>
       */
      @Override
      public String getIsp() {
        // Reads the builder's current instance, so the result reflects every setter call made so
        // far.
        return instance.getIsp();
      }
      /**
       * <code>string isp = 1;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getIspBytes() {
        return instance.getIspBytes();
      }
      /**
       * <code>string isp = 1;</code>
       */
      public Builder setIsp(
          String value) {
        // copyOnWrite comes first so the change lands on an instance owned by this builder and not
        // on a message it has already produced.
        copyOnWrite();
        // Null still throws NullPointerException, raised by the message's private setter after
        // copyOnWrite has run.
        instance.setIsp(value);
        return this;
      }
      /**
       * <code>string isp = 1;</code>
       */
      public Builder clearIsp() {
        copyOnWrite();
        instance.clearIsp();
        return this;
      }
      /**
       * <code>string isp = 1;</code>
       */
      public Builder setIspBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        // Invalid UTF-8 throws from the message's setter and leaves isp unchanged.
        instance.setIspBytes(value);
        return this;
      }

      /**
       * <code>string brand = 2;</code>
       */
      @Override
      public String getBrand() {
        return instance.getBrand();
      }
      /**
       * <code>string brand = 2;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getBrandBytes() {
        return instance.getBrandBytes();
      }
      /**
       * <code>string brand = 2;</code>
       */
      public Builder setBrand(
          String value) {
        copyOnWrite();
        instance.setBrand(value);
        return this;
      }
      /**
       * <code>string brand = 2;</code>
       */
      public Builder clearBrand() {
        copyOnWrite();
        instance.clearBrand();
        return this;
      }
      /**
       * <code>string brand = 2;</code>
       */
      public Builder setBrandBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setBrandBytes(value);
        return this;
      }

      /**
       * <pre>
       * os version
       * </pre>
       *
       * <code>string os = 3;</code>
       */
      @Override
      public String getOs() {
        return instance.getOs();
      }
      /**
       * <pre>
       * os version
       * </pre>
       *
       * <code>string os = 3;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getOsBytes() {
        return instance.getOsBytes();
      }
      /**
       * <pre>
       * os version
       * </pre>
       *
       * <code>string os = 3;</code>
       */
      public Builder setOs(
          String value) {
        copyOnWrite();
        instance.setOs(value);
        return this;
      }
      /**
       * <pre>
       * os version
       * </pre>
       *
       * <code>string os = 3;</code>
       */
      public Builder clearOs() {
        copyOnWrite();
        instance.clearOs();
        return this;
      }
      /**
       * <pre>
       * os version
       * </pre>
       *
       * <code>string os = 3;</code>
       */
      public Builder setOsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOsBytes(value);
        return this;
      }

      /**
       * <code>string resolution = 4;</code>
       */
      @Override
      public String getResolution() {
        return instance.getResolution();
      }
      /**
       * <code>string resolution = 4;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getResolutionBytes() {
        return instance.getResolutionBytes();
      }
      /**
       * <code>string resolution = 4;</code>
       */
      public Builder setResolution(
          String value) {
        copyOnWrite();
        instance.setResolution(value);
        return this;
      }
      /**
       * <code>string resolution = 4;</code>
       */
      public Builder clearResolution() {
        copyOnWrite();
        instance.clearResolution();
        return this;
      }
      /**
       * <code>string resolution = 4;</code>
       */
      public Builder setResolutionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setResolutionBytes(value);
        return this;
      }

      /**
       * <code>Infra.Platform platform = 5;</code>
       */
      @Override
      public int getPlatformValue() {
        return instance.getPlatformValue();
      }
      /**
       * <code>Infra.Platform platform = 5;</code>
       */
      public Builder setPlatformValue(int value) {
        // Accepts any int, for example 9; getPlatform then reports UNRECOGNIZED while
        // getPlatformValue returns 9.
        copyOnWrite();
        instance.setPlatformValue(value);
        return this;
      }
      /**
       * <code>Infra.Platform platform = 5;</code>
       */
      @Override
      public Platform getPlatform() {
        return instance.getPlatform();
      }
      /**
       * <code>Infra.Platform platform = 5;</code>
       */
      public Builder setPlatform(Platform value) {
        copyOnWrite();
        // Stores the constant's number, and passing null throws NullPointerException.
        instance.setPlatform(value);
        return this;
      }
      /**
       * <code>Infra.Platform platform = 5;</code>
       */
      public Builder clearPlatform() {
        copyOnWrite();
        instance.clearPlatform();
        return this;
      }

      /**
       * <code>bool rooted = 6;</code>
       */
      @Override
      public boolean getRooted() {
        return instance.getRooted();
      }
      /**
       * <code>bool rooted = 6;</code>
       */
      public Builder setRooted(boolean value) {
        copyOnWrite();
        // Both true and false are stored as given; only true changes the serialized output.
        instance.setRooted(value);
        return this;
      }
      /**
       * <code>bool rooted = 6;</code>
       */
      public Builder clearRooted() {
        copyOnWrite();
        instance.clearRooted();
        return this;
      }

      /**
       * <code>string device = 7;</code>
       */
      @Override
      public String getDevice() {
        return instance.getDevice();
      }
      /**
       * <code>string device = 7;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getDeviceBytes() {
        return instance.getDeviceBytes();
      }
      /**
       * <code>string device = 7;</code>
       */
      public Builder setDevice(
          String value) {
        copyOnWrite();
        instance.setDevice(value);
        return this;
      }
      /**
       * <code>string device = 7;</code>
       */
      public Builder clearDevice() {
        copyOnWrite();
        instance.clearDevice();
        return this;
      }
      /**
       * <code>string device = 7;</code>
       */
      public Builder setDeviceBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setDeviceBytes(value);
        return this;
      }

      /**
       * <code>string model = 8;</code>
       */
      @Override
      public String getModel() {
        return instance.getModel();
      }
      /**
       * <code>string model = 8;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getModelBytes() {
        return instance.getModelBytes();
      }
      /**
       * <code>string model = 8;</code>
       */
      public Builder setModel(
          String value) {
        copyOnWrite();
        instance.setModel(value);
        return this;
      }
      /**
       * <code>string model = 8;</code>
       */
      public Builder clearModel() {
        copyOnWrite();
        instance.clearModel();
        return this;
      }
      /**
       * <code>string model = 8;</code>
       */
      public Builder setModelBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setModelBytes(value);
        return this;
      }

      /**
       * <code>string kernal = 9;</code>
       */
      @Override
      public String getKernal() {
        return instance.getKernal();
      }
      /**
       * <code>string kernal = 9;</code>
       */
      @Override
      public com.google.protobuf.ByteString
          getKernalBytes() {
        return instance.getKernalBytes();
      }
      /**
       * <code>string kernal = 9;</code>
       */
      public Builder setKernal(
          String value) {
        copyOnWrite();
        instance.setKernal(value);
        return this;
      }
      /**
       * <code>string kernal = 9;</code>
       */
      public Builder clearKernal() {
        copyOnWrite();
        instance.clearKernal();
        return this;
      }
      /**
       * <code>string kernal = 9;</code>
       */
      public Builder setKernalBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setKernalBytes(value);
        return this;
      }
    }
    /**
     * Single entry point the protobuf-lite runtime calls with a MethodToInvoke value. Each case
     * answers one request, and any value without a case ends in UnsupportedOperationException.
     */
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          // A fresh Infra with every field at its default, for the runtime to fill.
          return new Infra();
        }
        case IS_INITIALIZED: {
          // Infra has no required fields, so it is always initialized, and a non-null answer
          // reports that.
          return DEFAULT_INSTANCE;
        }
        case MAKE_IMMUTABLE: {
          // No field holds a mutable container (all are strings, an int and a boolean), so there
          // is nothing to freeze and the case returns null.
          return null;
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case VISIT: {
          // The visitor decides each field's result from (thisHas, thisValue, otherHas,
          // otherValue), where "has" means non-empty for strings. Under the merge visitor, a
          // non-empty string in other replaces this one, and an empty one keeps it.
          Visitor visitor = (Visitor) arg0;
          Infra other = (Infra) arg1;
          isp_ = visitor.visitString(
              !isp_.isEmpty(), isp_,
              !other.isp_.isEmpty(), other.isp_);
          brand_ = visitor.visitString(
              !brand_.isEmpty(), brand_,
              !other.brand_.isEmpty(), other.brand_);
          os_ = visitor.visitString(
              !os_.isEmpty(), os_,
              !other.os_.isEmpty(), other.os_);
          resolution_ = visitor.visitString(
              !resolution_.isEmpty(), resolution_,
              !other.resolution_.isEmpty(), other.resolution_);
          // For platform, "has" means non-zero, so merging an UNKNOWN (0) platform from other
          // keeps this message's value.
          platform_ = visitor.visitInt(platform_ != 0, platform_,
              other.platform_ != 0, other.platform_);
          // The boolean serves as its own presence flag, so under merge a true in other wins,
          // while a false in other never overwrites a true already here.
          rooted_ = visitor.visitBoolean(rooted_, rooted_,
              other.rooted_, other.rooted_);
          device_ = visitor.visitString(
              !device_.isEmpty(), device_,
              !other.device_.isEmpty(), other.device_);
          model_ = visitor.visitString(
              !model_.isEmpty(), model_,
              !other.model_.isEmpty(), other.model_);
          kernal_ = visitor.visitString(
              !kernal_.isEmpty(), kernal_,
              !other.kernal_.isEmpty(), other.kernal_);
          if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
              .INSTANCE) {
          }
          return this;
        }
        case MERGE_FROM_STREAM: {
          com.google.protobuf.CodedInputStream input =
              (com.google.protobuf.CodedInputStream) arg0;
          com.google.protobuf.ExtensionRegistryLite extensionRegistry =
              (com.google.protobuf.ExtensionRegistryLite) arg1;
          // Reads tag and value pairs until tag 0, which readTag returns at the end of input. A
          // tag is the field number times 8 plus the wire type: 10 = 1*8+2 (isp, length-delimited)
          // and 40 = 5*8+0 (platform, varint). If a field appears twice, the last value wins.
          try {
            boolean done = false;
            while (!done) {
              int tag = input.readTag();
              switch (tag) {
                case 0:
                  done = true;
                  break;
                default: {
                  // Unknown tags are skipped and their data dropped. skipField returns false on an
                  // end-group tag, which also ends the loop.
                  if (!input.skipField(tag)) {
                    done = true;
                  }
                  break;
                }
                case 10: {
                  // readStringRequireUtf8 throws InvalidProtocolBufferException for invalid UTF-8,
                  // and the catch below wraps it.
                  String s = input.readStringRequireUtf8();

                  isp_ = s;
                  break;
                }
                case 18: {
                  String s = input.readStringRequireUtf8();

                  brand_ = s;
                  break;
                }
                case 26: {
                  String s = input.readStringRequireUtf8();

                  os_ = s;
                  break;
                }
                case 34: {
                  String s = input.readStringRequireUtf8();

                  resolution_ = s;
                  break;
                }
                case 40: {
                  // Keeps the raw number even when Platform has no constant for it, for example 7,
                  // so the value round-trips through writeTo.
                  int rawValue = input.readEnum();

                  platform_ = rawValue;
                  break;
                }
                case 48: {

                  // Any nonzero varint reads as true.
                  rooted_ = input.readBool();
                  break;
                }
                case 58: {
                  String s = input.readStringRequireUtf8();

                  device_ = s;
                  break;
                }
                case 66: {
                  String s = input.readStringRequireUtf8();

                  model_ = s;
                  break;
                }
                case 74: {
                  String s = input.readStringRequireUtf8();

                  kernal_ = s;
                  break;
                }
              }
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Wraps the checked exception in RuntimeException because dynamicMethod declares none;
            // setUnfinishedMessage attaches this partly filled Infra.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (java.io.IOException e) {
            // Plain I/O failures are first turned into InvalidProtocolBufferException with the
            // same message, so both paths carry one exception type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
        // Also reached by falling through from MERGE_FROM_STREAM after a parse completes, so that
        // case returns DEFAULT_INSTANCE too. The parsed values are in this instance, not in the
        // returned object.
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          // Double-checked locking: the volatile PARSER lets readers skip the lock once it is set,
          // and the second check inside the lock stops two threads from each creating a parser.
          if (PARSER == null) {
            synchronized (Infra.class) {
              if (PARSER == null) {
                PARSER = new DefaultInstanceBasedParser(
                    DEFAULT_INSTANCE);
              }
            }
          }
          return PARSER;
        }
      }
      throw new UnsupportedOperationException();
    }

    private static final Infra DEFAULT_INSTANCE;
    static {
      // Built once at class load and then frozen by makeImmutable. It is what getDefaultInstance
      // returns, the seed for each builder and the prototype for each parse.
      DEFAULT_INSTANCE = new Infra();
      DEFAULT_INSTANCE.makeImmutable();
    }

    public static Infra getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Created lazily in GET_PARSER; being volatile, its published value is visible to every
     * thread.
     */
    private static volatile com.google.protobuf.Parser<Infra> PARSER;

    public static com.google.protobuf.Parser<Infra> parser() {
      // getParserForType asks dynamicMethod for GET_PARSER, so every caller shares the single
      // lazily created PARSER.
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
