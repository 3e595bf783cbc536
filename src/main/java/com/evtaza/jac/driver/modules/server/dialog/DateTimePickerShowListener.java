/*
 * Dialog show listener that hands each onShow event to DateTimePickerDialog.noOpShowCallback.
 */
package com.evtaza.jac.driver.modules.server.dialog;

import android.content.DialogInterface;

public final class DateTimePickerShowListener implements DialogInterface.OnShowListener {
    public DateTimePickerShowListener() {
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // The dialog that was shown is passed on unchanged, and this class keeps no state.
        DateTimePickerDialog.noOpShowCallback(dialogInterface);
    }

    public DateTimePickerShowListener(int i) {
    }
}
