/*
 * Zero-argument function whose every call returns WebWithTitleActivity.resolveMineRepository.
 */
package com.evtaza.jac.driver.modules.web;

import kotlin.jvm.functions.Function0;

public final class WebMineRepositorySupplier implements Function0 {
    public WebMineRepositorySupplier() {
    }

    @Override
    public final Object invoke() {
        // Nothing is cached here, so each invoke calls the activity method again.
        return WebWithTitleActivity.resolveMineRepository();
    }

    public WebMineRepositorySupplier(int i) {
    }
}
