/*
 * Puts the unit straight after the decimal amount with no space, so 5 and "km" give "5km".
 */
package app.text;

public final class TextConcatenator {

    public static String concatenate(long amount, String unit) {
        return amount + unit;
    }
}
