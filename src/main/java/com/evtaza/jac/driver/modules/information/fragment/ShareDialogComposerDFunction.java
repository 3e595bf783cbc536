package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ShareDialogComposerDFunction implements Function2 {
    public ShareDialogComposerDFunction() {}

    @Override
    public final Object invoke(Object p1,Object p2) {
        // p1 must be a Composer and p2 an Integer, otherwise the cast throws ClassCastException.
        ShareDialogFragmentSlots.reminderTitle((Composer) p1,(Integer) p2);
        return Unit.INSTANCE;
    }

    public ShareDialogComposerDFunction(int i) {}
}
