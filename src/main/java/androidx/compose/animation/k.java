/*
 * BoundsTransform with no fields: transform passes the initial and target Rect, in that order, to
 * SharedTransitionScopeKt.a and returns the FiniteAnimationSpec it gives back. Each call depends
 * only on the two rectangles passed in, so any instance can stand in for another.
 */
package androidx.compose.animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.ui.geometry.Rect;

public final class k implements BoundsTransform {
    public k() {
    }

    public k(int i) {
    }

    @Override // androidx.compose.animation.BoundsTransform
    public final FiniteAnimationSpec transform(Rect initialBounds, Rect targetBounds) {
        return SharedTransitionScopeKt.a(initialBounds, targetBounds);
    }
}
