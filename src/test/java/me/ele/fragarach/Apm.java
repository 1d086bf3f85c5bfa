/*
 * Test helpers that start the library afresh for each test, read back what it stored, and build
 * the hooked OkHttpClient. start resets static state and calls Fragarach.setUp. The await methods
 * poll the network table or the captured log for up to five seconds. records and gzippedFrames
 * parse protocol frames into ApmData. setNetwork sets the Robolectric active network that
 * Device.getNetworkTypeAsString reads.
 */
package me.ele.fragarach;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import me.ele.fragarach.collection.network.okhttp3.OkClientHook;
import me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData;
import me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest;
import me.ele.fragarach.transport.protocol.ProtocolVersion;
import me.ele.fragarach.transport.protocol.UniversalProtocolStructure;
import me.ele.fragarach.transport.provider.db.ApmDBManager;
import me.ele.fragarach.transport.provider.db.ApmDBOpenHelper;
import me.ele.fragarach.util.Logs;
import me.ele.lancet.base.PlaceHolder;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: a fresh Fragarach.setUp for each test, the stored rows, and an OkHttpClient built
 * the way Lancet's weaver leaves the app's.
 */
public final class Apm {

    /**
     * Every message passed to Logs.LOG_HANDLER after start. It is a copy-on-write list, so
     * awaitLog can scan it while other threads append.
     */
    public static final List<String> LOG = new CopyOnWriteArrayList<>();

    /**
     * Robolectric keeps the library's static fields from test to test while each test gets a new
     * application, so the setUp flag and the database helper are reset first.
     */
    public static Context start() throws Exception {
        reset(Fragarach.class, "hasInit", false);
        reset(ApmDBOpenHelper.class, "sApmDBOpenHelper", null);
        ((Map<?, ?>) field(ApmDBOpenHelper.class, "dataManagers").get(null)).clear();
        LOG.clear();
        // Keeps only the message, dropping the tag and throwable.
        Logs.LOG_HANDLER = (tag, message, t) -> LOG.add(message);
        Context app = RuntimeEnvironment.getApplication();
        // setUp runs last, after every reset and the log handler are in place.
        Fragarach.setUp(app);
        return app;
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        // setAccessible lets the private static fields be read and set.
        f.setAccessible(true);
        return f;
    }

    public static void reset(Class<?> type, String name, Object value) throws Exception {
        // null is the target because the fields are static.
        field(type, name).set(null, value);
    }

    public static ApmDBManager table() {
        return ApmDBOpenHelper.getInstance(RuntimeEnvironment.getApplication()).getDBManager(ApmType.NETWORK);
    }

    /** Waits, at most five seconds, until the table holds n rows; returns the rows then. */
    public static long awaitRows(long n) throws InterruptedException {
        // Polls every 50 ms up to 100 times, 5 seconds in all. It returns the count at that point
        // even if it never reached n, so the caller must assert it.
        for (int i = 0; i < 100 && table().count() != n; i++) {
            Thread.sleep(50);
        }
        return table().count();
    }

    public static void awaitLog(String message) throws InterruptedException {
        // Returns quietly on timeout, so the test has to check LOG itself.
        for (int i = 0; i < 100 && !LOG.contains(message); i++) {
            Thread.sleep(50);
        }
    }

    /** Waits for the one row a test expects and returns its request. */
    public static HttpRequest onlyRecord() throws Exception {
        // Two checks: the table count and the number of parsed frames must both be 1.
        assertEquals(1, awaitRows(1));
        List<ApmData> records = records();
        assertEquals(1, records.size());
        return records.get(0).getHttpReq();
    }

    public static List<ApmData> records() throws IOException {
        // All frames from one batch query of the network table, parsed in order.
        return frames(Okio.buffer(table().queryBatch(1000)));
    }

    public static List<ApmData> gzippedFrames(Buffer body) throws IOException {
        // For a gzipped upload body: unzips it before reading the same frames.
        return frames(Okio.buffer(new GzipSource(body)));
    }

    private static List<ApmData> frames(BufferedSource source) throws IOException {
        List<ApmData> list = new ArrayList<>();
        while (!source.exhausted()) {
            // Reads V_1_0 frames back to back until the source is used up, and each frame's
            // protobuf bytes parse as one ApmData.
            list.add(ApmData.parseFrom(UniversalProtocolStructure.read(ProtocolVersion.V_1_0, source).getPb()));
        }
        source.close();
        return list;
    }

    /** The client as RealCall sees it once OkClientHook is woven in. */
    public static OkHttpClient wovenClient(final OkHttpClient client) {
        // Starts from a copy of the client. Its interceptor lists and dns are replaced below by
        // what OkClientHook returns.
        OkHttpClient.Builder builder = client.newBuilder();
        // Each getter is passed to PlaceHolder.weave just before the matching OkClientHook call,
        // in the same order for interceptors, network interceptors and dns.
        PlaceHolder.weave(client::interceptors);
        List<Interceptor> interceptors = OkClientHook.interceptors(client);
        PlaceHolder.weave(client::networkInterceptors);
        List<Interceptor> networkInterceptors = OkClientHook.networkInterceptors(client);
        PlaceHolder.weave(client::dns);
        Dns dns = OkClientHook.dns(client);
        // Lists are cleared before adding, so the hooked lists replace the originals instead of
        // being appended to them.
        builder.interceptors().clear();
        builder.interceptors().addAll(interceptors);
        builder.networkInterceptors().clear();
        builder.networkInterceptors().addAll(networkInterceptors);
        return builder.dns(dns).build();
    }

    public static void setNetwork(int type, int subtype, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // connected picks both the detailed and the plain state, and availability is always true.
        // For example, setNetwork(ConnectivityManager.TYPE_MOBILE,
        // TelephonyManager.NETWORK_TYPE_LTE, true) makes Device.getNetworkTypeAsString return
        // "4g".
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, subtype, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }
}
