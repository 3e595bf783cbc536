/*
 * Appends v1, v2, v3 and v4 to builder in that order, writing the two ints as decimal digits.
 */
package com.evtaza.jac.driver.modules.car.data;

public final class MixedValueAppender {
    public static void appendParts(final StringBuilder builder, final String v1, int v2, final String v3, int v4) {

        builder.append(v1);
        builder.append(v2);
        builder.append(v3);
        builder.append(v4);

    }
}
