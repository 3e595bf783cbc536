/*
 * Binds an int count into a one-argument function that forwards each post card to
 * InformationViewModel.applyCommentCount and returns its result.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.jvm.functions.Function1;

public final class ApplyCommentCountFunction implements Function1 {
    public final int count;

    public ApplyCommentCountFunction(int count) {
        this.count = count;
    }

    @Override
    public final Object invoke(Object post) {
        // Any argument that is not a FeedItem.PostCard fails the cast with ClassCastException.
        return InformationViewModel.applyCommentCount(count, (FeedItem.PostCard) post);
    }
}
