/*
 * Zero-argument callback returning the value of PersonMessageActivity.emptyPhotoDialogCallback on
 * each invoke; its int constructor argument is unused.
 */
package com.evtaza.jac.driver.modules.mine.activity;

import kotlin.jvm.functions.Function0;

public final class PersonMessagePhotoDialogSupplier implements Function0 {
    public PersonMessagePhotoDialogSupplier() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return PersonMessageActivity.emptyPhotoDialogCallback();
    }

    public PersonMessagePhotoDialogSupplier(int i) {
    }
}
