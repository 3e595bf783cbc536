/*
 * Draws a vertical spacer of the given height by calling
 * HorizontalChipItemContentKt.VerticalSpacer with the Composer and change flags that Compose
 * passes to composable functions.
 */
package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

public final class SpacerHelper {
    public static void verticalSpacer(float height, Modifier.Companion companion, Composer composer, int changed) {
        HorizontalChipItemContentKt.VerticalSpacer(height, composer, changed);
    }
}
