/*
 * Appends prefix, separator, decimal number and suffix to the builder in that order, so "a", "-",
 * 3, "b" adds "a-3b".
 */
package app.ui;

public final class StringBuilderAppender {

    public static void appendAll(StringBuilder builder, String prefix, String separator, int number, String suffix) {
        builder.append(prefix);
        builder.append(separator);
        builder.append(number);
        builder.append(suffix);
    }
}
