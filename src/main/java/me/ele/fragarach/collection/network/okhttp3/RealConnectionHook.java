/*
 * Lancet hooks on RealConnection that bracket the socket connect with tcpSTime/tcpETime and the
 * TLS handshake with sslSTime/sslETime in ThreadLocalHolder's map.
 */
package me.ele.fragarach.collection.network.okhttp3;

import java.io.IOException;

import me.ele.fragarach.util.ThreadLocalHolder;
import me.ele.lancet.base.PlaceHolder;
import me.ele.lancet.base.annotations.Execute;
import me.ele.lancet.base.annotations.TargetClass;
import me.ele.lancet.base.annotations.TargetMethod;

import okhttp3.internal.connection.ConnectionSpecSelector;
import okhttp3.internal.connection.RealConnection;

@TargetClass("okhttp3.internal.connection.RealConnection")
public class RealConnectionHook {

    @Execute
    @TargetMethod("connectSocket")
    public static void connectSocket(RealConnection realConnection, int connectionTimeout, int readTimeout) throws IOException {
        // The end stamp is written only if the original returns, so a failed connect leaves a
        // start time without an end.
        ThreadLocalHolder.put("tcpSTime", System.currentTimeMillis());
        PlaceHolder.callVoid();
        ThreadLocalHolder.put("tcpETime", System.currentTimeMillis());
    }

    @Execute
    @TargetMethod("connectTls")
    public static void connectTls(RealConnection realConnection, int readTimeout, int writeTimeout, ConnectionSpecSelector connectionSpecSelector) throws IOException {
        // Both connectTls signatures are hooked and write the same keys, so TLS timing is captured
        // on either variant of the method.
        ThreadLocalHolder.put("sslSTime", System.currentTimeMillis());
        PlaceHolder.callVoid();
        ThreadLocalHolder.put("sslETime", System.currentTimeMillis());
    }

    @Execute
    @TargetMethod("connectTls")
    public static void connectTlsNoTime(RealConnection realConnection, ConnectionSpecSelector connectionSpecSelector) {
        // This variant declares no IOException, matching the shorter connectTls signature without
        // timeout parameters.
        ThreadLocalHolder.put("sslSTime", System.currentTimeMillis());
        PlaceHolder.callVoid();
        ThreadLocalHolder.put("sslETime", System.currentTimeMillis());
    }

}
