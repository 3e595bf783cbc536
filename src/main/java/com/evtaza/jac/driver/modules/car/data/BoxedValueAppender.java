/*
 * Appends v1, v2, v3 and v4 to builder in that order; a null v3 appends the text "null".
 */
package com.evtaza.jac.driver.modules.car.data;

public final class BoxedValueAppender {
    public static void appendParts(final StringBuilder builder, final String v1, final String v2, Integer v3, final String v4) {

        builder.append(v1);
        builder.append(v2);
        builder.append(v3);
        builder.append(v4);

    }
}
