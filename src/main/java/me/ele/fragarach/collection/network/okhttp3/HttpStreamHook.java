/*
 * Applies the same timing hooks as HttpCodecHook to implementations of the HttpStream interface
 * and writes the same keys, so the map is filled whichever of the two interfaces OkHttp provides.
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

@TargetClass(interfaces = "okhttp3.internal.http.HttpStream")
public class HttpStreamHook {

    @Execute
    @TargetMethod("writeRequestHeaders")
    public static void writeRequestHeaders(Object stream, Request request) throws IOException {
        ThreadLocalHolder.put("reqSTime", System.currentTimeMillis());
        PlaceHolder.callVoid();
    }

    @Execute
    @TargetMethod("finishRequest")
    public static void finishRequest(Object stream) throws IOException {
        PlaceHolder.callVoid();
        ThreadLocalHolder.put("reqETime", System.currentTimeMillis());
    }

    @Execute
    @TargetMethod("readResponseHeaders")
    public static Response.Builder readResponseHeaders(Object stream) throws IOException {
        ThreadLocalHolder.put("respSTime", System.currentTimeMillis());
        // respETime is not written when reading the headers throws.
        Response.Builder r = (Response.Builder) PlaceHolder.callThrowOne();
        ThreadLocalHolder.put("respETime", System.currentTimeMillis());
        return r;
    }

}
