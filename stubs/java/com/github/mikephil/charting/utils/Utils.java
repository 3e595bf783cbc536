// Stand-in for MPAndroidChart (com.github.mikephil.charting.utils.Utils): dp conversion and the
// number rounding/formatting the charts use for labels.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

import java.text.DecimalFormat;

public abstract class Utils {
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    /** Rounds to one significant digit, e.g. 0.55 stays 0.55 → 0.6, 1234 → 1000. */
    public static float roundToNextSignificant(double number) {
        if (Double.isInfinite(number) || Double.isNaN(number) || number == 0.0) return 0;
        float d = (float) Math.ceil((float) Math.log10(number < 0 ? -number : number));
        int pw = 1 - (int) d;
        float magnitude = (float) Math.pow(10, pw);
        long shifted = Math.round(number * magnitude);
        return shifted / magnitude;
    }

    /** Decimal digits worth showing for values of the given size. */
    public static int getDecimals(float number) {
        float i = roundToNextSignificant(number);
        if (i == 0 || Float.isInfinite(i)) return 0;
        return Math.max(0, Math.min(6, (int) Math.ceil(-Math.log10(i)) + 2));
    }

    public static String format(float value, int decimals) {
        StringBuilder pattern = new StringBuilder("###,###,###,##0");
        if (decimals > 0) pattern.append('.');
        for (int i = 0; i < decimals; i++) pattern.append('0');
        return new DecimalFormat(pattern.toString()).format(value);
    }
}
