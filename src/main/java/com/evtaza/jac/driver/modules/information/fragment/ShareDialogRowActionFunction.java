package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ShareDialogRowActionFunction implements Function3 {
    public ShareDialogRowActionFunction() {}

    @Override
    public final Object invoke(Object p1,Object p2,Object p3) {
        // Arguments must be a RowScope, a Composer and an Integer in that order, or the casts
        // throw.
        ShareDialogFragmentSlots.cancelButton((RowScope) p1,(Composer) p2,(Integer) p3);
        return Unit.INSTANCE;
    }

    public ShareDialogRowActionFunction(int i) {}
}
