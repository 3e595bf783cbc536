/*
 * Reads an EditText's current text as a String with leading and trailing whitespace removed.
 */
package com.evtaza.jac.driver.modules.chosetruck.activity;

import android.widget.EditText;

import kotlin.text.StringsKt;

public final class EditTextTrimmer {
    public static String getTrimmedText(EditText editText) {
        // Kotlin trim turns "  ab c " into "ab c"; empty or all-blank input gives "".
        return StringsKt.trim(editText.getText().toString()).toString();
    }
}
