/*
 * Stateless zero-argument function; each call returns H5Activity.WebAppInterface.onImgCancelled.
 */
package com.evtaza.jac.driver.modules.web;

import kotlin.jvm.functions.Function0;

public final class H5ImgCancelledSupplier implements Function0 {
    public H5ImgCancelledSupplier() {
    }

    @Override
    public final Object invoke() {
        return H5Activity.WebAppInterface.onImgCancelled();
    }

    /**
     * The int argument is ignored.
     */
    public H5ImgCancelledSupplier(int i) {
    }
}
