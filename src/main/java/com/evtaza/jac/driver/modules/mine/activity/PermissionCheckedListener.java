/*
 * Checked-change listener that forwards the toggled button and its new checked state to
 * PermissionActivity.onPushSwitchChanged.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import android.widget.CompoundButton;

public final class PermissionCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public PermissionCheckedListener() {
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Runs when the button's checked state changes, passing both arguments on unchanged.
        PermissionActivity.onPushSwitchChanged(compoundButton, isChecked);
    }

    public PermissionCheckedListener(int i) {
    }
}
