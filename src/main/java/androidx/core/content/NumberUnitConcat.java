package androidx.core.content;

import app.text.TextConcatenator;

/** 数值加单位，如 60 + "km/h"（own code 的 R8 外提助手），由 app.text.TextConcatenator 完成。 */
public final class NumberUnitConcat {
    private NumberUnitConcat() {
    }

    public static String concat(int value, String unit) {
        return TextConcatenator.concatenate(value, unit);
    }
}
