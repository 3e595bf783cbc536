package com.evtaza.jac.driver.modules.help.fragment;

import kotlin.jvm.functions.Function0;

/**
 * Takes no input; each invoke returns whatever MyCarsFragment.createAdapter returns.
 */
public final class MyCarsFragmentInvoker implements Function0 {
    public MyCarsFragmentInvoker() {
    }

    @Override
    public final Object invoke() {
        return MyCarsFragment.createAdapter();
    }

    public MyCarsFragmentInvoker(int ignored) {
    }
}
