/*
 * Adapts ShareDialogFragmentSlots.wechatPromptText to a Kotlin Function2 of Composer and Integer;
 * both arguments are cast, a wrong type throws ClassCastException, and Unit.INSTANCE comes back.
 */
package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ShareDialogWechatPromptTextFunction implements Function2 {
    public ShareDialogWechatPromptTextFunction() {}

    @Override
    public final Object invoke(Object composer,Object changed) {
        ShareDialogFragmentSlots.wechatPromptText((Composer) composer,(Integer) changed);
        return Unit.INSTANCE;
    }

    public ShareDialogWechatPromptTextFunction(int i) {}
}
