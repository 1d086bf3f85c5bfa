/*
 * Defines an immutable lite protobuf message, ApmData, holding a version string, nested Infra and
 * App records, a client IP string, and a one-of metrics slot whose only member is an HttpRequest.
 * Its private mutators are reached through Builder, which calls copyOnWrite before each change and
 * then delegates to the instance it wraps. writeTo and getSerializedSize must agree on which
 * fields are present. Parsing and merging run through dynamicMethod, and one immutable
 * DEFAULT_INSTANCE serves as prototype, builder base and fallback for absent fields.
 */
package me.ele.fragarach.transport.protobuf;

/**
 * Serves only as a namespace for the message type and its read-only interface.
 */
public final class ApmDataOuterClass {
    /**
     * Private so the holder class itself is never instantiated.
     */
    private ApmDataOuterClass() {}

    /**
     * Has an empty body, so calling it leaves the registry unchanged.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    /**
     * Protobuf type {@code fragarach.transport.protobuf.ApmData}
     */
    public  static final class ApmData extends
            com.google.protobuf.GeneratedMessageLite<
                    ApmData, ApmData.Builder> implements
            // @@protoc_insertion_point(message_implements:fragarach.transport.protobuf.ApmData)
            ApmDataOrBuilder {
        /**
         * Private so new instances come only from the static initializer and the
         * NEW_MUTABLE_INSTANCE branch of dynamicMethod. Field initializers give each new instance
         * empty strings, null nested messages and no metrics case.
         */
        private ApmData() {
        }
        /**
         * Field number of the one-of member held in metrics_, or 0 when none is set. The shown
         * code stores only 0 or 5, and each reader of metrics_ checks this value before casting.
         */
        private int metricsCase_ = 0;
        /**
         * Shared storage for the metrics one-of, typed as Object so one slot can hold whichever
         * member is set. It is cast to HttpRequest only when metricsCase_ equals 5, and the
         * setters write it together with the case.
         */
        private java.lang.Object metrics_;
        /**
         * Names the states of the metrics one-of, each tied to the number stored in metricsCase_:
         * HTTP_REQ is 5 and METRICS_NOT_SET is 0.
         */
        public enum MetricsCase
                implements com.google.protobuf.Internal.EnumLite {
            HTTP_REQ(5),
            METRICS_NOT_SET(0);
            private final int value;
            private MetricsCase(int value) {
                this.value = value;
            }
            /**
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @java.lang.Deprecated
            public static MetricsCase valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps a raw field number to its constant with a switch. Any number other than 5 or 0
             * yields null rather than an exception, so callers must handle null for unknown
             * numbers.
             */
            public static MetricsCase forNumber(int value) {
                switch (value) {
                    case 5: return HTTP_REQ;
                    case 0: return METRICS_NOT_SET;
                    default: return null;
                }
            }
            public int getNumber() {
                return this.value;
            }
        };

        public MetricsCase
        getMetricsCase() {
            // Converts the stored number on every call instead of keeping an enum. With the values
            // the shown code stores, the result is one of the two constants.
            return MetricsCase.forNumber(
                    metricsCase_);
        }

        /**
         * Resets both halves of the one-of together, so no stale value stays in metrics_ once the
         * case returns to 0. Unlike clearHttpReq, it clears whichever member is set.
         */
        private void clearMetrics() {
            metricsCase_ = 0;
            metrics_ = null;
        }

        public static final int VERSION_FIELD_NUMBER = 1;
        /**
         * Starts empty and never becomes null: setters reject null and parsing stores only strings
         * read from the stream. That is what lets writeTo and getSerializedSize call isEmpty
         * without a null check.
         */
        private java.lang.String version_ = "";
        /**
         * <pre>
         * 数据版本
         * </pre>
         *
         * <code>string version = 1;</code>
         */
        public java.lang.String getVersion() {
            return version_;
        }
        /**
         * <pre>
         * 数据版本
         * </pre>
         *
         * <code>string version = 1;</code>
         */
        public com.google.protobuf.ByteString
        getVersionBytes() {
            // Encodes the stored String to UTF-8 on each call; the message itself keeps only the
            // String form.
            return com.google.protobuf.ByteString.copyFromUtf8(version_);
        }
        /**
         * <pre>
         * 数据版本
         * </pre>
         *
         * <code>string version = 1;</code>
         */
        private void setVersion(java.lang.String value) {
            // Null is refused before assignment so version_ stays non-null, as the isEmpty checks
            // in writeTo and getSerializedSize require.
            if (value == null) {
                throw new NullPointerException();
            }

            version_ = value;
        }
        /**
         * <pre>
         * 数据版本
         * </pre>
         *
         * <code>string version = 1;</code>
         */
        private void clearVersion() {

            // Resets to the default instance's value, which is the field's initial value. A
            // cleared version is therefore indistinguishable from one never set, and writeTo skips
            // it.
            version_ = getDefaultInstance().getVersion();
        }
        /**
         * <pre>
         * 数据版本
         * </pre>
         *
         * <code>string version = 1;</code>
         */
        private void setVersionBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Throws on bytes that are not valid UTF-8 before any assignment, so a failed call
            // leaves version_ unchanged.
            checkByteStringIsUtf8(value);
            version_ = value.toStringUtf8();

        }

        public static final int INFRA_FIELD_NUMBER = 2;
        /**
         * Null means the field is absent. hasInfra reports this, and getInfra substitutes the
         * shared default instance so readers never receive null.
         */
        private me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra infra_;
        /**
         * <pre>
         * 基础公共信息
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
         */
        public boolean hasInfra() {
            return infra_ != null;
        }
        /**
         * <pre>
         * 基础公共信息
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
         */
        @java.lang.Override
        public me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra getInfra() {
            // Returns the immutable default Infra when the field is absent, so chained reads need
            // no null check. Callers must use hasInfra to tell an absent field from one explicitly
            // set to an empty Infra.
            return infra_ == null ? me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra.getDefaultInstance() : infra_;
        }
        /**
         * <pre>
         * 基础公共信息
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
         */
        private void setInfra(me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra value) {
            // Null is refused so the null marker keeps its meaning of field absent.
            if (value == null) {
                throw new NullPointerException();
            }
            infra_ = value;

        }
        /**
         * <pre>
         * 基础公共信息
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
         */
        private void setInfra(
                me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra.Builder builderForValue) {
            // Stores whatever builderForValue.build() returns. This overload has no explicit null
            // check, so a null builder fails with a NullPointerException from the method call
            // itself.
            infra_ = builderForValue.build();

        }
        /**
         * <pre>
         * 基础公共信息
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
         */
        private void mergeInfra(me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra value) {
            // Merges only when a real value is present; the identity check against the default
            // instance skips the builder round trip when the current value is the shared empty
            // one. For example, an existing Infra with one field set, merged with a value that
            // sets another field, yields an Infra with both set. An absent field simply takes
            // value as is.
            if (infra_ != null &&
                    infra_ != me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra.getDefaultInstance()) {
                // buildPartial returns the merged result without an initialization check.
                infra_ =
                        me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra.newBuilder(infra_).mergeFrom(value).buildPartial();
            } else {
                infra_ = value;
            }

        }
        /**
         * <pre>
         * 基础公共信息
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
         */
        private void clearInfra() {  infra_ = null;

        }

        public static final int APP_FIELD_NUMBER = 3;
        /**
         * Follows the same presence rule as infra_: null means absent, and getApp falls back to
         * the default App instance.
         */
        private me.ele.fragarach.transport.protobuf.AppOuterClass.App app_;
        /**
         * <pre>
         * App 公共参数
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.App app = 3;</code>
         */
        public boolean hasApp() {
            return app_ != null;
        }
        /**
         * <pre>
         * App 公共参数
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.App app = 3;</code>
         */
        @java.lang.Override
        public me.ele.fragarach.transport.protobuf.AppOuterClass.App getApp() {
            return app_ == null ? me.ele.fragarach.transport.protobuf.AppOuterClass.App.getDefaultInstance() : app_;
        }
        /**
         * <pre>
         * App 公共参数
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.App app = 3;</code>
         */
        private void setApp(me.ele.fragarach.transport.protobuf.AppOuterClass.App value) {
            if (value == null) {
                throw new NullPointerException();
            }
            app_ = value;

        }
        /**
         * <pre>
         * App 公共参数
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.App app = 3;</code>
         */
        private void setApp(
                me.ele.fragarach.transport.protobuf.AppOuterClass.App.Builder builderForValue) {
            // Like the Infra overload, this has no null check of its own and relies on the build()
            // call.
            app_ = builderForValue.build();

        }
        /**
         * <pre>
         * App 公共参数
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.App app = 3;</code>
         */
        private void mergeApp(me.ele.fragarach.transport.protobuf.AppOuterClass.App value) {
            // Mirrors mergeInfra: fields already set in app_ that value leaves unset survive, and
            // fields that value sets replace them. An absent or default app_ is replaced outright
            // by value.
            if (app_ != null &&
                    app_ != me.ele.fragarach.transport.protobuf.AppOuterClass.App.getDefaultInstance()) {
                app_ =
                        me.ele.fragarach.transport.protobuf.AppOuterClass.App.newBuilder(app_).mergeFrom(value).buildPartial();
            } else {
                app_ = value;
            }

        }
        /**
         * <pre>
         * App 公共参数
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.App app = 3;</code>
         */
        private void clearApp() {  app_ = null;

        }

        public static final int CLIENT_IP_FIELD_NUMBER = 4;
        /**
         * Kept non-null for the same reason as version_. An empty string means unset, and writeTo
         * leaves the field out.
         */
        private java.lang.String clientIp_ = "";
        /**
         * <pre>
         * 用户客户端 IP
         * </pre>
         *
         * <code>string client_ip = 4;</code>
         */
        public java.lang.String getClientIp() {
            return clientIp_;
        }
        /**
         * <pre>
         * 用户客户端 IP
         * </pre>
         *
         * <code>string client_ip = 4;</code>
         */
        public com.google.protobuf.ByteString
        getClientIpBytes() {
            return com.google.protobuf.ByteString.copyFromUtf8(clientIp_);
        }
        /**
         * <pre>
         * 用户客户端 IP
         * </pre>
         *
         * <code>string client_ip = 4;</code>
         */
        private void setClientIp(java.lang.String value) {
            if (value == null) {
                throw new NullPointerException();
            }

            clientIp_ = value;
        }
        /**
         * <pre>
         * 用户客户端 IP
         * </pre>
         *
         * <code>string client_ip = 4;</code>
         */
        private void clearClientIp() {

            // Like clearVersion, restores the default so writeTo omits field 4.
            clientIp_ = getDefaultInstance().getClientIp();
        }
        /**
         * <pre>
         * 用户客户端 IP
         * </pre>
         *
         * <code>string client_ip = 4;</code>
         */
        private void setClientIpBytes(
                com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Validation runs before assignment, so invalid UTF-8 throws and leaves the previous
            // client IP in place.
            checkByteStringIsUtf8(value);
            clientIp_ = value.toStringUtf8();

        }

        public static final int HTTP_REQ_FIELD_NUMBER = 5;
        /**
         * <pre>
         * HTTP 请求类型 metrics
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.HttpRequest http_req = 5;</code>
         */
        public me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest getHttpReq() {
            // Reads the one-of slot only when the case says it holds an HttpRequest. In every
            // other case, including not set, it returns the default HttpRequest instead of null,
            // so callers use getMetricsCase to detect presence.
            if (metricsCase_ == 5) {
                return (me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest) metrics_;
            }
            return me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest.getDefaultInstance();
        }
        /**
         * <pre>
         * HTTP 请求类型 metrics
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.HttpRequest http_req = 5;</code>
         */
        private void setHttpReq(me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest value) {
            // Setting this member fills metrics_ and switches the case to 5 in one step, replacing
            // whatever member the one-of held before.
            if (value == null) {
                throw new NullPointerException();
            }
            metrics_ = value;
            metricsCase_ = 5;
        }
        /**
         * <pre>
         * HTTP 请求类型 metrics
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.HttpRequest http_req = 5;</code>
         */
        private void setHttpReq(
                me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest.Builder builderForValue) {
            // Same effect as the value form, with the value taken from builderForValue.build().
            metrics_ = builderForValue.build();
            metricsCase_ = 5;
        }
        /**
         * <pre>
         * HTTP 请求类型 metrics
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.HttpRequest http_req = 5;</code>
         */
        private void mergeHttpReq(me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest value) {
            // Merges into the existing request only when the one-of already holds a non-default
            // HttpRequest; otherwise value takes the slot. For example, with case 0 and metrics_
            // null, the else branch runs, so metrics_ becomes value and the case becomes 5.
            if (metricsCase_ == 5 &&
                    metrics_ != me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest.getDefaultInstance()) {
                metrics_ = me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest.newBuilder((me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest) metrics_)
                        .mergeFrom(value).buildPartial();
            } else {
                metrics_ = value;
            }
            // Set after either branch so the case always matches the slot just written.
            metricsCase_ = 5;
        }
        /**
         * <pre>
         * HTTP 请求类型 metrics
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.HttpRequest http_req = 5;</code>
         */
        private void clearHttpReq() {
            // The case guard makes this a no-op when the one-of is unset or holds another member;
            // clearMetrics is the unconditional reset.
            if (metricsCase_ == 5) {
                metricsCase_ = 0;
                metrics_ = null;
            }
        }

        /**
         * Writes the present fields in ascending field number. Strings are written only when
         * non-empty and nested messages only when non-null. An explicitly set but empty Infra
         * therefore still produces a tag and a zero length, while a cleared one produces nothing.
         */
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            if (!version_.isEmpty()) {
                output.writeString(1, getVersion());
            }
            if (infra_ != null) {
                output.writeMessage(2, getInfra());
            }
            if (app_ != null) {
                output.writeMessage(3, getApp());
            }
            if (!clientIp_.isEmpty()) {
                output.writeString(4, getClientIp());
            }
            // The case check ensures metrics_ holds an HttpRequest before the cast.
            if (metricsCase_ == 5) {
                output.writeMessage(5, (me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest) metrics_);
            }
        }

        public int getSerializedSize() {
            // Returns the stored size when one exists; -1 marks that no size has been computed
            // yet. Storing it is sound because a built message does not change.
            int size = memoizedSerializedSize;
            if (size != -1) return size;

            // Each condition below must match its counterpart in writeTo, or the computed size
            // would disagree with the bytes written. For example, a message whose only field is
            // version "1.0" costs 1 tag byte, 1 length byte and 3 content bytes, so 5.
            size = 0;
            if (!version_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(1, getVersion());
            }
            if (infra_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(2, getInfra());
            }
            if (app_ != null) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(3, getApp());
            }
            if (!clientIp_.isEmpty()) {
                size += com.google.protobuf.CodedOutputStream
                        .computeStringSize(4, getClientIp());
            }
            if (metricsCase_ == 5) {
                size += com.google.protobuf.CodedOutputStream
                        .computeMessageSize(5, (me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest) metrics_);
            }
            // Stored so that repeat calls return at the first check.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype, and the
         * library fills a fresh instance through the MERGE_FROM_STREAM branch of dynamicMethod.
         * Malformed input surfaces as InvalidProtocolBufferException.
         */
        public static me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData parseFrom(
                com.google.protobuf.ByteString data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        /**
         * The registry is passed through to the nested message reads during the parse.
         */
        public static me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData parseFrom(
                com.google.protobuf.ByteString data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData parseFrom(byte[] data)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }
        public static me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData parseFrom(
                byte[] data,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData parseFrom(java.io.InputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData parseFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }
        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * be read one after another from one stream.
         */
        public static me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData parseDelimitedFrom(java.io.InputStream input)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData parseDelimitedFrom(
                java.io.InputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData parseFrom(
                com.google.protobuf.CodedInputStream input)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }
        public static me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData parseFrom(
                com.google.protobuf.CodedInputStream input,
                com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return com.google.protobuf.GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts from the shared empty default, so the first mutation through the builder copies
         * before writing and the default itself never changes.
         */
        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData prototype) {
            // Preloads the builder with prototype's fields by merging them into an empty one;
            // later changes to the builder do not alter prototype.
            return (Builder) DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code fragarach.transport.protobuf.ApmData}
         */
        public static final class Builder extends
                com.google.protobuf.GeneratedMessageLite.Builder<
                        me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData, Builder> implements
                // @@protoc_insertion_point(builder_implements:fragarach.transport.protobuf.ApmData)
                me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmDataOrBuilder {
            // Construct using me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData.newBuilder()
            private Builder() {
                // The builder wraps the default instance until its first mutating call, when
                // copyOnWrite gives it a private copy to edit.
                super(DEFAULT_INSTANCE);
            }

            public MetricsCase
            getMetricsCase() {
                // Reads go straight to the wrapped instance without copying because they do not
                // change it.
                return instance.getMetricsCase();
            }

            public Builder clearMetrics() {
                // Each mutator calls copyOnWrite before touching instance, so a message already
                // returned by build keeps its values when this builder is reused.
                copyOnWrite();
                instance.clearMetrics();
                return this;
            }

            /**
             * <pre>
             * 数据版本
             * </pre>
             *
             * <code>string version = 1;</code>
             */
            public java.lang.String getVersion() {
                return instance.getVersion();
            }
            /**
             * <pre>
             * 数据版本
             * </pre>
             *
             * <code>string version = 1;</code>
             */
            public com.google.protobuf.ByteString
            getVersionBytes() {
                return instance.getVersionBytes();
            }
            /**
             * <pre>
             * 数据版本
             * </pre>
             *
             * <code>string version = 1;</code>
             */
            public Builder setVersion(
                    java.lang.String value) {
                copyOnWrite();
                // A null value is rejected by the instance setter with a NullPointerException,
                // after copyOnWrite has already run.
                instance.setVersion(value);
                return this;
            }
            /**
             * <pre>
             * 数据版本
             * </pre>
             *
             * <code>string version = 1;</code>
             */
            public Builder clearVersion() {
                copyOnWrite();
                instance.clearVersion();
                return this;
            }
            /**
             * <pre>
             * 数据版本
             * </pre>
             *
             * <code>string version = 1;</code>
             */
            public Builder setVersionBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                // Invalid UTF-8 throws from the instance method and leaves the builder's version
                // as it was.
                instance.setVersionBytes(value);
                return this;
            }

            /**
             * <pre>
             * 基础公共信息
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
             */
            public boolean hasInfra() {
                return instance.hasInfra();
            }
            /**
             * <pre>
             * 基础公共信息
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
             */
            public me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra getInfra() {
                return instance.getInfra();
            }
            /**
             * <pre>
             * 基础公共信息
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
             */
            public Builder setInfra(me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra value) {
                copyOnWrite();
                // Replaces any existing Infra outright; mergeInfra combines fields instead.
                instance.setInfra(value);
                return this;
            }
            /**
             * <pre>
             * 基础公共信息
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
             */
            public Builder setInfra(
                    me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra.Builder builderForValue) {
                copyOnWrite();
                instance.setInfra(builderForValue);
                return this;
            }
            /**
             * <pre>
             * 基础公共信息
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
             */
            public Builder mergeInfra(me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra value) {
                copyOnWrite();
                // Delegates the field-by-field combination to the instance's mergeInfra, including
                // its shortcut that installs value when the current one is absent or default.
                instance.mergeInfra(value);
                return this;
            }
            /**
             * <pre>
             * 基础公共信息
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
             */
            public Builder clearInfra() {  copyOnWrite();
                // Sets infra_ back to null, so hasInfra becomes false and writeTo omits field 2
                // entirely.
                instance.clearInfra();
                return this;
            }

            /**
             * <pre>
             * App 公共参数
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.App app = 3;</code>
             */
            public boolean hasApp() {
                return instance.hasApp();
            }
            /**
             * <pre>
             * App 公共参数
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.App app = 3;</code>
             */
            public me.ele.fragarach.transport.protobuf.AppOuterClass.App getApp() {
                return instance.getApp();
            }
            /**
             * <pre>
             * App 公共参数
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.App app = 3;</code>
             */
            public Builder setApp(me.ele.fragarach.transport.protobuf.AppOuterClass.App value) {
                copyOnWrite();
                // Replaces any existing App outright; mergeApp combines fields instead.
                instance.setApp(value);
                return this;
            }
            /**
             * <pre>
             * App 公共参数
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.App app = 3;</code>
             */
            public Builder setApp(
                    me.ele.fragarach.transport.protobuf.AppOuterClass.App.Builder builderForValue) {
                copyOnWrite();
                instance.setApp(builderForValue);
                return this;
            }
            /**
             * <pre>
             * App 公共参数
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.App app = 3;</code>
             */
            public Builder mergeApp(me.ele.fragarach.transport.protobuf.AppOuterClass.App value) {
                copyOnWrite();
                // Delegates to the instance merge, which keeps fields already set that value
                // leaves unset.
                instance.mergeApp(value);
                return this;
            }
            /**
             * <pre>
             * App 公共参数
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.App app = 3;</code>
             */
            public Builder clearApp() {  copyOnWrite();
                // Sets app_ back to null, so hasApp becomes false and field 3 is not written.
                instance.clearApp();
                return this;
            }

            /**
             * <pre>
             * 用户客户端 IP
             * </pre>
             *
             * <code>string client_ip = 4;</code>
             */
            public java.lang.String getClientIp() {
                return instance.getClientIp();
            }
            /**
             * <pre>
             * 用户客户端 IP
             * </pre>
             *
             * <code>string client_ip = 4;</code>
             */
            public com.google.protobuf.ByteString
            getClientIpBytes() {
                return instance.getClientIpBytes();
            }
            /**
             * <pre>
             * 用户客户端 IP
             * </pre>
             *
             * <code>string client_ip = 4;</code>
             */
            public Builder setClientIp(
                    java.lang.String value) {
                copyOnWrite();
                // The setters and clearers for client_ip follow the same copy-then-delegate
                // pattern as those for version.
                instance.setClientIp(value);
                return this;
            }
            /**
             * <pre>
             * 用户客户端 IP
             * </pre>
             *
             * <code>string client_ip = 4;</code>
             */
            public Builder clearClientIp() {
                copyOnWrite();
                instance.clearClientIp();
                return this;
            }
            /**
             * <pre>
             * 用户客户端 IP
             * </pre>
             *
             * <code>string client_ip = 4;</code>
             */
            public Builder setClientIpBytes(
                    com.google.protobuf.ByteString value) {
                copyOnWrite();
                instance.setClientIpBytes(value);
                return this;
            }

            /**
             * <pre>
             * HTTP 请求类型 metrics
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.HttpRequest http_req = 5;</code>
             */
            public me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest getHttpReq() {
                // Returns the default HttpRequest when the one-of is not http_req, as the message
                // getter does.
                return instance.getHttpReq();
            }
            /**
             * <pre>
             * HTTP 请求类型 metrics
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.HttpRequest http_req = 5;</code>
             */
            public Builder setHttpReq(me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest value) {
                copyOnWrite();
                // Switches the one-of to http_req through the instance setter, which updates
                // metrics_ and metricsCase_ together.
                instance.setHttpReq(value);
                return this;
            }
            /**
             * <pre>
             * HTTP 请求类型 metrics
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.HttpRequest http_req = 5;</code>
             */
            public Builder setHttpReq(
                    me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest.Builder builderForValue) {
                copyOnWrite();
                instance.setHttpReq(builderForValue);
                return this;
            }
            /**
             * <pre>
             * HTTP 请求类型 metrics
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.HttpRequest http_req = 5;</code>
             */
            public Builder mergeHttpReq(me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest value) {
                copyOnWrite();
                // Delegates to the instance merge, which either combines with the current request
                // or installs value, and marks the case as 5 in both paths.
                instance.mergeHttpReq(value);
                return this;
            }
            /**
             * <pre>
             * HTTP 请求类型 metrics
             * </pre>
             *
             * <code>.fragarach.transport.protobuf.HttpRequest http_req = 5;</code>
             */
            public Builder clearHttpReq() {  copyOnWrite();
                // Has no effect on the fields when the one-of is not currently http_req, although
                // copyOnWrite still runs first.
                instance.clearHttpReq();
                return this;
            }

            // @@protoc_insertion_point(builder_scope:fragarach.transport.protobuf.ApmData)
        }
        /**
         * Dispatches operations the library asks of this type: creating instances and builders,
         * visiting fields, reading from a stream, and returning the default instance or the
         * parser. Operations not listed end in UnsupportedOperationException.
         */
        @java.lang.Override
        @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
        protected final java.lang.Object dynamicMethod(
                com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
                java.lang.Object arg0, java.lang.Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData();
                }
                case IS_INITIALIZED: {
                    // Returns the default instance without inspecting any field of this message.
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Returns null without freezing anything; every field is a String or a message
                    // reference, none a list or a map.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    // Combines this message with other field by field through the supplied
                    // visitor, whose implementation decides what each visit does. String presence
                    // is judged by non-emptiness and message presence by non-null.
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor =
                            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData other =
                            (me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData) arg1;
                    version_ = visitor.visitString(!version_.isEmpty(), version_,
                            !other.version_.isEmpty(), other.version_);
                    infra_ = visitor.visitMessage(infra_, other.infra_);
                    app_ = visitor.visitMessage(app_, other.app_);
                    clientIp_ = visitor.visitString(!clientIp_.isEmpty(), clientIp_,
                            !other.clientIp_.isEmpty(), other.clientIp_);
                    // Switches on the other message's case, so a set http_req in other is offered
                    // to the visitor together with whether this message also holds one.
                    switch (other.getMetricsCase()) {
                        case HTTP_REQ: {
                            metrics_ = visitor.visitOneofMessage(
                                    metricsCase_ == 5,
                                    metrics_,
                                    other.metrics_);
                            break;
                        }
                        case METRICS_NOT_SET: {
                            visitor.visitOneofNotSet(metricsCase_ != 0);
                            break;
                        }
                    }
                    // Only a merge visitor copies the case number, and only when other has one
                    // set, so merging in an unset one-of keeps this message's current member. For
                    // example, this case 0 and other case 5 yields other's request and case 5.
                    if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor
                            .INSTANCE) {
                        if (other.metricsCase_ != 0) {
                            metricsCase_ = other.metricsCase_;
                        }
                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    com.google.protobuf.CodedInputStream input =
                            (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry =
                            (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        // Reads tags until the input ends. Each tag is the field number times 8
                        // plus the wire type, so length-delimited fields 1 to 5 arrive as 10, 18,
                        // 26, 34 and 42.
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                // A tag of 0 signals the end of the input.
                                case 0:
                                    done = true;
                                    break;
                                case 10: {
                                    // Decodes with UTF-8 validation, so invalid bytes abort the
                                    // parse with an exception.
                                    java.lang.String s = input.readStringRequireUtf8();

                                    version_ = s;
                                    break;
                                }
                                case 18: {
                                    me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra.Builder subBuilder = null;
                                    // When infra already holds a value, the newly read one is
                                    // merged into it rather than replacing it, so repeated
                                    // occurrences of the field on the wire combine.
                                    if (infra_ != null) {
                                        subBuilder = infra_.toBuilder();
                                    }
                                    infra_ = input.readMessage(me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(infra_);
                                        infra_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 26: {
                                    me.ele.fragarach.transport.protobuf.AppOuterClass.App.Builder subBuilder = null;
                                    // Same merge-on-repeat handling as for infra.
                                    if (app_ != null) {
                                        subBuilder = app_.toBuilder();
                                    }
                                    app_ = input.readMessage(me.ele.fragarach.transport.protobuf.AppOuterClass.App.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom(app_);
                                        app_ = subBuilder.buildPartial();
                                    }

                                    break;
                                }
                                case 34: {
                                    java.lang.String s = input.readStringRequireUtf8();

                                    clientIp_ = s;
                                    break;
                                }
                                case 42: {
                                    me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest.Builder subBuilder = null;
                                    // The new request is merged with the existing one only when
                                    // the one-of already holds http_req; otherwise it replaces the
                                    // slot.
                                    if (metricsCase_ == 5) {
                                        subBuilder = ((me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest) metrics_).toBuilder();
                                    }
                                    metrics_ =
                                            input.readMessage(me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest.parser(), extensionRegistry);
                                    if (subBuilder != null) {
                                        subBuilder.mergeFrom((me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest) metrics_);
                                        metrics_ = subBuilder.buildPartial();
                                    }
                                    // Set after reading so the case reflects the last member seen
                                    // on the wire.
                                    metricsCase_ = 5;
                                    break;
                                }
                                default: {
                                    // Unknown fields are skipped and not kept. skipField returns
                                    // false on an end-group tag, which also ends the loop.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                        // Parse errors are rethrown unchecked, carrying this partly filled
                        // message, because dynamicMethod declares no checked exceptions.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Plain I/O failures are first wrapped as InvalidProtocolBufferException
                        // with the same message, so the wrapper always holds one exception type.
                        throw new RuntimeException(
                                new com.google.protobuf.InvalidProtocolBufferException(
                                        e.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // fall through
                case GET_DEFAULT_INSTANCE: {
                    // Reached directly for GET_DEFAULT_INSTANCE and also by falling through after
                    // a successful stream merge. In that second case the returned value is the
                    // default instance, and the merged fields are in this.
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked locking: the volatile read skips the lock once a parser
                    // exists, and the second read under the lock stops two threads from each
                    // installing their own parser.
                    com.google.protobuf.Parser<me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData> parser = PARSER;
                    if (parser == null) {
                        synchronized (me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Reached for any operation the switch does not handle.
            throw new UnsupportedOperationException();
        }


        // @@protoc_insertion_point(class_scope:fragarach.transport.protobuf.ApmData)
        private static final me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData DEFAULT_INSTANCE;
        static {
            // Created once at class load and made immutable, so it can be shared as parse
            // prototype, empty builder base and fallback for absent fields.
            DEFAULT_INSTANCE = new ApmData();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Assigned only inside the GET_PARSER branch; volatile so the lazy initialization
         * publishes a fully constructed parser to other threads.
         */
        private static volatile com.google.protobuf.Parser<ApmData> PARSER;

        public static com.google.protobuf.Parser<ApmData> parser() {
            // Goes through getParserForType, which reaches the GET_PARSER branch and so returns
            // the same lazily created parser.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


    /**
     * Read-only view implemented by both ApmData and its Builder, so code that only reads can
     * accept either.
     */
    public interface ApmDataOrBuilder extends
            // @@protoc_insertion_point(interface_extends:fragarach.transport.protobuf.ApmData)
            com.google.protobuf.MessageLiteOrBuilder {

        /**
         * <pre>
         * 数据版本
         * </pre>
         *
         * <code>string version = 1;</code>
         */
        java.lang.String getVersion();
        /**
         * <pre>
         * 数据版本
         * </pre>
         *
         * <code>string version = 1;</code>
         */
        com.google.protobuf.ByteString
        getVersionBytes();

        /**
         * <pre>
         * 基础公共信息
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
         */
        boolean hasInfra();
        /**
         * <pre>
         * 基础公共信息
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.Infra infra = 2;</code>
         */
        me.ele.fragarach.transport.protobuf.InfraOuterClass.Infra getInfra();

        /**
         * <pre>
         * App 公共参数
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.App app = 3;</code>
         */
        boolean hasApp();
        /**
         * <pre>
         * App 公共参数
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.App app = 3;</code>
         */
        me.ele.fragarach.transport.protobuf.AppOuterClass.App getApp();

        /**
         * <pre>
         * 用户客户端 IP
         * </pre>
         *
         * <code>string client_ip = 4;</code>
         */
        java.lang.String getClientIp();
        /**
         * <pre>
         * 用户客户端 IP
         * </pre>
         *
         * <code>string client_ip = 4;</code>
         */
        com.google.protobuf.ByteString
        getClientIpBytes();

        /**
         * <pre>
         * HTTP 请求类型 metrics
         * </pre>
         *
         * <code>.fragarach.transport.protobuf.HttpRequest http_req = 5;</code>
         */
        me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest getHttpReq();

        /**
         * Lets readers of either implementation check which one-of member is present before
         * calling getHttpReq.
         */
        public me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData.MetricsCase getMetricsCase();
    }
}
