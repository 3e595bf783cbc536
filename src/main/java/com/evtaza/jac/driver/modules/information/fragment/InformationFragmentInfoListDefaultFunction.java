/*
 * Wraps the static InformationFragmentKt.invokeInfoListDefault call as a Kotlin Function0; invoke
 * runs it once and then returns Unit.INSTANCE, because the interface must return an Object.
 */
package com.evtaza.jac.driver.modules.information.fragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class InformationFragmentInfoListDefaultFunction implements Function0 {
    public InformationFragmentInfoListDefaultFunction() {}

    @Override
    public final Object invoke() {
        InformationFragmentKt.invokeInfoListDefault();
        return Unit.INSTANCE;
    }

    public InformationFragmentInfoListDefaultFunction(int i) {}
}
