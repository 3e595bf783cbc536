/*
 * Folds an int into a running hash; Integer.hashCode is the value itself, so 5, 10 and 31 give (5
 * + 10) * 31 = 465, wrapping on int overflow.
 */
package androidx.compose.foundation;

public final class j {
    public static int a(int value, int hash, int multiplier) {
        return (Integer.hashCode(value) + hash) * multiplier;
    }
}
