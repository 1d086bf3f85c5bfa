/*
 * Application interceptor that stamps each call with a request ID, starts a fresh
 * ThreadLocalHolder map with beginTime, and reports IOExceptions that ApmNetInterceptor has not
 * already reported.
 */
package me.ele.fragarach.collection.network.interceptors;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.UUID;

import me.ele.fragarach.collection.network.NetworkCollector;
import me.ele.fragarach.util.ThreadLocalHolder;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class PreProcessInterceptor implements Interceptor {

    public static final String HEADER_REQUEST_ID = "X-Eleme-RequestID";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Keeps a caller-supplied ID; otherwise builds one from a random UUID, a '|', and the
        // current epoch milliseconds.
        if (request.header(HEADER_REQUEST_ID) == null) {
            request = request.newBuilder().header(HEADER_REQUEST_ID, UUID.randomUUID().toString() + '|' + System.currentTimeMillis()).build();
        }
        // Drops values left in ThreadLocalHolder's map by an earlier call on this thread.
        ThreadLocalHolder.clear();

        ThreadLocalHolder.put("beginTime", System.currentTimeMillis());
        try {
            return chain.proceed(request);
        } catch (IOException e) {
            // isProcessed runs first and consumes ApmNetInterceptor's marker; when the marker was
            // set, judgeException is skipped and nothing is reported here.
            if (!isProcessed() && judgeException(e)) {
                NetworkCollector.collect(request, null, e);
            }
            throw e;
        }
    }

    /**
     * An UnknownHostException is reported only while the active network is connected, so lookup
     * failures while offline are ignored; with no context it falls through to the message check.
     * Any other error is reported unless its message is exactly "Canceled"; a null message is
     * reported.
     */
    private boolean judgeException(IOException e) {
        if (e instanceof UnknownHostException) {
            Context context = NetworkCollector.getInstance().getContext();
            if (context != null) {
                ConnectivityManager manager = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
                NetworkInfo info = manager.getActiveNetworkInfo();
                return info != null && info.isConnected();
            }
        }

        return !"Canceled".equals(e.getMessage());
    }

    private static boolean isProcessed() {
        Map<String, Object> map = ThreadLocalHolder.get();
        if (map.containsKey(ApmNetInterceptor.KEY_PROCESS)) {
            map.remove(ApmNetInterceptor.KEY_PROCESS);
            return true;
        }

        return false;
    }

}
