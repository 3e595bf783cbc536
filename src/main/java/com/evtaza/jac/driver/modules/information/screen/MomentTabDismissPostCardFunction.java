/*
 * Adapts MomentTabScreenKt.dismissPostCard to a Kotlin Function1; the argument is cast to
 * FeedItem.PostCard, throwing ClassCastException for any other type, and Unit.INSTANCE is
 * returned.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem;

import kotlin.jvm.functions.Function1;

public final class MomentTabDismissPostCardFunction implements Function1 {
    public MomentTabDismissPostCardFunction() {}

    @Override
    public final Object invoke(Object post) {
        MomentTabScreenKt.dismissPostCard((FeedItem.PostCard) post);
        return Unit.INSTANCE;
    }

    public MomentTabDismissPostCardFunction(int i) {}
}
