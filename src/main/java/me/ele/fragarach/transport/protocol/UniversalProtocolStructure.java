/*
 * Holds one protocol frame: its version, the protobuf payload and an extra byte array, all set
 * through the nested Builder. write and read ask the factory for the serializer that matches the
 * version, so the version must be V_1_0 or IllegalArgumentException is thrown. The arrays are
 * stored exactly as given, without copying.
 */
package me.ele.fragarach.transport.protocol;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

/** Description: 协议的数据结构 */
public class UniversalProtocolStructure {

    private ProtocolVersion mVersion;
    private byte[] mPb;
    private byte[] mExtra;

    public UniversalProtocolStructure(Builder builder) {
        mVersion = builder.mVersion;
        mPb = builder.mPb;
        mExtra = builder.mExtra;
    }

    public ProtocolVersion getVersion() {
        return mVersion;
    }

    public byte[] getPb() {
        return mPb;
    }

    public byte[] getExtra() {
        return mExtra;
    }

    public void write(BufferedSink sink) throws IOException {
        new IUniversalProtocolSerializator.Factory().getAPMLogProtocolSerializator(mVersion).write(this, sink);
        sink.flush();
    }

    public static UniversalProtocolStructure read(ProtocolVersion version, BufferedSource source) throws IOException {
        // The version is passed in because no structure exists yet, and the 1.0 frame does not
        // carry it; it holds only the magic byte, the length and the payload.
        return new IUniversalProtocolSerializator.Factory().getAPMLogProtocolSerializator(version).read(source);
    }

    /**
     * Fields left unset stay null; a null version makes write throw IllegalArgumentException, and
     * a null payload makes the 1.0 serializer fail when it takes the payload's length.
     */
    public static class Builder {
        private ProtocolVersion mVersion;
        private byte[] mPb;
        private byte[] mExtra;

        public Builder() {
        }

        public Builder version(ProtocolVersion version) {
            this.mVersion = version;
            return this;
        }

        public Builder protobuf(byte[] pb) {
            this.mPb = pb;
            return this;
        }

        public Builder extra(byte[] extra) {
            this.mExtra = extra;
            return this;
        }

        public UniversalProtocolStructure build() {
            return new UniversalProtocolStructure(this);
        }
    }
}
