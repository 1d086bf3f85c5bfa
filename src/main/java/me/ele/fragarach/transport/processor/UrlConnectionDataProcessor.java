/*
 * Fallback uploader that posts the body over HttpURLConnection with 15-second timeouts, compresses
 * the stream itself and declares Content-Encoding gzip. It returns true only for status 200–299.
 * Any exception, such as a malformed URL or an I/O failure, is logged and yields false. The
 * connection is disconnected whenever it was opened.
 */
package me.ele.fragarach.transport.processor;

import java.net.HttpURLConnection;
import java.net.URL;

import me.ele.fragarach.ApmEnv;
import me.ele.fragarach.util.Logs;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public class UrlConnectionDataProcessor extends DataProcessor {
    @Override
    protected boolean sendToServer(UniversalProtocolRequestBody requestBody) {
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(ApmEnv.CURRENT_ENV.url());
            httpURLConnection = (HttpURLConnection) url.openConnection();

            // In milliseconds, matching the 15 seconds used by the OkHttp client.
            int TIMEOUT = 15000;
            httpURLConnection.setReadTimeout(TIMEOUT);
            httpURLConnection.setConnectTimeout(TIMEOUT);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
            httpURLConnection.setRequestProperty("Content-Type", requestBody.contentType());
            httpURLConnection.setRequestProperty("User-Agent", "Android");
            // Must be set before connect so the POST body can be written.
            httpURLConnection.setDoOutput(true);
            httpURLConnection.connect();

            // Buffer over gzip over the connection stream, so bytes are compressed before they are
            // sent.
            BufferedSink sink = Okio.buffer(new GzipSink(Okio.sink(httpURLConnection.getOutputStream())));
            try {
                requestBody.writeTo(sink);
            } finally {
                // Closing writes the gzip trailer and ends the upload before the status is read;
                // after a failed write it still releases the gzip sink.
                sink.close();
            }

            // Returns the code for error statuses instead of throwing, so 4xx and 5xx reach the
            // range check below.
            int statusCode = httpURLConnection.getResponseCode();

            if (statusCode >= 200 && statusCode < 300) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            Logs.debug(ex);
            return false;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
