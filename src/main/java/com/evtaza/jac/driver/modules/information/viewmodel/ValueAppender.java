/*
 * Appends a number and then three strings to one StringBuilder in order; for 3, "a", "b", "c" it
 * adds "3abc".
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

public final class ValueAppender {

    public static void invoke(StringBuilder builder, Integer number, String first, String second, String third) {
        builder.append(number);
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }
}
