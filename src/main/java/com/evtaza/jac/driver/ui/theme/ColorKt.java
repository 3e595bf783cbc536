/*
 * Exposes six Compose color values through static getters: an 80 and a 40 variant each of Purple,
 * PurpleGrey and Pink. The fields are final and set once in the static initializer. That
 * initializer finishes before any getter can return, so every getter sees its assigned value.
 */
package com.evtaza.jac.driver.ui.theme;

public final class ColorKt {
    private static final long Pink40;
    private static final long Pink80;
    private static final long Purple40;
    private static final long Purple80;
    private static final long PurpleGrey40;
    private static final long PurpleGrey80;

    public static final long getPink40() {
        return Pink40;
    }

    public static final long getPink80() {
        return Pink80;
    }

    public static final long getPurple40() {
        return Purple40;
    }

    public static final long getPurple80() {
        return Purple80;
    }

    public static final long getPurpleGrey40() {
        return PurpleGrey40;
    }

    public static final long getPurpleGrey80() {
        return PurpleGrey80;
    }

    static {
        // Each long is passed to Compose's Color(long) factory, which turns it into a color value.
        Purple80 = androidx.compose.ui.graphics.ColorKt.Color(4291869951L);
        PurpleGrey80 = androidx.compose.ui.graphics.ColorKt.Color(4291609308L);
        Pink80 = androidx.compose.ui.graphics.ColorKt.Color(4293900488L);
        Purple40 = androidx.compose.ui.graphics.ColorKt.Color(4284895396L);
        PurpleGrey40 = androidx.compose.ui.graphics.ColorKt.Color(4284636017L);
        Pink40 = androidx.compose.ui.graphics.ColorKt.Color(4286403168L);
    }
}
