package endpoint;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import me.ele.fragarach.transport.protobuf.ApmDataOuterClass.ApmData;
import me.ele.fragarach.transport.protobuf.HttpRequestOuterClass.HttpRequest;
import me.ele.fragarach.transport.protocol.ProtocolVersion;
import me.ele.fragarach.transport.protocol.UniversalProtocolStructure;

import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;
import okio.Source;

/**
 * Stand-in for the collection endpoint that ApmEnv.CURRENT_ENV points uploads at: an HTTP server
 * on 127.0.0.1 that takes each upload POST, un-gzips it, reads its frames, prints one line per
 * record and answers 200 (400 when the body cannot be read).
 */
public final class CollectionEndpoint {

    private final HttpServer server;
    private final PrintStream out;
    private int records;

    public CollectionEndpoint(PrintStream out) throws IOException {
        this.out = out;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/mobile_metrics";
    }

    public synchronized int records() {
        return records;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Source body = Okio.source(exchange.getRequestBody());
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            body = new GzipSource(body);
        }
        try (BufferedSource source = Okio.buffer(body)) {
            while (!source.exhausted()) {
                print(ApmData.parseFrom(UniversalProtocolStructure.read(ProtocolVersion.V_1_0, source).getPb()));
            }
        } catch (IOException | RuntimeException e) {
            out.println("endpoint: unreadable upload: " + e);
            status = 400;
        }
        exchange.sendResponseHeaders(status, -1);
        exchange.close();
    }

    private synchronized void print(ApmData data) {
        HttpRequest req = data.getHttpReq();
        String result = req.hasNetErr()
                ? "error " + req.getNetErr().getErrDomain() + ": " + req.getNetErr().getErrDesc()
                : String.valueOf(req.getComplete().getStatus());
        out.println("endpoint: " + req.getMethod() + " " + result + " " + req.getHost() + req.getUrl()
                + " port " + req.getPort() + " sent " + req.getReqLen() + " received " + req.getComplete().getRespLen()
                + " (app " + data.getApp().getAppId() + ", device " + data.getInfra().getModel() + ")");
        records++;
    }
}
