/*
 * Zero-argument function that returns WebWithTitleActivity.noOpCameraPermissionCallback on every
 * call.
 */
package com.evtaza.jac.driver.modules.web;

import kotlin.jvm.functions.Function0;

public final class WebCameraPermissionCallbackSupplier implements Function0 {
    public WebCameraPermissionCallbackSupplier() {
    }

    @Override
    public final Object invoke() {
        return WebWithTitleActivity.noOpCameraPermissionCallback();
    }

    /**
     * Ignores its int argument.
     */
    public WebCameraPermissionCallbackSupplier(int i) {
    }
}
