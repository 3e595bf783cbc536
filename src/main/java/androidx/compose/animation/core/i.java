/*
 * Easing with no fields whose transform passes the fraction straight to EasingKt.a and returns
 * that result unchanged.
 */
package androidx.compose.animation.core;

public final class i implements Easing {
    public i() {
    }

    public i(int i) {
    }

    @Override // androidx.compose.animation.core.Easing
    public final float transform(float fraction) {
        return EasingKt.a(fraction);
    }
}
