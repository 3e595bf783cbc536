/*
 * Kotlin no-argument function that returns the JVM's default SSLSocketFactory from
 * SSLSocketFactory.getDefault on each invoke, typed as Object.
 */
package app.network;

import com.evtaza.jac.driver.network.NetworkClient;

import kotlin.jvm.functions.Function0;

import javax.net.ssl.SSLSocketFactory;

public final class SslSocketFactoryProvider implements Function0 {
    public SslSocketFactoryProvider() {}

    @Override
    public final Object invoke() {
        return SSLSocketFactory.getDefault();
    }

    /**
     * The int argument is ignored.
     */
    public SslSocketFactoryProvider(int i) {}
}
