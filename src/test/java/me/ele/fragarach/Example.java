/*
 * Runs the library end to end as an app would. It points uploads at a local CollectionEndpoint,
 * sends library logs to Apm.LOG and stdout, and sets Fragarach up with the Robolectric
 * application. It then makes six exchanges: three answered OkHttp calls, one OkHttp call to a
 * closed port, one HttpURLConnection read through UrlConnectionHook, and one manual
 * NetworkCollector report. Once all six rows are stored, it advances the main looper so the upload
 * runs, waits for the table to empty and for "send success" to be logged, and checks that the
 * endpoint received six records.
 */
package me.ele.fragarach;

import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;

import endpoint.CollectionEndpoint;
import me.ele.fragarach.collection.network.NetworkCollector;
import me.ele.fragarach.collection.network.urlconnection.UrlConnectionHook;
import me.ele.fragarach.util.Logs;
import me.ele.lancet.base.PlaceHolder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the app and Lancet's weaver: sets the library up, makes six exchanges and lets the upload
 * policy send them to the endpoint stand-in. Run it with mvn -B test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        CollectionEndpoint endpoint = new CollectionEndpoint(System.out);
        // The upload URL and the log handler are set before setUp, so every record and log line
        // produced afterwards goes to this endpoint and into Apm.LOG.
        ApmEnv.CURRENT_ENV.setUrl(endpoint.url());
        Logs.LOG_HANDLER = (tag, message, t) -> {
            // Apm.LOG is what awaitLog and the final assertion read.
            Apm.LOG.add(message);
            System.out.println("log " + tag + ": " + message + (t == null ? "" : " " + t));
        };

        Fragarach.setUp(RuntimeEnvironment.getApplication());

        // MockWebServer answers queued responses first in, first out, so these four go in order to
        // /hello, /orders, /missing and /legacy. The refused call never reaches this server and
        // consumes none of them.
        MockWebServer target = new MockWebServer();
        target.enqueue(new MockResponse().setBody("hello"));
        target.enqueue(new MockResponse().setBody("{\"id\":1}"));
        target.enqueue(new MockResponse().setResponseCode(404));
        target.enqueue(new MockResponse().setBody("from HttpURLConnection"));
        target.start();

        OkHttpClient client = Apm.wovenClient(new OkHttpClient());
        call(client, new Request.Builder().url(target.url("/hello?lang=en")).build());
        call(client, new Request.Builder().url(target.url("/orders"))
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"item\":42}")).build());
        call(client, new Request.Builder().url(target.url("/missing")).build());
        int closedPort;
        // Port 0 lets the system pick a free port, and try-with-resources closes the socket again,
        // so the connect to that port below is expected to be refused and stored with a network
        // error.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        call(client, new Request.Builder().url("http://127.0.0.1:" + closedPort + "/refused").build());

        final URL url = target.url("/legacy").url();
        // Registers url::openConnection as the original call. UrlConnectionHook.openConnection
        // then runs around it, as in woven app code.
        PlaceHolder.weave(url::openConnection);
        HttpURLConnection connection = (HttpURLConnection) UrlConnectionHook.openConnection(url);
        try (InputStream in = connection.getInputStream()) {
            // Reading to -1 consumes the whole body, so the exchange finishes and is stored.
            while (in.read() != -1) {
            }
        }

        // The current time is the first of five timestamps and the other four are zero. After them
        // come status 200, no error, 120 request bytes and 5300 response bytes.
        NetworkCollector.collect("https://cdn.example.test/img/logo.png", "GET", 443,
                System.currentTimeMillis(), 0, 0, 0, 0, 200, null, 120, 5300);

        // Waiting for all six rows before time is advanced means the upload sees every record.
        Apm.awaitRows(6);
        // Moves the main looper's clock 30 seconds ahead, running any delayed task due by then,
        // including the upload policy's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // The endpoint is stopped only once it has answered: the table emptied, send success logged.
        assertEquals(0, Apm.awaitRows(0));
        Apm.awaitLog("send success");
        target.shutdown();
        endpoint.stop();
        // The endpoint's count covers every exchange made above, including the refused one.
        assertEquals(6, endpoint.records());
        assertTrue(Apm.LOG.contains("send success"));
    }

    /**
     * Exceptions such as the refused connection are printed instead of thrown, so the run
     * continues. try-with-resources closes each response.
     */
    private static void call(OkHttpClient client, Request request) {
        try (Response response = client.newCall(request).execute()) {
            System.out.println("app: " + request.method() + " " + request.url() + " -> " + response.code());
        } catch (Exception e) {
            System.out.println("app: " + request.method() + " " + request.url() + " -> " + e);
        }
    }
}
