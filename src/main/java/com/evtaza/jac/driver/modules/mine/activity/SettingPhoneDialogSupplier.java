/*
 * Zero-argument callback that returns SettingActivity.phoneDialogCallback's result; it has no
 * fields, and the int constructor ignores its argument.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import kotlin.jvm.functions.Function0;

public final class SettingPhoneDialogSupplier implements Function0 {
    public SettingPhoneDialogSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SettingActivity.phoneDialogCallback();
    }

    public SettingPhoneDialogSupplier(int i) {
    }
}
