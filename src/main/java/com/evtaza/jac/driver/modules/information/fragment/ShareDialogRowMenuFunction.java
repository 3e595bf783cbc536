package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ShareDialogRowMenuFunction implements Function3 {
    public ShareDialogRowMenuFunction() {}

    @Override
    public final Object invoke(Object p1,Object p2,Object p3) {
        // Expects a RowScope, then a Composer, then an Integer; a mismatched type throws
        // ClassCastException here.
        ShareDialogFragmentSlots.agreeButton((RowScope) p1,(Composer) p2,(Integer) p3);
        return Unit.INSTANCE;
    }

    public ShareDialogRowMenuFunction(int i) {}
}
