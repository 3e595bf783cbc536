/*
 * A ShowPairListener that passes each pair result's code to MainActivity.ignore and does nothing
 * else.
 */
package com.evtaza.jac.driver.main.ui;

import com.evtaza.jac.driver.listener.ShowPairListener;

/**
 * Forwards pair results to {@link MainActivity}.
 */
public final class ShowPairForwarder implements ShowPairListener {
    public ShowPairForwarder() {
    }

    @Override
    public final void onPairResult(String code) {
        MainActivity.ignore(code);
    }

    /**
     * The int argument is unused, so this builds the same object as the no-argument constructor.
     */
    public ShowPairForwarder(int i) {
    }
}
