/*
 * Stateless dialog click listener that forwards each click to H5PayActivity.dismissCheckPayDialog.
 */
package com.evtaza.jac.driver.modules.pay.activity;

import android.content.DialogInterface;

public final class H5PayDialogClickListener implements DialogInterface.OnClickListener {
    public H5PayDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Passes the dialog and the clicked button index on unchanged.
        H5PayActivity.dismissCheckPayDialog(dialogInterface, i);
    }

    public H5PayDialogClickListener(int i) {
    }
}
