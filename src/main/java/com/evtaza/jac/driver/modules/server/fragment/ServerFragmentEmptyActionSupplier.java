/*
 * Stateless zero-argument function; every invoke returns the result of ServerFragment.emptyAction.
 */
package com.evtaza.jac.driver.modules.server.fragment;

import kotlin.jvm.functions.Function0;

public final class ServerFragmentEmptyActionSupplier implements Function0 {
    public ServerFragmentEmptyActionSupplier() {
    }

    @Override
    public final Object invoke() {
        return ServerFragment.emptyAction();
    }

    /**
     * The int argument is ignored, giving the same object as the no-argument constructor.
     */
    public ServerFragmentEmptyActionSupplier(int i) {
    }
}
