/*
 * Tests the upload of stored records to the endpoint URL set in ApmEnv. Records come either from
 * NetworkCollector.collect or from rows inserted directly into the NETWORK table. The tests check
 * that a body is sent as gzip-compressed protobuf frames, that rows stay after a failed upload and
 * go after a 2xx, that one row alone is not sent, that only the rows sent are deleted, and that
 * the table is dropped past 50000 rows. They also check that UrlConnectionDataProcessor sends the
 * same form and that a policy applied to the transporter triggers a send.
 */
package me.ele.fragarach.transport;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Looper;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.ele.fragarach.Apm;
import me.ele.fragarach.ApmEnv;
import me.ele.fragarach.ApmType;
import me.ele.fragarach.collection.network.NetworkCollector;
import me.ele.fragarach.transport.policy.Policy;
import me.ele.fragarach.transport.processor.DataProcessor;
import me.ele.fragarach.transport.processor.UrlConnectionDataProcessor;
import me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData;
import me.ele.fragarach.transport.protocol.ProtocolVersion;
import me.ele.fragarach.transport.protocol.UniversalProtocolStructure;
import me.ele.fragarach.transport.provider.NetworkProvider;
import me.ele.fragarach.transport.provider.db.ApmDBOpenHelper;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import okio.GzipSource;
import okio.Okio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {

    private final MockWebServer server = new MockWebServer();
    private Context app;

    @Before
    public void setUp() throws Exception {
        app = Apm.start();
        server.start();
        // Every upload in this class goes to the mock server's /collect path.
        ApmEnv.CURRENT_ENV.setUrl(server.url("/collect").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void report(String path) {
        NetworkCollector.collect("http://shop.test" + path, "GET", 80, 1, 2, 3, 4, 5, 200, null, 10, 20);
    }

    /**
     * Bypasses the collector to insert one-byte rows directly, all in one transaction.
     */
    private void store(int rows) {
        SQLiteDatabase db = ApmDBOpenHelper.getInstance(app).getWritableDatabase();
        SQLiteStatement insert = db.compileStatement("insert into NETWORK (log) values (?)");
        db.beginTransaction();
        for (int i = 0; i < rows; i++) {
            insert.bindBlob(1, new byte[] { 1 });
            insert.executeInsert();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
    }

    private RecordedRequest upload() throws InterruptedException {
        // Moves the main looper 30 seconds ahead so the upload policy fires, then waits up to 5
        // seconds. takeRequest returns null if nothing arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        return server.takeRequest(5, TimeUnit.SECONDS);
    }

    @Test
    public void storedRowsAreUploadedToTheEndpointAndClearedAfter2xx() throws Exception {
        // The first upload is answered with 500 and the second with 200.
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("ok"));
        report("/a");
        report("/b");
        assertEquals(2, Apm.awaitRows(2));
        List<ApmData> stored = Apm.records();

        RecordedRequest failed = upload();
        assertEquals("/collect", failed.getPath());
        assertEquals("gzip", failed.getHeader("Content-Encoding"));
        assertEquals("application/x-protobuf", failed.getHeader("Content-Type"));
        // The gunzipped body decodes to the same two records that are stored, in the same order.
        assertEquals(stored, Apm.gzippedFrames(failed.getBody()));
        Apm.awaitLog("send failed");
        // After the 500 both rows remain and "send failed" is logged. After the 200 the table is
        // empty.
        assertEquals(2, Apm.table().count());

        RecordedRequest sent = upload();
        assertEquals(stored, Apm.gzippedFrames(sent.getBody()));
        assertEquals(0, Apm.awaitRows(0));
    }

    @Test
    public void nothingIsSentWithOneRowOrFewer() throws Exception {
        report("/only");
        assertEquals(1, Apm.awaitRows(1));
        NetworkProvider provider = new NetworkProvider(app, DataProcessor.createInstance());
        // processLogs returns true even though a single row leads to no request.
        assertEquals(true, provider.processLogs());
        assertEquals(0, server.getRequestCount());
        assertEquals(1, Apm.table().count());
    }

    @Test
    public void onlyTheRowsSentAreDeleted() throws Exception {
        store(1002);
        // Inserts a row while the upload is in flight, so a row that arrives during sending must
        // survive the delete.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Apm.table().insert(new byte[] { 2 });
                return new MockResponse();
            }
        });
        assertEquals(true, new NetworkProvider(app, DataProcessor.createInstance()).processLogs());
        // The decompressed body is 1000 bytes, so one upload carried 1000 of the one-byte rows.
        // 1002 stored, minus 1000 sent, plus 1 inserted during the request, leaves 3.
        assertEquals(1000, Okio.buffer(new GzipSource(server.takeRequest().getBody())).readByteArray().length);
        assertEquals(3, Apm.table().count());
    }

    @Test
    public void riskSnifferDropsAllRowsPast50000() throws Exception {
        // With 50001 rows already stored, one more report leads to every row being removed.
        store(50001);
        report("/one-more");
        assertEquals(0, Apm.awaitRows(0));
    }

    @Test
    public void urlConnectionProcessorSendsTheSameForm() throws Exception {
        server.enqueue(new MockResponse());
        // One ApmData wrapped as a V_1_0 protocol structure is enough to show the same headers and
        // gzip framing as the default processor.
        ApmData data = ApmData.newBuilder().setVersion("1.0").setClientIp("10.0.0.1").build();
        boolean delivered = new UrlConnectionDataProcessor().newRequest()
                .append(new UniversalProtocolStructure.Builder().version(ProtocolVersion.V_1_0)
                        .protobuf(data.toByteArray()).build())
                .execute();
        assertEquals(true, delivered);
        RecordedRequest request = server.takeRequest();
        assertEquals("gzip", request.getHeader("Content-Encoding"));
        assertEquals("application/x-protobuf", request.getHeader("Content-Type"));
        assertEquals(java.util.Collections.singletonList(data), Apm.gzippedFrames(request.getBody()));
    }

    @Test
    public void policyAppliedToTransporterDecidesWhenToSend() throws Exception {
        server.enqueue(new MockResponse());
        ITransporter transporter = new TransporterFactory(app).getTransport(ApmType.NETWORK);
        report("/x");
        report("/y");
        assertEquals(2, Apm.awaitRows(2));
        // The two rows are already stored when Policy.once is applied, and the single request it
        // triggers carries both.
        transporter.applyPolicy(Policy.once());
        assertEquals(2, Apm.gzippedFrames(server.takeRequest(5, TimeUnit.SECONDS).getBody()).size());
    }
}
