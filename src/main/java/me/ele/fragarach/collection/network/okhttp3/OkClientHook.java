/*
 * Lancet call-site hooks on OkHttpClient getters: dns() results are wrapped in DelegateDns, and
 * the interceptor lists RealCall reads gain PreProcessInterceptor and ApmNetInterceptor. The
 * returned lists are fresh copies, so the client's own configuration stays as built.
 */
package me.ele.fragarach.collection.network.okhttp3;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import me.ele.fragarach.collection.network.interceptors.ApmNetInterceptor;
import me.ele.fragarach.collection.network.interceptors.PreProcessInterceptor;
import me.ele.fragarach.util.ThreadLocalHolder;
import me.ele.lancet.base.PlaceHolder;
import me.ele.lancet.base.annotations.Call;
import me.ele.lancet.base.annotations.NameRegex;
import me.ele.lancet.base.annotations.TargetClass;
import me.ele.lancet.base.annotations.TargetMethod;

import okhttp3.Dns;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@TargetClass("okhttp3.OkHttpClient")
public class OkClientHook {

    @Call
    @NameRegex("okhttp3.*")
    @TargetMethod("dns")
    public static Dns dns(OkHttpClient client) {
        return new DelegateDns((Dns) PlaceHolder.call());
    }

    @Call
    @NameRegex("okhttp3/RealCall")
    @TargetMethod("interceptors")
    public static List<Interceptor> interceptors(OkHttpClient client) {
        List<Interceptor> interceptors = (List<Interceptor>) PlaceHolder.call();
        // PreProcessInterceptor is appended after the app's own application interceptors.
        List<Interceptor> newList = new ArrayList<>(interceptors);
        newList.add(new PreProcessInterceptor());
        return newList;
    }

    @Call
    @NameRegex("okhttp3/RealCall")
    @TargetMethod("networkInterceptors")
    public static List<Interceptor> networkInterceptors(OkHttpClient client) {
        List<Interceptor> interceptors = (List<Interceptor>) PlaceHolder.call();
        List<Interceptor> newList = new ArrayList<>(interceptors);
        // Appended last, ApmNetInterceptor sits nearest the server exchange and sees the request
        // as finally sent.
        newList.add(new ApmNetInterceptor());
        return newList;
    }

    public static class DelegateDns implements Dns {

        private final Dns dns;

        public DelegateDns(Dns dns) {
            this.dns = dns;
        }

        @Override
        public List<InetAddress> lookup(String hostname) throws UnknownHostException {
            try {
                // dnsETime sits in finally so a failed lookup is timed too; hostname and result
                // pass through unchanged.
                ThreadLocalHolder.put("dnsSTime", System.currentTimeMillis());
                return dns.lookup(hostname);
            } finally {
                ThreadLocalHolder.put("dnsETime", System.currentTimeMillis());
            }
        }
    }
}
