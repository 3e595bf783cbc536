/*
 * Joins two strings into a new string.
 */
package app.text;

public final class StringConcatUtil {

    public static String concat(String str1, String str2) {
        // A null str1 throws here; a null str2 is appended as "null".
        return new StringBuilder(str1).append(str2).toString();
    }
}
