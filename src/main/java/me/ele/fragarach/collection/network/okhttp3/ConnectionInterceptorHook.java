/*
 * Lancet hook that wraps the body of OkHttp's ConnectInterceptor.intercept: it clears
 * ThreadLocalHolder's map and sets beginTime, then runs the original body.
 */
package me.ele.fragarach.collection.network.okhttp3;

import java.io.IOException;

import me.ele.fragarach.util.ThreadLocalHolder;
import me.ele.lancet.base.PlaceHolder;
import me.ele.lancet.base.annotations.Execute;
import me.ele.lancet.base.annotations.TargetClass;
import me.ele.lancet.base.annotations.TargetMethod;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.connection.ConnectInterceptor;

@TargetClass("okhttp3.internal.connection.ConnectInterceptor")
public class ConnectionInterceptorHook {

    @Execute
    @TargetMethod("intercept")
    public static Response intercept(ConnectInterceptor interceptor, Interceptor.Chain chain) throws IOException {
        // The connect step runs after the application interceptors, so this replaces
        // PreProcessInterceptor's beginTime and drops anything stored earlier in the call on this
        // thread.
        ThreadLocalHolder.clear();
        ThreadLocalHolder.put("beginTime", System.currentTimeMillis());
        return (Response) PlaceHolder.call();
    }
}
