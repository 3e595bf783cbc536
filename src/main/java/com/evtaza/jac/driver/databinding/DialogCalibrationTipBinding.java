/*
 * Holds the two buttons of the dialog_calibration_tip layout under its LinearLayout root. Callers
 * either inflate, which builds a fresh unattached tree and hands it to bind, or call bind on a
 * tree they already have. bind checks btnCancel and then btnConfirm, and returns a holder only
 * when both are present.
 */
package com.evtaza.jac.driver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evtaza.jac.driver.R;
import android.widget.Button;
import android.widget.LinearLayout;

/** ViewBinding of layout/dialog_calibration_tip. */
public final class DialogCalibrationTipBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;

    private DialogCalibrationTipBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCalibrationTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCalibrationTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the returned view is the layout root and not the
        // parent ViewGroup that bind would otherwise get.
        View root = inflater.inflate(R.layout.dialog_calibration_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCalibrationTipBinding bind(@NonNull View rootView) {
        int id;
        // If btnCancel is missing, the block exits at once and btnConfirm is never searched, so
        // the error names only the first gap.
        missingId: {
            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btnConfirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            return new DialogCalibrationTipBinding((LinearLayout) rootView, btnCancel, btnConfirm);
        }
        // getResourceName turns the int id into a readable name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
