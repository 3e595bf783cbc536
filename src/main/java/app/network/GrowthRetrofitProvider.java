/*
 * Kotlin no-argument function that calls GrowthNetworkClient.createRetrofit each time it is
 * invoked and returns that result as Object.
 */
package app.network;

import com.evtaza.jac.driver.network.GrowthNetworkClient;

import kotlin.jvm.functions.Function0;

public final class GrowthRetrofitProvider implements Function0 {
    public GrowthRetrofitProvider() {}

    @Override
    public final Object invoke() {
        return GrowthNetworkClient.createRetrofit();
    }

    public GrowthRetrofitProvider(int i) {}
}
