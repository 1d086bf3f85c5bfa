/*
 * Contract for writing a UniversalProtocolStructure to an okio sink and reading it back, plus a
 * factory that picks the implementation for a version; any version other than V_1_0, including
 * null, throws IllegalArgumentException.
 */
package me.ele.fragarach.transport.protocol;

import java.io.IOException;

import okio.BufferedSink;
import okio.BufferedSource;

interface IUniversalProtocolSerializator {

    void write(UniversalProtocolStructure appLog, BufferedSink sink) throws IOException;

    UniversalProtocolStructure read(BufferedSource source) throws IOException;

    class Factory {

        public IUniversalProtocolSerializator getAPMLogProtocolSerializator(ProtocolVersion version) {
            if (version == ProtocolVersion.V_1_0) {
                return new UniversalProtocolSerializator_1_0();
            }
            throw new IllegalArgumentException("don't support this version " + version);
        }
    }
}
