/*
 * Appends the string form of value to prefix, so "id=" and 7 give "id=7"; a null value appends the
 * text null.
 */
package androidx.compose.runtime;

public final class StringValueConcat {
    public static String concat(String prefix, Object value) {
        return new StringBuilder(prefix).append(value).toString().toString();
    }
}
