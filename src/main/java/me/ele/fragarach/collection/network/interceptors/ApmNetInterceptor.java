/*
 * Network interceptor that hands each outcome to NetworkCollector: on success the response with
 * the request it actually carried, on IOException the request and the error, which is then
 * rethrown.
 */
package me.ele.fragarach.collection.network.interceptors;

import java.io.IOException;

import me.ele.fragarach.collection.network.NetworkCollector;
import me.ele.fragarach.util.ThreadLocalHolder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ApmNetInterceptor implements Interceptor {

    public static String KEY_PROCESS = "process";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;
        try {
            response = chain.proceed(chain.request());
            NetworkCollector.collect(response.request(), response, null);

            return response;

        } catch (IOException e) {
            NetworkCollector.collect(request, null, e);
            // Marks the failure as already reported so PreProcessInterceptor skips it; only the
            // key's presence is checked, not its value.
            ThreadLocalHolder.put(KEY_PROCESS, Object.class);
            throw e;
        }
    }
}
