/*
 * Clips a Compose Modifier to the shape that HorizontalChipItemContentKt.roundedCornersDp builds
 * from the given radius.
 */
package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.unit.Dp;

public final class RoundedClipHelper {
    public static Modifier roundedClip(float radius, Modifier modifier) {
        // Compose clip chains onto the given modifier and returns a new Modifier, so callers must
        // use the returned value.
        return ClipKt.clip(modifier, HorizontalChipItemContentKt.roundedCornersDp(radius));
    }
}
