/*
 * Returns (base - value * scale) * multiplier; for example value 2, scale 3, base 10 and
 * multiplier 0.5 give (10 - 6) * 0.5 = 2.
 */
package androidx.compose.ui.graphics;

public final class x2 {
    public static float a(float value, float scale, float base, float multiplier) {
        return (base - (value * scale)) * multiplier;
    }
}
