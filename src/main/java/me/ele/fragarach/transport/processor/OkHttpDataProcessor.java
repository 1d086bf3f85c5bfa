/*
 * Uploads a request body as one HTTP/1.1 POST to the current environment's URL through an OkHttp
 * client with 15-second timeouts, TLS from SSLFactory and two interceptors. The body is pulled
 * from UniversalProtocolRequestBody only when OkHttp writes the request. The result is true for a
 * 2xx status, and false for other statuses or any IOException.
 */
package me.ele.fragarach.transport.processor;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import me.ele.fragarach.ApmEnv;
import me.ele.fragarach.util.Logs;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.BufferedSink;

public class OkHttpDataProcessor extends DataProcessor {

    public final static String TAG = "OkHttpDataProcessor";

    /**
     * One client per processor, reused by every sendToServer call. Application interceptors run in
     * the order added, so the SecurityException guard only wraps what happens after
     * GzipRequestInterceptor passes the request on.
     */
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .protocols(Collections.singletonList(Protocol.HTTP_1_1))
            .sslSocketFactory(SSLFactory.getSSLSocketFactory())
            .addInterceptor(new GzipRequestInterceptor())
            .addInterceptor(new Interceptor() {
                // SecurityException is unchecked and would escape the IOException catch in
                // sendToServer. A 400 with a message and an empty body turns it into a plain false
                // result.
                @Override
                public Response intercept(Chain chain) throws IOException {
                    try {
                        return chain.proceed(chain.request());
                    } catch (SecurityException ignored) {
                        return new Response.Builder()
                                .request(chain.request())
                                .protocol(Protocol.HTTP_1_1)
                                .code(400)
                                .message("SecurityException")
                                .body(ResponseBody.create(null, new byte[0]))
                                .build();
                    }
                }
            })
            .build();

    @Override
    protected boolean sendToServer(final UniversalProtocolRequestBody requestBody) {
        Request request = new Request.Builder()
                .header("User-Agent", "Android")
                .url(ApmEnv.CURRENT_ENV.url())
                .post(new RequestBody() {
                    @Override
                    public MediaType contentType() {
                        // MediaType.parse gives null for an unparseable string, which would drop
                        // the content type; here the value is always application/x-protobuf.
                        return MediaType.parse(requestBody.contentType());
                    }

                    @Override
                    public void writeTo(BufferedSink sink) throws IOException {
                        // Runs inside execute when OkHttp writes the request, so the collected
                        // items are consumed only at that point.
                        requestBody.writeTo(sink);
                    }
                })
                .build();

        try {
            // Blocks the calling thread until headers arrive or a 15-second timeout fires.
            Response response = client.newCall(request).execute();
            // a response without a body is judged by its status alone
            if (response.body() == null) {
                return response.isSuccessful();
            }
            long length = response.body().contentLength();
            // string() reads and consumes the whole body. The logged length can be -1 when the
            // server sends no Content-Length, for example with chunked encoding.
            String content = response.body().string();
            response.close();
            Logs.tag(TAG).debug("Response " + length + "bytes\n[" + content + "]");
            // The status survives close; any code from 200 to 299 counts as success.
            return response.isSuccessful();
        } catch (IOException ex) {
            Logs.tag(TAG).debug("Response Error:\n", ex);
            // Connection, timeout and write failures all end here as false; nothing is rethrown.
            return false;
        }
    }

}
