/*
 * Builds a new TLS socket factory on each call, using the platform's default key managers, trust
 * managers and random source. A missing TLS provider is treated as impossible and raised as an
 * AssertionError.
 */
package me.ele.fragarach.transport.processor;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

public class SSLFactory {
    public static synchronized SSLSocketFactory getSSLSocketFactory() {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // default trust managers: server certificates are checked against the system store
            sslContext.init(null, null, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            throw new AssertionError();
        }
    }
}
