/*
 * Folds a TextStyle into a running hash as (textStyle.hashCode() + hash) * multiplier; a null
 * textStyle throws NullPointerException.
 */
package androidx.compose.foundation.text.input.internal;

import androidx.compose.ui.text.TextStyle;

public final class f1_2 {
    public static int a(TextStyle textStyle, int hash, int multiplier) {
        return (textStyle.hashCode() + hash) * multiplier;
    }
}
