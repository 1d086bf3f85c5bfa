/*
 * Lancet hooks on HttpCodec implementations that store timestamps around writing the request and
 * reading the response headers in ThreadLocalHolder's map, using the same keys as HttpStreamHook.
 */
package me.ele.fragarach.collection.network.okhttp3;

import java.io.IOException;

import me.ele.fragarach.util.ThreadLocalHolder;
import me.ele.lancet.base.PlaceHolder;
import me.ele.lancet.base.annotations.Execute;
import me.ele.lancet.base.annotations.TargetClass;
import me.ele.lancet.base.annotations.TargetMethod;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.HttpCodec;

@TargetClass(interfaces = "okhttp3.internal.http.HttpCodec")
public class HttpCodecHook {
    @Execute
    @TargetMethod("writeRequestHeaders")
    public static void writeRequestHeaders(HttpCodec codec, Request request) throws IOException {
        // reqSTime is taken before the original runs and reqETime after finishRequest returns, so
        // the pair spans from starting the header write to the end of finishRequest.
        ThreadLocalHolder.put("reqSTime", System.currentTimeMillis());
        PlaceHolder.callVoid();
    }

    @Execute
    @TargetMethod("finishRequest")
    public static void finishRequest(HttpCodec codec) throws IOException {
        PlaceHolder.callVoid();
        ThreadLocalHolder.put("reqETime", System.currentTimeMillis());
    }

    @Execute
    @TargetMethod("readResponseHeaders")
    public static Response.Builder readResponseHeadersV360(HttpCodec httpCodec, boolean expectContinue) throws IOException {
        // The end stamp is written only if the original returns; if it throws, respSTime stays
        // without a matching respETime. The builder is returned unchanged.
        ThreadLocalHolder.put("respSTime", System.currentTimeMillis());
        Response.Builder r = (Response.Builder) PlaceHolder.callThrowOne();
        ThreadLocalHolder.put("respETime", System.currentTimeMillis());

        return r;
    }

    @Execute
    @TargetMethod("readResponseHeaders")
    public static Response.Builder readResponseHeadersV350(HttpCodec httpCodec) throws IOException {
        ThreadLocalHolder.put("respSTime", System.currentTimeMillis());
        Response.Builder r = (Response.Builder) PlaceHolder.callThrowOne();
        ThreadLocalHolder.put("respETime", System.currentTimeMillis());

        return r;
    }

}
