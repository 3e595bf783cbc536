/*
 * Zero-argument callback returning AddCarActivity.ignorePhotoDialogResult's value on each invoke;
 * the int constructor argument is unused.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import kotlin.jvm.functions.Function0;

public final class AddCarPhotoDialogSupplier implements Function0 {
    public AddCarPhotoDialogSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return AddCarActivity.ignorePhotoDialogResult();
    }

    public AddCarPhotoDialogSupplier(int i) {
    }
}
