/*
 * Kotlin no-argument function whose invoke returns the result of LocalSavedStateRegistryOwnerKt.a
 * from the saved-state Compose library, typed as Object.
 */
package app.savedstate;

import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt;

import kotlin.jvm.functions.Function0;

public final class SavedStateRegistryOwnerProvider implements Function0 {
    public SavedStateRegistryOwnerProvider() {}

    @Override
    public final Object invoke() {
        return LocalSavedStateRegistryOwnerKt.a();
    }

    /**
     * The int argument is ignored.
     */
    public SavedStateRegistryOwnerProvider(int i) {}
}
