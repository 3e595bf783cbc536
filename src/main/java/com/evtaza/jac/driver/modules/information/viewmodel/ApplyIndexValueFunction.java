/*
 * Captures an int value and, on each invoke, passes it with the post card to
 * InformationViewModel.applyIndexValue, returning its result unchanged.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.jvm.functions.Function1;

public final class ApplyIndexValueFunction implements Function1 {
    public final int value;

    public ApplyIndexValueFunction(int value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object post) {
        return InformationViewModel.applyIndexValue(value, (FeedItem.PostCard) post);
    }
}
