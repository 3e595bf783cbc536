package app.network;

import com.evtaza.jac.driver.network.NetworkClient;

import kotlin.jvm.functions.Function0;

public final class SslSocketFactoryProvider implements Function0 {
    public SslSocketFactoryProvider() {}

    @Override
    public final Object invoke() {
        return NetworkClient.createInsecureSslSocketFactory();
    }

    public SslSocketFactoryProvider(int i) {}
}
