/*
 * Zero-argument callback that returns SettingActivity.logoutDialogCallback's result; it has no
 * fields, and the int constructor ignores its argument.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import kotlin.jvm.functions.Function0;

public final class SettingLogoutDialogSupplier implements Function0 {
    public SettingLogoutDialogSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return SettingActivity.logoutDialogCallback();
    }

    public SettingLogoutDialogSupplier(int i) {
    }
}
