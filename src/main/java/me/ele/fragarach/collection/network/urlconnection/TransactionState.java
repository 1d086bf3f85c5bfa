/*
 * Holds the timing, sizes and outcome of one exchange and passes them to NetworkCollector.collect
 * in a single report. The mark methods chain backwards, so marking a later phase also fills any
 * earlier unmarked one. report adds the end time.
 */
package me.ele.fragarach.collection.network.urlconnection;

import me.ele.fragarach.collection.network.NetworkCollector;

/**
 * One HttpURLConnection exchange as the extensions record it. Each phase time is kept from its
 * first mark, and the exchange is reported once.
 */
public class TransactionState {

    private String url;
    private String httpMethod;
    private int port;
    /**
     * 0 until set. HttpURLConnectionExtension takes a positive value as an answer.
     */
    private int statusCode;
    private long bytesSent;
    private long bytesReceived;
    /**
     * Taken when the state is created, before any mark.
     */
    private final long startTime = System.currentTimeMillis();
    /**
     * 0 means not yet marked, and each mark writes its time only once.
     */
    private long requestStartTime;
    private long requestEndTime;
    private long responseStartTime;
    private long responseEndTime;
    private boolean reported;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setHttpMethod(String httpMethod) {
        this.httpMethod = httpMethod;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setBytesSent(long bytesSent) {
        this.bytesSent = bytesSent;
    }

    public void setBytesReceived(long bytesReceived) {
        this.bytesReceived = bytesReceived;
    }

    public void markRequestStart() {
        if (requestStartTime == 0) {
            requestStartTime = System.currentTimeMillis();
        }
    }

    public void markRequestEnd() {
        // Marks an unset start first, so the request start is never later than its end.
        markRequestStart();
        if (requestEndTime == 0) {
            requestEndTime = System.currentTimeMillis();
        }
    }

    public void markResponseStart() {
        // Chains through markRequestEnd. On a fresh state, one call sets the request start,
        // request end and response start.
        markRequestEnd();
        if (responseStartTime == 0) {
            responseStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Reports the exchange, as a failure when e is not null; later calls do nothing.
     */
    public synchronized void report(Exception e) {
        // synchronized, so if two threads report at once only one passes this check.
        if (reported) {
            return;
        }
        reported = true;
        // The end time is the moment of the report, whether that came from a stream end, an error
        // or disconnect.
        responseEndTime = System.currentTimeMillis();
        NetworkCollector.collect(url, httpMethod, port, startTime, requestStartTime, requestEndTime,
                responseStartTime, responseEndTime, statusCode, e, bytesSent, bytesReceived);
    }
}
