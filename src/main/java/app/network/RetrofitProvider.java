/*
 * Kotlin no-argument function that calls NetworkClient.createRetrofit each time it is invoked and
 * returns that result as Object.
 */
package app.network;

import com.evtaza.jac.driver.network.NetworkClient;

import kotlin.jvm.functions.Function0;

public final class RetrofitProvider implements Function0 {
    public RetrofitProvider() {}

    @Override
    public final Object invoke() {
        return NetworkClient.createRetrofit();
    }

    public RetrofitProvider(int i) {}
}
