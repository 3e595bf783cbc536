/*
 * Dialog show callback that passes the shown dialog to
 * CalibrationCloseBottomSheet.applyBottomSheetStyle, so the styling is applied once the dialog is
 * showing.
 */
package app.dialog;

import android.content.DialogInterface;

import com.evtaza.jac.driver.modules.mine.dialog.CalibrationCloseBottomSheet;

public final class CalibrationCloseBottomSheetShowListener implements DialogInterface.OnShowListener {
    public CalibrationCloseBottomSheetShowListener() {}

    @Override
    public final void onShow(DialogInterface di) {
        CalibrationCloseBottomSheet.applyBottomSheetStyle(di);
    }

    /**
     * The int argument is ignored.
     */
    public CalibrationCloseBottomSheetShowListener(int i) {}
}
