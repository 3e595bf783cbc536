/*
 * Computes a scaled sine, sin(x * frequency) * amplitude, with x * frequency in radians; for
 * example x = 0.5, frequency = π and amplitude = 2 give 2.
 */
package androidx.compose.animation.core;

public final class h_2 {
    public static double a(double x, double frequency, double amplitude) {
        return Math.sin(x * frequency) * amplitude;
    }
}
