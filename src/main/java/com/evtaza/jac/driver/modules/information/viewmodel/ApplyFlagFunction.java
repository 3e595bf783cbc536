/*
 * Captures a boolean once and passes it, with each post card given to invoke, to
 * InformationViewModel.applyFlag, returning that call's result.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.jvm.functions.Function1;

public final class ApplyFlagFunction implements Function1 {
    public final boolean flag;

    public ApplyFlagFunction(boolean flag) {
        this.flag = flag;
    }

    @Override
    public final Object invoke(Object post) {
        return InformationViewModel.applyFlag(flag, (FeedItem.PostCard) post);
    }
}
