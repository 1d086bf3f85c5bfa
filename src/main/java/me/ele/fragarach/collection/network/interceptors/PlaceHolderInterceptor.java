/*
 * Interceptor that passes each request on unchanged and returns the next interceptor's response,
 * adding nothing of its own.
 */
package me.ele.fragarach.collection.network.interceptors;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class PlaceHolderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
