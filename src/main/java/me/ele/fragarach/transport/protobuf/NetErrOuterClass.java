/*
 * Defines a protocol-buffer lite message with two UTF-8 string fields, an error domain (field 1)
 * and a description (field 2), plus a builder and parsing entry points. Callers cannot change a
 * message directly: every change goes through Builder, which copies its wrapped instance before
 * the first write and then calls the private setters. Parsing and building both start from one
 * shared, immutable default instance. The protobuf runtime drives instance creation, merging,
 * stream decoding and parser lookup through dynamicMethod.
 */
package me.ele.fragarach.transport.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;

public final class NetErrOuterClass {
    private NetErrOuterClass() {
    }

    /**
     * Does nothing: the message declares no extensions, so there is nothing to add to the
     * registry.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by the message and its Builder, so code can inspect either one without
     * caring which it holds.
     */
    public interface NetErrOrBuilder extends
        MessageLiteOrBuilder {

        String getErrDomain();

        ByteString getErrDomainBytes();

        String getErrDesc();

        ByteString getErrDescBytes();
    }

    public static final class NetErr extends
        GeneratedMessageLite<NetErr, NetErr.Builder> implements
        NetErrOrBuilder {
        /**
         * Both fields start as empty strings rather than null, because writeTo, getSerializedSize
         * and the visitor call isEmpty on them; they must never become null.
         */
        private NetErr() {
            errDomain_ = "";
            errDesc_ = "";
        }

        /**
         * Field number 1 on the wire; with the length-delimited wire type 2 it forms tag 1 << 3 |
         * 2 = 10, which MERGE_FROM_STREAM matches.
         */
        public static final int ERR_DOMAIN_FIELD_NUMBER = 1;
        private String errDomain_;

        public String getErrDomain() {
            return errDomain_;
        }

        public ByteString getErrDomainBytes() {
            // Encodes the current string to UTF-8 into a new ByteString on every call, so repeated
            // calls repeat the encoding work.
            return ByteString.copyFromUtf8(errDomain_);
        }

        /**
         * Private so only the Builder can change a message; null is rejected to keep the non-null
         * rule above.
         */
        private void setErrDomain(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            errDomain_ = value;
        }

        private void clearErrDomain() {

            // Resets to the default instance's value, the empty string, which also leaves the
            // field out of serialization.
            errDomain_ = getDefaultInstance().getErrDomain();
        }

        private void setErrDomainBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects byte strings that are not valid UTF-8 before decoding them into the stored
            // string.
            checkByteStringIsUtf8(value);
            errDomain_ = value.toStringUtf8();
        }

        /**
         * Field number 2; length-delimited encoding gives tag 2 << 3 | 2 = 18.
         */
        public static final int ERR_DESC_FIELD_NUMBER = 2;
        private String errDesc_;

        public String getErrDesc() {
            return errDesc_;
        }

        public ByteString getErrDescBytes() {
            return ByteString.copyFromUtf8(errDesc_);
        }

        private void setErrDesc(String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            errDesc_ = value;
        }

        private void clearErrDesc() {

            errDesc_ = getDefaultInstance().getErrDesc();
        }

        private void setErrDescBytes(
            ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            errDesc_ = value.toStringUtf8();
        }

        public void writeTo(CodedOutputStream output)
            throws IOException {
            // Empty strings are the default and are not written, so a message with both fields
            // empty serializes to zero bytes; when present, field 1 is written before field 2.
            if (!errDomain_.isEmpty()) {
                output.writeString(1, getErrDomain());
            }
            if (!errDesc_.isEmpty()) {
                output.writeString(2, getErrDesc());
            }
        }

        public int getSerializedSize() {
            // A value of -1 means the size has not been computed yet; otherwise the cached result
            // is returned.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!errDomain_.isEmpty()) {
                // Each non-empty field costs one tag byte, a varint length and its UTF-8 bytes;
                // for an errDomain of "net" that is 1 + 1 + 3 = 5 bytes.
                size += CodedOutputStream
                    .computeStringSize(1, getErrDomain());
            }
            if (!errDesc_.isEmpty()) {
                size += CodedOutputStream
                    .computeStringSize(2, getErrDesc());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload passes DEFAULT_INSTANCE to the runtime as the template for the
         * message it creates and fills through MERGE_FROM_STREAM.
         */
        public static NetErr parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NetErr parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NetErr parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
        }

        public static NetErr parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static NetErr parseFrom(InputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NetErr parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes as one message, so several
         * messages can follow one another on the same stream.
         */
        public static NetErr parseDelimitedFrom(InputStream input)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }


        public static NetErr parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static NetErr parseFrom(
            CodedInputStream input)
            throws IOException {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
        }

        public static NetErr parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // Starts from the default instance; the cast is needed because toBuilder returns the
            // runtime's generic builder type.
            return (Builder) DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(NetErr prototype) {
            // mergeFrom copies only the prototype's non-empty fields (see VISIT); because the
            // starting fields are empty, the result equals the prototype.
            return (Builder) ((Builder) DEFAULT_INSTANCE.toBuilder())
                .mergeFrom(prototype);
        }

        /**
         * Wraps one message instance. Getters read it directly, and each setter calls copyOnWrite
         * first, so neither the shared default instance nor an already built message is changed.
         */
        public static final class Builder
            extends GeneratedMessageLite.Builder<
            NetErr, Builder> implements
            NetErrOrBuilder {

            private Builder() {
                // The default instance is only the starting point; the first copyOnWrite replaces
                // it with a mutable copy.
                super(DEFAULT_INSTANCE);
            }

            public String getErrDomain() {
                return instance.getErrDomain();
            }

            public ByteString getErrDomainBytes() {
                return instance.getErrDomainBytes();
            }

            public Builder setErrDomain(String value) {
                copyOnWrite();
                instance.setErrDomain(value);
                return this;
            }

            public Builder clearErrDomain() {
                copyOnWrite();
                instance.clearErrDomain();
                return this;
            }

            public Builder setErrDomainBytes(
                ByteString value) {
                copyOnWrite();
                instance.setErrDomainBytes(value);
                return this;
            }

            public String getErrDesc() {
                return instance.getErrDesc();
            }

            public ByteString getErrDescBytes() {
                return instance.getErrDescBytes();
            }

            public Builder setErrDesc(String value) {
                copyOnWrite();
                instance.setErrDesc(value);
                return this;
            }

            public Builder clearErrDesc() {
                copyOnWrite();
                instance.clearErrDesc();
                return this;
            }

            public Builder setErrDescBytes(
                ByteString value) {
                copyOnWrite();
                instance.setErrDescBytes(value);
                return this;
            }
        }

        /**
         * Single entry point through which the protobuf runtime asks for new instances, builders,
         * merging, stream decoding, the default instance and the parser; any other request ends in
         * UnsupportedOperationException.
         */
        protected final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new NetErr();
                }
                // There are no required fields, so this returns without checking anything.
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // The two plain string fields need no freezing, so nothing is done.
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case VISIT: {
                    Visitor visitor = (Visitor) arg0;
                    NetErr other = (NetErr) arg1;
                    // visitString receives a presence flag (non-empty) and a value for each side.
                    // When merging, a non-empty value from other replaces this one, while an empty
                    // one leaves it alone; for example, merging domain "a" with domain "" keeps
                    // "a".
                    errDomain_ = visitor.visitString(
                        !errDomain_.isEmpty(), errDomain_,
                        !other.errDomain_.isEmpty(), other.errDomain_);
                    errDesc_ = visitor.visitString(
                        !errDesc_.isEmpty(), errDesc_,
                        !other.errDesc_.isEmpty(), other.errDesc_);
                    if (visitor == MergeFromVisitor
                        .INSTANCE) {

                    }
                    return this;
                }
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry =
                        (ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        // Loops until readTag returns 0 at end of input or skipField reports an
                        // end-group tag; a repeated tag overwrites the field, so the last value
                        // wins.
                        while (!done) {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0: {
                                    done = true;
                                    break;
                                }
                                // The bytes must be valid UTF-8, or readStringRequireUtf8 throws
                                // InvalidProtocolBufferException.
                                case 10: {
                                    String s = input.readStringRequireUtf8();

                                    errDomain_ = s;
                                    break;
                                }
                                case 18: {
                                    String s = input.readStringRequireUtf8();

                                    errDesc_ = s;
                                    break;
                                }
                                // Unknown fields are skipped and not kept, so serializing the
                                // message again drops them.
                                default: {
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                                }
                            }
                        }
                    } catch (
                        InvalidProtocolBufferException e) {
                        // dynamicMethod cannot throw checked exceptions, so parse errors are
                        // wrapped in a RuntimeException with the partly filled message attached.
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (java.io.IOException e) {
                        // Other I/O failures are first turned into an
                        // InvalidProtocolBufferException carrying the same message text, then
                        // wrapped the same way.
                        throw new RuntimeException(
                            new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
                    } finally {
                    }
                }
                // MERGE_FROM_STREAM has no return of its own and falls through to here, returning
                // the default instance once the stream has been consumed.
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    // Double-checked lazy creation: because PARSER is volatile, a thread that sees
                    // it non-null also sees a fully built parser, and the lock stops two threads
                    // from both creating one.
                    if (PARSER == null) {
                        synchronized (NetErr.class) {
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

        private static final NetErr DEFAULT_INSTANCE;

        static {
            // Created once when the class loads, then frozen; it is the parse template, the
            // starting point for builders and the source of field defaults.
            DEFAULT_INSTANCE = new NetErr();
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static NetErr getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile Parser<NetErr> PARSER;

        public static Parser<NetErr> parser() {
            // Goes through GET_PARSER, so the shared parser is created on first use.
            return DEFAULT_INSTANCE.getParserForType();
        }
    }
}
