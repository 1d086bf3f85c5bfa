/*
 * Wraps an HttpURLConnection so the app uses it as usual while one TransactionState times and
 * counts the exchange. Every call goes to the wrapped connection. connect and getOutputStream mark
 * the request start, and getInputStream and getResponseCode mark the response start. The request
 * body and both response bodies are wrapped in counting streams whose end, close or error sets the
 * byte counts. TransactionState.report sends the exchange only once. So whichever comes first
 * decides what is recorded: stream end, stream error, a failed connect or read, or disconnect
 * after a status is known.
 */
package me.ele.fragarach.collection.network.urlconnection;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.Permission;
import java.util.List;
import java.util.Map;

/**
 * Hands every call on to the wrapped connection and records the exchange in a TransactionState.
 * An answered exchange is reported when the response or error stream that the app reads ends or
 * fails, and at the latest on disconnect; one without an answer when connecting or reading throws.
 */
public class HttpURLConnectionExtension extends HttpURLConnection {

    /**
     * The real connection. Each override reads and writes its state rather than this object's
     * inherited fields, so setDoOutput(true) followed by getDoOutput() returns the wrapped
     * connection's value.
     */
    private final HttpURLConnection impl;
    /**
     * Shared by every method and by both counting streams of this wrapper, so one exchange yields
     * at most one report.
     */
    private final TransactionState transactionState = new TransactionState();
    /**
     * Created on first use and then handed out again, so repeated getInputStream calls return the
     * same counting wrapper and all bytes read through it add up in one count.
     */
    private InputStream inputStream;
    /**
     * Kept apart from inputStream, but both wrappers write the same bytesReceived, and whichever
     * reports first fixes the value sent.
     */
    private InputStream errorStream;
    /**
     * Single request-body wrapper, so writes through repeated getOutputStream results all land in
     * one count.
     */
    private OutputStream outputStream;

    public HttpURLConnectionExtension(HttpURLConnection impl) {
        // super needs a URL, but getURL is overridden to read the wrapped connection's URL anyway.
        super(impl.getURL());
        this.impl = impl;
    }

    /**
     * Lets TransactionStateUtil inspect the wrapped connection just before the report. Once the
     * state has reported, a later call still runs the inspection but sends nothing.
     */
    private void report(Exception e) {
        TransactionStateUtil.inspectAndInstrument(transactionState, impl);
        transactionState.report(e);
    }

    @Override
    public void connect() throws IOException {
        // Only the first mark is kept, so calling connect after getOutputStream, or twice, does
        // not move the request start.
        transactionState.markRequestStart();
        try {
            impl.connect();
        } catch (IOException e) {
            // A failed connect has no answer, so it ends the exchange at once as a failure with
            // the thrown exception, which is then rethrown to the app.
            report(e);
            throw e;
        }
    }

    @Override
    public OutputStream getOutputStream() throws IOException {
        transactionState.markRequestStart();
        try {
            if (outputStream == null) {
                outputStream = new CountingOutputStream(impl.getOutputStream(), new StreamCompleteListener() {
                    @Override
                    public void streamComplete(StreamCompleteEvent input) {
                        // Closing the body fixes bytesSent and the request end time. The exchange
                        // itself is reported later, once the response side ends.
                        transactionState.setBytesSent(input.getBytes());
                        transactionState.markRequestEnd();
                    }

                    @Override
                    public void streamError(StreamCompleteEvent input) {
                        transactionState.setBytesSent(input.getBytes());
                        // A failed write or close ends the exchange as a failure, with the bytes
                        // written before it.
                        report(input.getException());
                    }
                });
            }
            return outputStream;
        } catch (IOException e) {
            // Failing to obtain the output stream is reported as a failure and rethrown.
            report(e);
            throw e;
        }
    }

    @Override
    public InputStream getInputStream() throws IOException {
        // markResponseStart also marks the request start and end if they are still unset. So a GET
        // that never touched the output stream still gets all three times, taken at nearly the
        // same moment.
        transactionState.markResponseStart();
        try {
            if (inputStream == null) {
                InputStream in = impl.getInputStream();
                // Runs after impl.getInputStream has returned, so the inspection sees a connection
                // that already has its response.
                TransactionStateUtil.inspectAndInstrumentResponse(transactionState, impl);
                // Counting starts from the first byte the app reads through the wrapper.
                inputStream = countReceived(in);
            }
            return inputStream;
        } catch (IOException e) {
            // An answer such as 404 throws here too; it is reported through the error stream or
            // on disconnect.
            TransactionStateUtil.inspectAndInstrumentResponse(transactionState, impl);
            // answered() is true only once a positive status code has been set. With the status
            // still 0, the exception is the only outcome, so it is reported here as a failure.
            if (!answered()) {
                report(e);
            }
            throw e;
        }
    }

    /**
     * Builds the counting wrapper used for both the input and the error stream. Reaching the end
     * or closing reports a success with the bytes read, and a read error reports a failure.
     */
    private InputStream countReceived(InputStream in) {
        return new CountingInputStream(in, new StreamCompleteListener() {
            @Override
            public void streamComplete(StreamCompleteEvent input) {
                transactionState.setBytesReceived(input.getBytes());
                report(null);
            }

            @Override
            public void streamError(StreamCompleteEvent input) {
                transactionState.setBytesReceived(input.getBytes());
                report(input.getException());
            }
        });
    }

    /**
     * statusCode stays 0 until something sets it, so 0 and any negative value both count as no
     * answer.
     */
    private boolean answered() {
        return transactionState.getStatusCode() > 0;
    }

    @Override
    public int getResponseCode() throws IOException {
        // Asking for the code counts as the start of the response, even if the app never reads a
        // body.
        transactionState.markResponseStart();
        try {
            int code = impl.getResponseCode();
            TransactionStateUtil.inspectAndInstrumentResponse(transactionState, impl);
            return code;
        } catch (IOException e) {
            // Unlike getInputStream, there is no answered() check, so a failure here is reported
            // at once unless the exchange was already reported.
            report(e);
            throw e;
        }
    }

    @Override
    public void disconnect() {
        // Covers an app that reads the code or headers but never finishes a body stream: the
        // answered exchange is reported with the bytes counted so far. Without a status nothing is
        // reported here. The report happens before impl.disconnect is called.
        if (answered()) {
            report(null);
        }
        impl.disconnect();
    }

    @Override
    public boolean usingProxy() {
        return impl.usingProxy();
    }

    @Override
    public InputStream getErrorStream() {
        // Not cached when impl returns null, so a later call asks the wrapped connection again.
        if (errorStream == null) {
            InputStream in = impl.getErrorStream();
            if (in == null) {
                return null;
            }
            // Inspects the response before wrapping, so the status is in place before the stream
            // can report.
            TransactionStateUtil.inspectAndInstrumentResponse(transactionState, impl);
            errorStream = countReceived(in);
        }
        return errorStream;
    }

    @Override
    public String getResponseMessage() throws IOException {
        // Passes straight through, so reading the message marks no time and reports nothing. The
        // same holds for the configuration and header members below.
        return impl.getResponseMessage();
    }

    @Override
    public void setRequestMethod(String method) throws java.net.ProtocolException {
        impl.setRequestMethod(method);
    }

    @Override
    public String getRequestMethod() {
        return impl.getRequestMethod();
    }

    @Override
    public void setFixedLengthStreamingMode(int contentLength) {
        impl.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setFixedLengthStreamingMode(long contentLength) {
        impl.setFixedLengthStreamingMode(contentLength);
    }

    @Override
    public void setChunkedStreamingMode(int chunkLength) {
        impl.setChunkedStreamingMode(chunkLength);
    }

    @Override
    public void setInstanceFollowRedirects(boolean followRedirects) {
        impl.setInstanceFollowRedirects(followRedirects);
    }

    @Override
    public boolean getInstanceFollowRedirects() {
        return impl.getInstanceFollowRedirects();
    }

    @Override
    public Permission getPermission() throws IOException {
        return impl.getPermission();
    }

    @Override
    public URL getURL() {
        // Reads the wrapped connection's URL rather than the one stored by super.
        return impl.getURL();
    }

    @Override
    public void setConnectTimeout(int timeout) {
        impl.setConnectTimeout(timeout);
    }

    @Override
    public int getConnectTimeout() {
        return impl.getConnectTimeout();
    }

    @Override
    public void setReadTimeout(int timeout) {
        impl.setReadTimeout(timeout);
    }

    @Override
    public int getReadTimeout() {
        return impl.getReadTimeout();
    }

    @Override
    public int getContentLength() {
        return impl.getContentLength();
    }

    @Override
    public long getContentLengthLong() {
        return impl.getContentLengthLong();
    }

    @Override
    public String getContentType() {
        return impl.getContentType();
    }

    @Override
    public String getContentEncoding() {
        return impl.getContentEncoding();
    }

    @Override
    public long getExpiration() {
        return impl.getExpiration();
    }

    @Override
    public long getDate() {
        return impl.getDate();
    }

    @Override
    public long getLastModified() {
        return impl.getLastModified();
    }

    @Override
    public String getHeaderField(String name) {
        return impl.getHeaderField(name);
    }

    @Override
    public String getHeaderField(int n) {
        return impl.getHeaderField(n);
    }

    @Override
    public String getHeaderFieldKey(int n) {
        return impl.getHeaderFieldKey(n);
    }

    @Override
    public Map<String, List<String>> getHeaderFields() {
        return impl.getHeaderFields();
    }

    @Override
    public int getHeaderFieldInt(String name, int defaultValue) {
        return impl.getHeaderFieldInt(name, defaultValue);
    }

    @Override
    public long getHeaderFieldLong(String name, long defaultValue) {
        return impl.getHeaderFieldLong(name, defaultValue);
    }

    @Override
    public long getHeaderFieldDate(String name, long defaultValue) {
        return impl.getHeaderFieldDate(name, defaultValue);
    }

    @Override
    public Object getContent() throws IOException {
        return impl.getContent();
    }

    @Override
    @SuppressWarnings("rawtypes")
    public Object getContent(Class[] classes) throws IOException {
        return impl.getContent(classes);
    }

    @Override
    public void setDoInput(boolean doInput) {
        impl.setDoInput(doInput);
    }

    @Override
    public boolean getDoInput() {
        return impl.getDoInput();
    }

    @Override
    public void setDoOutput(boolean doOutput) {
        impl.setDoOutput(doOutput);
    }

    @Override
    public boolean getDoOutput() {
        return impl.getDoOutput();
    }

    @Override
    public void setAllowUserInteraction(boolean allowUserInteraction) {
        impl.setAllowUserInteraction(allowUserInteraction);
    }

    @Override
    public boolean getAllowUserInteraction() {
        return impl.getAllowUserInteraction();
    }

    @Override
    public void setUseCaches(boolean useCaches) {
        impl.setUseCaches(useCaches);
    }

    @Override
    public boolean getUseCaches() {
        return impl.getUseCaches();
    }

    @Override
    public void setDefaultUseCaches(boolean defaultUseCaches) {
        impl.setDefaultUseCaches(defaultUseCaches);
    }

    @Override
    public boolean getDefaultUseCaches() {
        return impl.getDefaultUseCaches();
    }

    @Override
    public void setIfModifiedSince(long ifModifiedSince) {
        impl.setIfModifiedSince(ifModifiedSince);
    }

    @Override
    public long getIfModifiedSince() {
        return impl.getIfModifiedSince();
    }

    @Override
    public void setRequestProperty(String key, String value) {
        impl.setRequestProperty(key, value);
    }

    @Override
    public void addRequestProperty(String key, String value) {
        impl.addRequestProperty(key, value);
    }

    @Override
    public String getRequestProperty(String key) {
        return impl.getRequestProperty(key);
    }

    @Override
    public Map<String, List<String>> getRequestProperties() {
        return impl.getRequestProperties();
    }

    @Override
    public String toString() {
        // Shows the wrapped connection's description.
        return impl.toString();
    }

    /**
     * Counts the bytes read and reports once, at the end of the stream, on close or on error.
     */
    private static class CountingInputStream extends FilterInputStream {
        /**
         * Receives exactly one event, either completion or error, as the done flag decides.
         */
        private final StreamCompleteListener listener;
        /**
         * Bytes returned to the caller so far. It is a long, so bodies beyond Integer.MAX_VALUE
         * bytes still count correctly.
         */
        private long count;
        private boolean done;

        CountingInputStream(InputStream in, StreamCompleteListener listener) {
            super(in);
            this.listener = listener;
        }

        @Override
        public int read() throws IOException {
            try {
                int b = super.read();
                // -1 is end of stream and is reported as completion with the count so far. For
                // example, a 3-byte body read by four read() calls gives count 3 and one
                // completion.
                if (b == -1) {
                    complete();
                } else {
                    count++;
                }
                return b;
            } catch (IOException e) {
                throw error(e);
            }
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            try {
                // FilterInputStream.read(byte[]) also comes through here, so each byte is counted
                // once. A return of 0 for len 0 adds nothing.
                int n = super.read(b, off, len);
                if (n == -1) {
                    complete();
                } else {
                    count += n;
                }
                return n;
            } catch (IOException e) {
                throw error(e);
            }
        }

        @Override
        public void close() throws IOException {
            // The finally reports completion even when closing fails. An app that closes early
            // still gets the exchange reported, as a success with the bytes read up to then.
            try {
                super.close();
            } finally {
                complete();
            }
        }

        /**
         * done is shared with error(), so after end of stream, a close or an error sends nothing
         * more.
         */
        private void complete() {
            if (!done) {
                done = true;
                listener.streamComplete(new StreamCompleteEvent(count, null));
            }
        }

        /**
         * Returns e so callers can write throw error(e) and keep the original exception.
         */
        private IOException error(IOException e) {
            if (!done) {
                done = true;
                listener.streamError(new StreamCompleteEvent(count, e));
            }
            return e;
        }
    }

    /**
     * Counts the bytes written and reports once, on close or on error.
     */
    private static class CountingOutputStream extends FilterOutputStream {
        private final StreamCompleteListener listener;
        private long count;
        private boolean done;

        CountingOutputStream(OutputStream out, StreamCompleteListener listener) {
            super(out);
            this.listener = listener;
        }

        @Override
        public void write(int b) throws IOException {
            try {
                // Writes to out directly, and count grows only after the write succeeds.
                out.write(b);
                count++;
            } catch (IOException e) {
                throw error(e);
            }
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            try {
                // Replaces FilterOutputStream's byte-by-byte default with one call to out,
                // counting len once. For example, three single-byte writes then write(b, 0, 10)
                // give 13.
                out.write(b, off, len);
                count += len;
            } catch (IOException e) {
                throw error(e);
            }
        }

        @Override
        public void close() throws IOException {
            try {
                // A failing close reports an error instead of completion.
                out.close();
            } catch (IOException e) {
                throw error(e);
            }
            // Completion is sent only after out.close succeeds. Close is the only way the request
            // body completes, so without it the request end comes from markResponseStart.
            if (!done) {
                done = true;
                listener.streamComplete(new StreamCompleteEvent(count, null));
            }
        }

        private IOException error(IOException e) {
            if (!done) {
                done = true;
                listener.streamError(new StreamCompleteEvent(count, e));
            }
            return e;
        }
    }
}
