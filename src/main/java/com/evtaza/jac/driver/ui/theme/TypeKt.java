/*
 * Builds one Material 3 Typography when the class loads, and getTypography returns that instance.
 * Only the tenth argument is given explicitly: 16sp normal-weight text in the default font family,
 * with 0.5sp letter spacing and 24sp line height. The null slots are left to the library.
 */
package com.evtaza.jac.driver.ui.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import org.jetbrains.annotations.NotNull;

public final class TypeKt {
    @NotNull
    private static final Typography Typography = new Typography(null, null, null, null, null, null, null, null, null, new TextStyle(0, TextUnitKt.getSp(16), FontWeight.Companion.getNormal(), null, null, FontFamily.Companion.getDefault(), null, TextUnitKt.getSp(0.5d), null, null, null, 0, null, null, null, 0, 0, TextUnitKt.getSp(24), null, null, null, 0, 0, null, 16645977, null), null, null, null, null, null, 32255, null);

    @NotNull
    public static final Typography getTypography() {
        return Typography;
    }
}
