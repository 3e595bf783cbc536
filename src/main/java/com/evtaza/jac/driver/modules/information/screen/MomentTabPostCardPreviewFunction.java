/*
 * Adapts MomentTabScreenKt.handlePostCardPreview to a Kotlin Function1; the argument is cast to
 * FeedItem.PostCard, so other types throw ClassCastException, and Unit.INSTANCE is returned.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem;

import kotlin.jvm.functions.Function1;

public final class MomentTabPostCardPreviewFunction implements Function1 {
    public MomentTabPostCardPreviewFunction() {}

    @Override
    public final Object invoke(Object post) {
        MomentTabScreenKt.handlePostCardPreview((FeedItem.PostCard) post);
        return Unit.INSTANCE;
    }

    public MomentTabPostCardPreviewFunction(int i) {}
}
