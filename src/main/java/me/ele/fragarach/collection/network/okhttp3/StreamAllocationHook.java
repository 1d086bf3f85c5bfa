/*
 * Lancet hook on StreamAllocation.findConnection that, once the original returns a connection,
 * stores the remote IP of its route in ThreadLocalHolder's map under "ip".
 */
package me.ele.fragarach.collection.network.okhttp3;

import java.io.IOException;
import java.net.InetAddress;

import me.ele.fragarach.util.ThreadLocalHolder;
import me.ele.lancet.base.PlaceHolder;
import me.ele.lancet.base.annotations.Execute;
import me.ele.lancet.base.annotations.TargetClass;
import me.ele.lancet.base.annotations.TargetMethod;

import okhttp3.Route;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;

@TargetClass("okhttp3.internal.connection.StreamAllocation")
public class StreamAllocationHook {

    @Execute
    @TargetMethod("findConnection")
    public static RealConnection findConnection(StreamAllocation streamAllocation, int connectTimeout, int readTimeout,
                                                int writeTimeout, boolean connectionRetryEnabled) throws IOException {
        // If finding a connection throws, the exception propagates and no ip is stored.
        RealConnection realConnection = (RealConnection) PlaceHolder.callThrowOne();

        Route route = realConnection.route();
        // Each step can lack a value, since getAddress returns null for an unresolved socket
        // address; in any of these cases ip is simply not set.
        if (route != null && route.socketAddress() != null) {
            InetAddress address = route.socketAddress().getAddress();
            if (address != null) {
                ThreadLocalHolder.put("ip", address.getHostAddress());
            }
        }

        return realConnection;
    }
}
