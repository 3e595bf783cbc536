/*
 * This is a singleton reached only through INSTANCE, because the constructor is private.
 */
package com.calleza.blekeylib.network;

public final class CerUtil {

    private CerUtil() {
    }

    public static final CerUtil INSTANCE = new CerUtil();

    public final void initSSlSocketFactory() {
    }
}
