/*
 * Kotlin no-argument function whose invoke returns the result of Koin's BundleExtKt.a, typed as
 * Object.
 */
package app.viewmodel;

import kotlin.jvm.functions.Function0;

import org.koin.viewmodel.BundleExtKt;

public final class ViewModelBundleProvider implements Function0 {
    public ViewModelBundleProvider() {}

    @Override
    public final Object invoke() {
        return BundleExtKt.a();
    }

    public ViewModelBundleProvider(int i) {}
}
