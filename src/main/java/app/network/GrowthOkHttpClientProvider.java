/*
 * Kotlin no-argument function that calls GrowthNetworkClient.createOkHttpClient each time it is
 * invoked and returns that result as Object.
 */
package app.network;

import com.evtaza.jac.driver.network.GrowthNetworkClient;

import kotlin.jvm.functions.Function0;

public final class GrowthOkHttpClientProvider implements Function0 {
    public GrowthOkHttpClientProvider() {}

    @Override
    public final Object invoke() {
        return GrowthNetworkClient.createOkHttpClient();
    }

    public GrowthOkHttpClientProvider(int i) {}
}
