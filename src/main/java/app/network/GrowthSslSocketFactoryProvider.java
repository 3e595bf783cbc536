/*
 * Kotlin no-argument function that returns the JVM's default SSLSocketFactory from
 * SSLSocketFactory.getDefault on each invoke, typed as Object.
 */
package app.network;

import com.evtaza.jac.driver.network.GrowthNetworkClient;

import javax.net.ssl.SSLSocketFactory;

import kotlin.jvm.functions.Function0;

public final class GrowthSslSocketFactoryProvider implements Function0 {
    public GrowthSslSocketFactoryProvider() {}

    @Override
    public final Object invoke() {
        return SSLSocketFactory.getDefault();
    }

    /**
     * The int argument is ignored.
     */
    public GrowthSslSocketFactoryProvider(int i) {}
}
