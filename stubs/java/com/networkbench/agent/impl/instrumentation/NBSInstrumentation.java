// Stand-in for the Tingyun APM agent: the plugin routed URL.openConnection() results through
// here to wrap them. Monitoring is not rebuilt: the connection is handed back as it is.
package com.networkbench.agent.impl.instrumentation;

import java.net.URLConnection;

public final class NBSInstrumentation {
    private NBSInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
