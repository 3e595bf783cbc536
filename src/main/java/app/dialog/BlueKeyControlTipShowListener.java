/*
 * Dialog show callback that passes the shown dialog to BlueKeyControlTip.adjustBottomSheet, so the
 * adjustment runs once the dialog is on screen.
 */
package app.dialog;

import android.content.DialogInterface;

import com.evtaza.jac.driver.modules.mine.dialog.BlueKeyControlTip;

public final class BlueKeyControlTipShowListener implements DialogInterface.OnShowListener {
    public BlueKeyControlTipShowListener() {}

    @Override
    public final void onShow(DialogInterface di) {
        BlueKeyControlTip.adjustBottomSheet(di);
    }

    /**
     * Ignores its int argument and behaves like the no-argument constructor.
     */
    public BlueKeyControlTipShowListener(int i) {}
}
