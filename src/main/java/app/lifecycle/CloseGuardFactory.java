/*
 * Returns a new android.util.CloseGuard on each call, not yet opened.
 */
package app.lifecycle;

import android.util.CloseGuard;

public final class CloseGuardFactory {

    public static CloseGuard create() {
        return new CloseGuard();
    }
}
