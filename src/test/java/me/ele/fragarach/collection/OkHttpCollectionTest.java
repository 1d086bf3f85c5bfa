/*
 * Tests what the library records for OkHttp calls. Each test starts Apm and a fresh MockWebServer,
 * sends a request through Apm.wovenClient, and reads the single stored HttpRequest record. The
 * cases cover a full exchange's fields, a refused connect, a dropped connection and which failures
 * are skipped. A final case plays the woven OkHttp internals to check that every timing phase is
 * set and the phases are in order.
 */
package me.ele.fragarach.collection;

import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.net.ConnectException;
import java.net.UnknownHostException;

import me.ele.fragarach.Apm;
import me.ele.fragarach.collection.network.okhttp3.ConnectionInterceptorHook;
import me.ele.fragarach.collection.network.okhttp3.HttpCodecHook;
import me.ele.fragarach.collection.network.okhttp3.HttpStreamHook;
import me.ele.fragarach.collection.network.okhttp3.OkClientHook;
import me.ele.fragarach.collection.network.okhttp3.RealConnectionHook;
import me.ele.fragarach.collection.network.okhttp3.StreamAllocationHook;
import me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest;
import me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest.HttpMethod;
import me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest.NetType;
import me.ele.lancet.base.PlaceHolder;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class OkHttpCollectionTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server and port.
     */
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

    /**
     * The body is read in full, so the exchange has finished before the test looks at the record.
     */
    private Response call(OkHttpClient client, Request request) throws IOException {
        Response response = Apm.wovenClient(client).newCall(request).execute();
        response.body().string();
        return response;
    }

    @Test
    public void exchangeIsStoredAsRecord() throws Exception {
        // Arguments are connection type, mobile subtype and whether the network is connected.
        // Wi-Fi here yields NetType.WIFI.
        Apm.setNetwork(ConnectivityManager.TYPE_WIFI, 0, true);
        server.enqueue(new MockResponse().setBody("hello"));
        Request request = new Request.Builder().url(server.url("/path/a?q=1"))
                .post(RequestBody.create(MediaType.parse("text/plain"), "12345")).build();
        call(new OkHttpClient(), request);

        // The library adds an X-Eleme-RequestID header to the request it sends, and that value
        // must equal the record's reqId.
        String sentId = server.takeRequest().getHeader("X-Eleme-RequestID");
        HttpRequest record = Apm.onlyRecord();
        assertEquals(sentId, record.getReqId());
        assertEquals(server.getHostName(), record.getHost());
        // "/path/a?q=1" is split into the path "/path/a" and the query "q=1".
        assertEquals("/path/a", record.getUrl());
        assertEquals("q=1", record.getQuery());
        assertEquals(server.getPort(), record.getPort());
        assertEquals(HttpMethod.POST, record.getMethod());
        assertEquals(NetType.WIFI, record.getNet());
        assertEquals(200, record.getComplete().getStatus());
        // The body is only five bytes ("12345" sent, "hello" received), so a length above 5 shows
        // that more than the body is counted.
        assertTrue(record.getReqLen() > 5);
        assertTrue(record.getComplete().getRespLen() > 5);
        assertTrue(record.getBeginTime() > 0);
        // The DNS phase must be stamped: dnsStart is positive and dnsEnd is not earlier.
        assertTrue(record.getDnsEnd() >= record.getDnsStart() && record.getDnsStart() > 0);
    }

    @Test
    public void connectFailureIsStoredOnceByPreProcess() throws Exception {
        int port = server.getPort();
        server.shutdown();
        try {
            call(new OkHttpClient(), new Request.Builder().url("http://127.0.0.1:" + port + "/x").build());
            fail();
        } catch (ConnectException expected) {
        }
        HttpRequest record = Apm.onlyRecord();
        assertEquals(ConnectException.class.getName(), record.getNetErr().getErrDomain());
        // A failed connect stores the exception class as errDomain and leaves the status at 0,
        // since no response came.
        assertEquals(0, record.getComplete().getStatus());
    }

    @Test
    public void networkFailureIsStoredOnceByApmNetInterceptor() throws Exception {
        // The server drops the connection after reading the request, so the call fails after
        // connecting. With retryOnConnectionFailure(false), OkHttp makes only the one attempt.
        server.enqueue(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST));
        try {
            call(new OkHttpClient.Builder().retryOnConnectionFailure(false).build(),
                    new Request.Builder().url(server.url("/x")).build());
            fail();
        } catch (IOException expected) {
        }
        // Waits in case the record is written off the calling thread before the table is read.
        Thread.sleep(300);
        assertTrue(Apm.onlyRecord().hasNetErr());
    }

    /**
     * Throws the given exception from a network interceptor, so a test controls the exact
     * exception type and message.
     */
    private static Interceptor throwing(final IOException e) {
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                throw e;
            }
        };
    }

    private void failWith(IOException e) throws Exception {
        try {
            call(new OkHttpClient.Builder().addNetworkInterceptor(throwing(e)).build(),
                    new Request.Builder().url(server.url("/")).build());
            fail();
        } catch (IOException expected) {
        }
    }

    @Test
    public void preProcessSkipsCanceledAndUnknownHostWhileOffline() throws Exception {
        // An IOException with the message "Canceled" is not stored. Neither is an
        // UnknownHostException while the network is marked disconnected, so after both the table
        // is empty.
        failWith(new IOException("Canceled"));
        Apm.setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, false);
        failWith(new UnknownHostException("offline"));
        Thread.sleep(300);
        assertEquals(0, Apm.table().count());

        Apm.setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true);
        // The same UnknownHostException while connected is stored, with its message as errDesc,
        // and LTE maps to NT4G.
        failWith(new UnknownHostException("online"));
        HttpRequest record = Apm.onlyRecord();
        assertEquals(UnknownHostException.class.getName(), record.getNetErr().getErrDomain());
        assertEquals("online", record.getNetErr().getErrDesc());
        assertEquals(NetType.NT4G, record.getNet());
    }

    /** Plays the woven OkHttp internals: each hook runs around its original, in OkHttp's order. */
    private static Interceptor wovenInternals(final boolean streamApi) {
        // Each PlaceHolder.weave registers the original call that the next hook runs around. The
        // sequence is DNS lookup, getting the connection, findConnection, connectSocket, TLS,
        // writing the request headers, finishing the request and reading the response headers.
        // Null arguments are enough because each registered original is a lambda.
        return chain -> {
            // This outer weave is registered first, and ConnectionInterceptorHook.intercept at the
            // end runs it as its original. Every inner hook therefore runs inside intercept,
            // before chain.proceed sends the real request.
            PlaceHolder.weave(() -> {
                new OkClientHook.DelegateDns(Dns.SYSTEM).lookup(chain.request().url().host());
                PlaceHolder.weave(chain::connection);
                StreamAllocationHook.findConnection(null, 0, 0, 0, false);
                PlaceHolder.weave(() -> null);
                RealConnectionHook.connectSocket(null, 0, 0);
                PlaceHolder.weave(() -> null);
                // streamApi chooses the HttpStream hooks and connectTlsNoTime. Otherwise the
                // HttpCodec hooks and connectTls are used.
                if (streamApi) {
                    RealConnectionHook.connectTlsNoTime(null, null);
                    PlaceHolder.weave(() -> null);
                    HttpStreamHook.writeRequestHeaders(null, chain.request());
                    PlaceHolder.weave(() -> null);
                    HttpStreamHook.finishRequest(null);
                    PlaceHolder.weave(() -> null);
                    HttpStreamHook.readResponseHeaders(null);
                } else {
                    RealConnectionHook.connectTls(null, 0, 0, null);
                    PlaceHolder.weave(() -> null);
                    HttpCodecHook.writeRequestHeaders(null, chain.request());
                    PlaceHolder.weave(() -> null);
                    HttpCodecHook.finishRequest(null);
                    PlaceHolder.weave(() -> null);
                    HttpCodecHook.readResponseHeadersV360(null, false);
                }
                return chain.proceed(chain.request());
            });
            return ConnectionInterceptorHook.intercept(null, chain);
        };
    }

    @Test
    public void lancetHooksTimingKeysReachTheRecord() throws Exception {
        // Runs once with each hook set. The table is cleared on each pass, so onlyRecord sees only
        // that pass's call.
        for (boolean streamApi : new boolean[] { false, true }) {
            Apm.table().clear();
            server.enqueue(new MockResponse());
            call(new OkHttpClient.Builder().addNetworkInterceptor(wovenInternals(streamApi)).build(),
                    new Request.Builder().url(server.url("/t")).build());
            HttpRequest r = Apm.onlyRecord();
            long[] phases = { r.getBeginTime(), r.getDnsStart(), r.getDnsEnd(), r.getTcpStart(), r.getTcpEnd(),
                    r.getSslStart(), r.getSslEnd(), r.getReqStart(), r.getReqEnd(), r.getRespStart(), r.getRespEnd() };
            // Every phase must be positive and no earlier than the one before it, from beginTime
            // through respEnd, for example dnsEnd >= dnsStart and tcpStart >= dnsEnd.
            for (int i = 0; i < phases.length; i++) {
                assertTrue("phase " + i, phases[i] > 0 && (i == 0 || phases[i] >= phases[i - 1]));
            }
        }
    }
}
