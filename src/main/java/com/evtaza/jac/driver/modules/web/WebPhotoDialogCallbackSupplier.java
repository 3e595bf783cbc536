/*
 * Zero-argument function that returns WebWithTitleActivity.noOpPhotoDialogCallback on each invoke.
 */
package com.evtaza.jac.driver.modules.web;

import kotlin.jvm.functions.Function0;

public final class WebPhotoDialogCallbackSupplier implements Function0 {
    public WebPhotoDialogCallbackSupplier() {
    }

    @Override
    public final Object invoke() {
        return WebWithTitleActivity.noOpPhotoDialogCallback();
    }

    /**
     * The int argument is not used.
     */
    public WebPhotoDialogCallbackSupplier(int i) {
    }
}
