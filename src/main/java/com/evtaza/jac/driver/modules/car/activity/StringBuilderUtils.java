/*
 * Static helper that appends four parts in order to a caller-owned StringBuilder, e.g. "T", 5,
 * ":", "x" yields "T5:x".
 */
package com.evtaza.jac.driver.modules.car.activity;

public final class StringBuilderUtils {
    public static void appendParts(StringBuilder sb, String prefix, int value, String separator, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(separator);
        sb.append(suffix);
    }
}
