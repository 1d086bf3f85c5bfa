/*
 * Collects payload items in insertion order, then sends them as one body through the processor
 * that created this request. The list itself is handed to the body, not copied.
 */
package me.ele.fragarach.transport.processor;

import java.util.ArrayList;

import me.ele.fragarach.transport.protocol.UniversalProtocolStructure;

import okio.Source;

public class UniversalProtocolRequest {

    private final DataProcessor processor;

    /**
     * Holds only UniversalProtocolStructure, byte[] or Source items, since those are the only
     * types the append overloads accept.
     */
    private ArrayList<Object> mList = new ArrayList<>();

    UniversalProtocolRequest(DataProcessor processor) {
        this.processor = processor;
    }

    public UniversalProtocolRequest append(UniversalProtocolStructure data) {
        mList.add(data);
        return this;
    }

    public UniversalProtocolRequest append(byte[] data) {
        mList.add(data);
        return this;
    }

    public UniversalProtocolRequest append(Source data) {
        mList.add(data);
        return this;
    }

    public boolean execute() {
        return processor.sendToServer(new UniversalProtocolRequestBody(mList));
    }


}
