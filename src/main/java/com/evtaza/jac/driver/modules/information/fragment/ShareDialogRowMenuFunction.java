/*
 * Adapts ShareDialogFragmentSlots.agreeButton to a Kotlin Function3 of RowScope, Composer and
 * Integer; each argument is cast before the call, so a mismatched type throws ClassCastException,
 * then Unit.INSTANCE is returned.
 */
package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ShareDialogRowMenuFunction implements Function3 {
    public ShareDialogRowMenuFunction() {}

    @Override
    public final Object invoke(Object scope,Object composer,Object changed) {
        ShareDialogFragmentSlots.agreeButton((RowScope) scope,(Composer) composer,(Integer) changed);
        return Unit.INSTANCE;
    }

    public ShareDialogRowMenuFunction(int i) {}
}
