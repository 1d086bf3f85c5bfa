package me.ele.fragarach.collection.network.urlconnection;

/**
 * What an instrumented stream reports when it ends: the bytes it carried and, on error, why.
 */
public class StreamCompleteEvent {

    private final long bytes;
    private final Exception exception;

    public StreamCompleteEvent(long bytes, Exception exception) {
        this.bytes = bytes;
        this.exception = exception;
    }

    public long getBytes() {
        return bytes;
    }

    public Exception getException() {
        return exception;
    }
}
