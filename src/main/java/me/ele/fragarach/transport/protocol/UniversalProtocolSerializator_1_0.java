/*
 * Frames version 1.0 as one magic byte, a four-byte big-endian length and the protobuf payload,
 * and reads such a frame back.
 */
package me.ele.fragarach.transport.protocol;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

/**
 * 协议第一个版本的具体实现
 */
class UniversalProtocolSerializator_1_0 implements IUniversalProtocolSerializator {

    public static final byte MAGIC_NUMBER = 0x4D;

    @Override
    public void write(UniversalProtocolStructure data, BufferedSink sink) throws IOException {
        // magic
        sink.writeByte(MAGIC_NUMBER);
        // size
        sink.writeInt(data.getPb().length);
        // pb
        sink.write(data.getPb());
        // Flushes so the whole frame reaches the underlying stream before write returns.
        sink.flush();
    }

    @Override
    public UniversalProtocolStructure read(BufferedSource source) throws IOException {
        UniversalProtocolStructure.Builder builder = new UniversalProtocolStructure.Builder();
        // magic
        byte magic = source.readByte();
        if (magic != MAGIC_NUMBER) {
            throw new IllegalStateException("this data isn't Universal protocol");
        }

        // size
        int size = source.readInt();
        // A negative length fails at once; a length larger than the remaining data makes
        // readByteArray throw EOFException.
        if (size < 0) {
            throw new IllegalStateException("invalid Universal protocol size " + size);
        }

        // pb
        byte[] pb = source.readByteArray(size);

        // The frame has no room for the extra bytes, so the result leaves them null.
        return builder.version(ProtocolVersion.V_1_0).protobuf(pb).build();
    }
}
