// Stand-in for the Tingyun APM agent: the plugin replaced OkHttpClient.Builder.build() with this
// call to add its interceptors. Monitoring is not rebuilt: it builds the client as configured.
package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

public final class NBSOkHttp3Instrumentation {
    private NBSOkHttp3Instrumentation() {
    }

    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
