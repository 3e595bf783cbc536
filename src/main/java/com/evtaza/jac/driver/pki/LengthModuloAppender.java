/*
 * Appends text's length modulo divisor to builder; a zero divisor throws.
 */
package com.evtaza.jac.driver.pki;

public final class LengthModuloAppender {
    public static void appendLengthModulo(String text, int divisor, StringBuilder builder) {
        builder.append(text.length() % divisor);
    }
}
