package com.evtaza.jac.driver.modules.help.fragment;

import kotlin.jvm.functions.Function0;

/**
 * Zero-argument callback; invoke simply returns the result of
 * OrderReceivingFragment.createAdapter.
 */
public final class OrderReceivingFragmentInvoker implements Function0 {
    public OrderReceivingFragmentInvoker() {
    }

    @Override
    public final Object invoke() {
        return OrderReceivingFragment.createAdapter();
    }

    public OrderReceivingFragmentInvoker(int ignored) {
    }
}
