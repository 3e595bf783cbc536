/*
 * Holds an index and a boolean fixed at construction and forwards both, in that order, with each
 * post card to InformationViewModel.applyLikeFromDetail.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.jvm.functions.Function1;

public final class ApplyLikeFromDetailFunction implements Function1 {
    public final int index;
    public final boolean latest;

    public ApplyLikeFromDetailFunction(int index, boolean latest) {
        this.index = index;
        this.latest = latest;
    }

    @Override
    public final Object invoke(Object post) {
        // The argument is cast to FeedItem.PostCard, so any other type throws ClassCastException.
        return InformationViewModel.applyLikeFromDetail(index, latest, (FeedItem.PostCard) post);
    }
}
