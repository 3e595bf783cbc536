/*
 * Dialog show callback that passes the shown dialog to
 * CalibrationTipBottomSheet.applyBottomSheetStyle, so the styling is applied once the dialog is
 * showing.
 */
package app.dialog;

import android.content.DialogInterface;

import com.evtaza.jac.driver.modules.mine.dialog.CalibrationTipBottomSheet;

public final class CalibrationTipBottomSheetShowListener implements DialogInterface.OnShowListener {
    public CalibrationTipBottomSheetShowListener() {}

    @Override
    public final void onShow(DialogInterface di) {
        CalibrationTipBottomSheet.applyBottomSheetStyle(di);
    }

    /**
     * The int argument is ignored.
     */
    public CalibrationTipBottomSheetShowListener(int i) {}
}
