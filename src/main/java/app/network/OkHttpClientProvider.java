/*
 * Kotlin no-argument function that calls NetworkClient.createOkHttpClient each time it is invoked
 * and returns that result as Object.
 */
package app.network;

import com.evtaza.jac.driver.network.NetworkClient;

import kotlin.jvm.functions.Function0;

public final class OkHttpClientProvider implements Function0 {
    public OkHttpClientProvider() {}

    @Override
    public final Object invoke() {
        return NetworkClient.createOkHttpClient();
    }

    public OkHttpClientProvider(int i) {}
}
