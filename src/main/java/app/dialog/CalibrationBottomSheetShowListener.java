/*
 * Dialog show callback that passes the shown dialog to
 * CalibrationBottomSheet.applyBottomSheetStyle, so the styling is applied once the dialog is
 * showing.
 */
package app.dialog;

import android.content.DialogInterface;

import com.evtaza.jac.driver.modules.mine.dialog.CalibrationBottomSheet;

public final class CalibrationBottomSheetShowListener implements DialogInterface.OnShowListener {
    public CalibrationBottomSheetShowListener() {}

    @Override
    public final void onShow(DialogInterface di) {
        CalibrationBottomSheet.applyBottomSheetStyle(di);
    }

    /**
     * The int argument is ignored.
     */
    public CalibrationBottomSheetShowListener(int i) {}
}
