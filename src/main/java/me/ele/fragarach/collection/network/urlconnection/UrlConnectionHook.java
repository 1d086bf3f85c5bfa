/*
 * Intercepts URL.openConnection calls and wraps HTTP and HTTPS connections in instrumenting
 * extensions; any other connection type is returned unchanged.
 */
package me.ele.fragarach.collection.network.urlconnection;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

import me.ele.lancet.base.PlaceHolder;
import me.ele.lancet.base.annotations.Call;
import me.ele.lancet.base.annotations.NameRegex;
import me.ele.lancet.base.annotations.TargetClass;
import me.ele.lancet.base.annotations.TargetMethod;

@TargetClass("java.net.URL")
public class UrlConnectionHook {

    /**
     * The negative lookahead applies the hook only to callers outside me/ele/fragarach/collection.
     */
    @Call
    @NameRegex("(?!me/ele/fragarach/collection).*")
    @TargetMethod("openConnection")
    public static URLConnection openConnection(URL _this) throws IOException {
        // PlaceHolder.call() performs the original openConnection on the receiver.
        URLConnection urlConnection = (URLConnection) PlaceHolder.call();

        // HTTPS is tested first because HttpsURLConnection is a subclass of HttpURLConnection and
        // would otherwise match the plain branch.
        if (urlConnection instanceof HttpsURLConnection) {
            return new HttpsURLConnectionExtension((HttpsURLConnection) urlConnection);
        }

        if (urlConnection instanceof java.net.HttpURLConnection) {
            return new HttpURLConnectionExtension((HttpURLConnection) urlConnection);
        }

        return urlConnection;
    }

}
