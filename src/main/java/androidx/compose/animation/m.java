/*
 * Folds a boolean into a running hash as (Boolean.hashCode(value) + hash) * multiplier; true, 0
 * and 31 give 1231 * 31 = 38161.
 */
package androidx.compose.animation;

public final class m {
    public static int a(boolean value, int hash, int multiplier) {
        return (Boolean.hashCode(value) + hash) * multiplier;
    }
}
