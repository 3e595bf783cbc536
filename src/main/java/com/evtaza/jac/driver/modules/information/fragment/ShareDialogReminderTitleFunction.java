package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ShareDialogReminderTitleFunction implements Function2 {
    public ShareDialogReminderTitleFunction() {}

    @Override
    public final Object invoke(Object composer,Object changed) {
        // composer must be a Composer and changed an Integer, otherwise the cast throws ClassCastException.
        ShareDialogFragmentSlots.reminderTitle((Composer) composer,(Integer) changed);
        return Unit.INSTANCE;
    }

    public ShareDialogReminderTitleFunction(int i) {}
}
