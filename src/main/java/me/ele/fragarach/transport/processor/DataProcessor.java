/*
 * Picks an HTTP uploader at run time. It uses OkHttp when its classes load, and otherwise falls
 * back to HttpURLConnection after setting a process-wide default TLS socket factory. Each subclass
 * implements sendToServer.
 */
package me.ele.fragarach.transport.processor;

import javax.net.ssl.HttpsURLConnection;

import me.ele.fragarach.util.Logs;

import okhttp3.OkHttpClient;

public abstract class DataProcessor {


    public static DataProcessor createInstance() {
        try {
            // Loading OkHttp classes here or in the constructor throws NoClassDefFoundError when
            // OkHttp is absent, which selects the fallback.
            Logs.debug("OkHttp3: exists, client name: " + OkHttpClient.class.getName());
            return new OkHttpDataProcessor();
        } catch (NoClassDefFoundError ignored) {
            HttpsURLConnection.setDefaultSSLSocketFactory(SSLFactory.getSSLSocketFactory());
            return new UrlConnectionDataProcessor();
        }
    }

    protected abstract boolean sendToServer(UniversalProtocolRequestBody requestBody);

    public UniversalProtocolRequest newRequest() {
        return new UniversalProtocolRequest(this);
    }

}
