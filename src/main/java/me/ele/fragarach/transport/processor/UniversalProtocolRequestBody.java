/*
 * Writes the collected items into a sink in list order and labels the body as protobuf. Structures
 * write themselves, byte arrays go out unchanged, and Sources are drained.
 */
package me.ele.fragarach.transport.processor;

import java.io.IOException;
import java.util.List;

import me.ele.fragarach.transport.protocol.UniversalProtocolStructure;

import okio.BufferedSink;
import okio.Source;

class UniversalProtocolRequestBody {

    private final List<Object> dataList;

    public UniversalProtocolRequestBody(List<Object> dataList) {
        this.dataList = dataList;
    }

    public String contentType() {
        return "application/x-protobuf";
    }

    public void writeTo(BufferedSink sink) throws IOException {
        for (Object data : dataList) {
            if (data instanceof UniversalProtocolStructure) {
                ((UniversalProtocolStructure) data).write(sink);
            } else if (data instanceof byte[]) {
                sink.write((byte[]) data);
            } else if (data instanceof Source) {
                // The finally block closes the source even when draining fails, so each Source
                // serves a single write.
                try {
                    sink.writeAll((Source) data);
                } finally {
                    ((Source) data).close();
                }
            }
            // Flushes after every item rather than once at the end.
            sink.flush();
        }
    }
}
