/*
 * Binds the dialog_calibration layout: a LinearLayout root holding cancel and confirm buttons and
 * five TextViews named level1 to level5. Both inflate overloads inflate without attaching and pass
 * the root to bind. bind looks the children up in a fixed order and builds the holder only when
 * every one exists. Because the constructor is private, bind is the only way to get an instance,
 * so all eight fields are set once and are non-null.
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
import android.widget.TextView;

/** ViewBinding of layout/dialog_calibration. */
public final class DialogCalibrationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;
    @NonNull
    public final TextView level1;
    @NonNull
    public final TextView level2;
    @NonNull
    public final TextView level3;
    @NonNull
    public final TextView level4;
    @NonNull
    public final TextView level5;

    private DialogCalibrationBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull TextView level1, @NonNull TextView level2, @NonNull TextView level3, @NonNull TextView level4, @NonNull TextView level5) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.level1 = level1;
        this.level2 = level2;
        this.level3 = level3;
        this.level4 = level4;
        this.level5 = level5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCalibrationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCalibrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here makes inflate return the layout root itself. With true it would
        // return the parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(R.layout.dialog_calibration, parent, false);
        if (attachToParent) {
            // Adding the root after inflation has the same effect as attaching, while bind still
            // receives the new root.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCalibrationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run cancel, confirm, then level1 to level5. The first one that returns null
        // breaks out, and later ids are not checked.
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
            id = R.id.level1;
            TextView level1 = ViewBindings.findChildViewById(rootView, id);
            if (level1 == null) {
                break missingId;
            }
            id = R.id.level2;
            TextView level2 = ViewBindings.findChildViewById(rootView, id);
            if (level2 == null) {
                break missingId;
            }
            id = R.id.level3;
            TextView level3 = ViewBindings.findChildViewById(rootView, id);
            if (level3 == null) {
                break missingId;
            }
            id = R.id.level4;
            TextView level4 = ViewBindings.findChildViewById(rootView, id);
            if (level4 == null) {
                break missingId;
            }
            id = R.id.level5;
            TextView level5 = ViewBindings.findChildViewById(rootView, id);
            if (level5 == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the view passed in is not a LinearLayout, even
            // when all children were found.
            return new DialogCalibrationBinding((LinearLayout) rootView, btnCancel, btnConfirm, level1, level2, level3, level4, level5);
        }
        // Turns the numeric id into its resource name, so a missing level3 yields a message ending
        // in a name of the form package:id/level3.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
