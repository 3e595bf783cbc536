/*
 * Sets a TextView's text to three strings joined in order with no separator; a null part appears
 * as the text "null".
 */
package com.evtaza.jac.driver.modules.buy.car.activity;

import android.widget.TextView;

public final class TextConcatenator {

    public static void setConcatenatedText(String prefix, String middle, String suffix, TextView target) {
        target.setText(prefix + middle + suffix);
    }
}
