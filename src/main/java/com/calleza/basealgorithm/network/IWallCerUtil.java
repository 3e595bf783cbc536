/*
 * Stores a caller-supplied SSLContext in the shared IWallMemoryCaches singleton, from which
 * IWallNetManager.https reads it each time it opens a connection.
 */
package com.calleza.basealgorithm.network;

import com.calleza.basealgorithm.database.IWallMemoryCaches;

import javax.net.ssl.SSLContext;

public class IWallCerUtil {
    /**
     * https网络请求时,添加自定义https证书支持
     * */
    public static void initSSlConext(SSLContext sslContext) {
        IWallMemoryCaches.Companion.getInstance().setSslContext(sslContext);
    }

}
