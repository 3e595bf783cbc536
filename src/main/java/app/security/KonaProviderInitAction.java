/*
 * Privileged action that keeps the KonaProvider given at construction and, when run, passes it to
 * KonaProvider.e and returns null.
 */
package app.security;

import com.tencent.kona.KonaProvider;

import java.security.PrivilegedAction;

public final class KonaProviderInitAction implements PrivilegedAction {
    public final KonaProvider provider;

    public KonaProviderInitAction(KonaProvider konaProvider) {
        this.provider = konaProvider;
    }

    @Override
    public final Object run() {
        KonaProvider.e(provider);
        return null;
    }
}
