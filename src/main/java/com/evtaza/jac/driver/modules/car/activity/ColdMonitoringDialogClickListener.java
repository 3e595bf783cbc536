/*
 * Dialog click callback that forwards the dialog and the pressed button index unchanged to
 * KTColdMonitoringActivity.dismissDialog; neither constructor stores any state.
 */
package com.evtaza.jac.driver.modules.car.activity;

import android.content.DialogInterface;

public final class ColdMonitoringDialogClickListener implements DialogInterface.OnClickListener {
    public ColdMonitoringDialogClickListener() {}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        KTColdMonitoringActivity.dismissDialog(dialog, which);
    }

    public ColdMonitoringDialogClickListener(int i) {}
}
