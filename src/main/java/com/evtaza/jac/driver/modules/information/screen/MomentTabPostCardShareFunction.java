/*
 * Adapts MomentTabScreenKt.onPostCardShare to a Kotlin Function1; the argument is cast to
 * FeedItem.PostCard, so any other type throws ClassCastException, and Unit.INSTANCE is returned.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem;

import kotlin.jvm.functions.Function1;

public final class MomentTabPostCardShareFunction implements Function1 {
    public MomentTabPostCardShareFunction() {}

    @Override
    public final Object invoke(Object post) {
        MomentTabScreenKt.onPostCardShare((FeedItem.PostCard) post);
        return Unit.INSTANCE;
    }

    public MomentTabPostCardShareFunction(int i) {}
}
