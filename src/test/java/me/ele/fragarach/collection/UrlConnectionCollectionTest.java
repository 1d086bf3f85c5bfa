/*
 * Tests collection for HttpURLConnection and for manual reports. Connections are opened the way
 * woven app code opens them: the original openConnection is registered with PlaceHolder, then
 * UrlConnectionHook.openConnection is called. Each test reads the records Apm stored. The cases
 * cover an uploaded PUT, answered 4xx and 5xx responses read without getInputStream, a refused
 * connect stored once, which URL schemes are wrapped, the fields of a manual report, and how
 * method names and network types map to enum values.
 */
package me.ele.fragarach.collection;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.ele.fragarach.Apm;
import me.ele.fragarach.collection.network.NetworkCollector;
import me.ele.fragarach.collection.network.urlconnection.HttpsURLConnectionExtension;
import me.ele.fragarach.collection.network.urlconnection.UrlConnectionHook;
import me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData;
import me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest;
import me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest.HttpMethod;
import me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest.NetType;
import me.ele.lancet.base.PlaceHolder;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class UrlConnectionCollectionTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Apm.start();
        server.start();
    }

    @After
    public void tearDown() throws IOException {
        server.shutdown();
    }

    /** The app's url.openConnection() as Lancet's weaver leaves it. */
    private static HttpURLConnection open(final URL url) throws IOException {
        // Registers the original call, and the hook returns the connection the app would get back.
        PlaceHolder.weave(url::openConnection);
        return (HttpURLConnection) UrlConnectionHook.openConnection(url);
    }

    @Test
    public void exchangeThroughUrlConnectionHookIsStored() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(201).setBody("created"));
        HttpURLConnection connection = open(server.url("/items?id=7").url());
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        // "payload" and "created" are both 7 bytes. The record's reqLen and respLen are both 7, so
        // here only the bodies are counted.
        OutputStream out = connection.getOutputStream();
        out.write("payload".getBytes());
        out.close();
        InputStream in = connection.getInputStream();
        while (in.read() != -1) {
        }
        in.close();

        HttpRequest record = Apm.onlyRecord();
        assertEquals(server.getHostName(), record.getHost());
        // "/items?id=7" is split into the path "/items" and the query "id=7".
        assertEquals("/items", record.getUrl());
        assertEquals("id=7", record.getQuery());
        assertEquals(server.getPort(), record.getPort());
        assertEquals(HttpMethod.PUT, record.getMethod());
        assertEquals(7, record.getReqLen());
        assertEquals(201, record.getComplete().getStatus());
        assertEquals(7, record.getComplete().getRespLen());
        assertTrue(record.getReqStart() > 0 && record.getRespEnd() >= record.getRespStart());
    }

    @Test
    public void answeredExchangeIsStoredAsCompletedWhenTheAppReadsNoInputStream() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(503).setBody("busy"));
        server.enqueue(new MockResponse().setResponseCode(404).setBody("nope"));
        HttpURLConnection busy = open(server.url("/busy").url());
        // 503 is read through getErrorStream. For 404, getInputStream throws
        // FileNotFoundException, as HttpURLConnection does for 4xx.
        assertEquals(503, busy.getResponseCode());
        InputStream error = busy.getErrorStream();
        while (error.read() != -1) {
        }
        busy.disconnect();
        HttpURLConnection gone = open(server.url("/gone").url());
        try {
            gone.getInputStream();
            fail();
        } catch (FileNotFoundException expected) {
        }
        // Both exchanges still count as completed with their status and the 4-byte bodies "busy"
        // and "nope", and neither has a netErr.
        gone.disconnect();

        assertEquals(2, Apm.awaitRows(2));
        List<ApmData> records = Apm.records();
        // Records come back in stored order, so index 0 is the 503 and index 1 is the 404.
        for (int i = 0; i < 2; i++) {
            HttpRequest record = records.get(i).getHttpReq();
            assertFalse(record.hasNetErr());
            assertEquals(i == 0 ? 503 : 404, record.getComplete().getStatus());
            assertEquals(4, record.getComplete().getRespLen());
        }
    }

    @Test
    public void refusedConnectionIsStoredOnceAsNetErr() throws Exception {
        // The URL is taken before shutdown, so it points at a port with nothing listening.
        URL url = server.url("/gone").url();
        server.shutdown();
        HttpURLConnection connection = open(url);
        try {
            connection.getResponseCode();
            fail();
        } catch (ConnectException expected) {
        }
        // The second failing call on the same connection must not add a second record, so
        // onlyRecord still finds exactly one.
        try {
            connection.getInputStream();
            fail();
        } catch (IOException expected) {
        }
        Thread.sleep(300);
        assertEquals(ConnectException.class.getName(), Apm.onlyRecord().getNetErr().getErrDomain());
    }

    @Test
    public void httpsIsWrappedAndOtherSchemesAreNot() throws Exception {
        // An https URL is wrapped in HttpsURLConnectionExtension when opened, without connecting.
        assertTrue(open(new URL("https://localhost/")) instanceof HttpsURLConnectionExtension);
        URL file = File.createTempFile("apm", ".txt").toURI().toURL();
        PlaceHolder.weave(file::openConnection);
        // A file: URL gives a connection that is not an HttpURLConnection and is not wrapped.
        assertTrue(!(UrlConnectionHook.openConnection(file) instanceof HttpURLConnection));
    }

    @Test
    public void manualReportIsStored() throws Exception {
        // The five timestamps 10 to 14 come after the port. reqStart takes 11 and respEnd takes
        // 14, while dnsStart stays 0, so a manual report has no DNS phase. 100 and 2000 become
        // reqLen and respLen, and lowercase "delete" maps to DELETE.
        NetworkCollector.collect("https://api.example.test/v2/orders?page=3", "delete", 443,
                10L, 11L, 12L, 13L, 14L, 204, null, 100L, 2000L);
        HttpRequest record = Apm.onlyRecord();
        assertEquals("api.example.test", record.getHost());
        assertEquals("/v2/orders", record.getUrl());
        assertEquals("page=3", record.getQuery());
        assertEquals(HttpMethod.DELETE, record.getMethod());
        assertEquals(11L, record.getReqStart());
        assertEquals(14L, record.getRespEnd());
        assertEquals(0L, record.getDnsStart());
        assertEquals(100, record.getReqLen());
        assertEquals(2000L, record.getComplete().getRespLen());
        // The generated request id contains a "|" separator.
        assertTrue(record.getReqId().contains("|"));
    }

    @Test
    public void methodAndNetworkTypeMapping() throws Exception {
        // Method names match regardless of case for the first seven. PATCH and OPTIONS map to
        // UNKNOWN.
        String[] methods = { "GET", "post", "Head", "PUT", "delete", "TRACE", "connect", "PATCH", "OPTIONS" };
        for (String method : methods) {
            NetworkCollector.collect("http://h/p", method, 80, 0, 0, 0, 0, 0, 200, null, 0, 0);
        }
        int[][] networks = { { ConnectivityManager.TYPE_WIFI, 0 },
                { ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE },
                { ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPA },
                { ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE },
                { ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR } };
        // Only these reports carry an error. The loop below uses hasNetErr to tell them apart and
        // reads their network type. Wi-Fi gives WIFI, LTE NT4G, HSPA NT3G, EDGE NT2G and NR
        // UNKNOW.
        for (int[] network : networks) {
            Apm.setNetwork(network[0], network[1], true);
            NetworkCollector.collect("http://h/p", "GET", 80, 0, 0, 0, 0, 0, 200, new IOException("x"), 0, 0);
        }
        // 9 method reports plus 5 network reports make 14 rows.
        Apm.awaitRows(methods.length + networks.length);
        List<Object> seen = new ArrayList<>();
        for (ApmData data : Apm.records()) {
            seen.add(data.getHttpReq().hasNetErr() ? data.getHttpReq().getNet() : data.getHttpReq().getMethod());
        }
        assertEquals(java.util.Arrays.<Object>asList(HttpMethod.GET, HttpMethod.POST, HttpMethod.HEAD,
                HttpMethod.PUT, HttpMethod.DELETE, HttpMethod.TRACE, HttpMethod.CONNECT, HttpMethod.UNKNOWN,
                HttpMethod.UNKNOWN, NetType.WIFI, NetType.NT4G, NetType.NT3G, NetType.NT2G, NetType.UNKNOW), seen);
    }
}
