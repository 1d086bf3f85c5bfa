package me.ele.fragarach.transport.processor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

/**
 * Gzips the request body and marks it with Content-Encoding, as UrlConnectionDataProcessor does on
 * its path. A request without a body, or already encoded, passes unchanged.
 */
class GzipRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        final Request request = chain.request();
        if (request.body() == null || request.header("Content-Encoding") != null) {
            return chain.proceed(request);
        }
        RequestBody gzipped = new RequestBody() {
            @Override
            public MediaType contentType() {
                return request.body().contentType();
            }

            @Override
            public long contentLength() {
                // not known until the body has been compressed
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                request.body().writeTo(gzipSink);
                gzipSink.close();
            }
        };
        return chain.proceed(request.newBuilder()
                .header("Content-Encoding", "gzip")
                .method(request.method(), gzipped)
                .build());
    }
}
