/*
 * Copies request and response details onto a TransactionState. The overloads that take an
 * HttpURLConnection read the URL, method, port, content length and status code from it, then pass
 * them to the plain-value overloads, which do the writing.
 */
package me.ele.fragarach.collection.network.urlconnection;

import java.io.IOException;
import java.net.HttpURLConnection;

import me.ele.fragarach.util.Logs;

public class TransactionStateUtil {

    private static final Logs.TagLogger log = Logs.tag("TransactionStateUtil");

    public static void inspectAndInstrument(TransactionState transactionState, String url, String httpMethod, int port) {
        transactionState.setUrl(url);
        transactionState.setHttpMethod(httpMethod);
        transactionState.setPort(port);
    }

    public static void inspectAndInstrument(TransactionState transactionState, HttpURLConnection conn) {
        // getPort returns -1 when the URL names no port, so the scheme's default port is used
        // instead; for example, an https URL without a port records 443.
        int port = conn.getURL().getPort();
        if (port == -1) {
            port = conn.getURL().getDefaultPort();
        }

        inspectAndInstrument(transactionState, conn.getURL().toString(), conn.getRequestMethod(), port);
    }

    public static void inspectAndInstrumentResponse(TransactionState transactionState, int contentLength, int statusCode) {
        // getContentLength gives -1 when the length is unknown, and then bytesReceived is left
        // unchanged rather than set to a negative value.
        if (contentLength >= 0) {
            transactionState.setBytesReceived(contentLength);
        }
        transactionState.setStatusCode(statusCode);

    }

    public static void inspectAndInstrumentResponse(TransactionState transactionState, HttpURLConnection conn) {
        // Process the response information
        int contentLength = conn.getContentLength();
        // Stays 0 when the response code can't be read, so the transaction is still recorded, with
        // status 0.
        int statusCode = 0;

        try {
            statusCode = conn.getResponseCode();

        } catch (IOException e) {
            log.debug("Failed to retrieve response code due to an I/O exception: " + e.getMessage());

        } catch (NullPointerException npe) {
            // A NPE may be thrown within lower-level libraries (e.g. org.apache.harmony); keep the status code at 0
            log.debug("Failed to retrieve response code due to underlying (Harmony?) NPE", npe);
        }

        inspectAndInstrumentResponse(transactionState, contentLength, statusCode);
    }
}
