/*
 * Adapts MomentTabScreenKt.ignorePostCardMenu to a Kotlin Function1; the argument is cast to
 * FeedItem.PostCard, so any other type throws ClassCastException, and Unit.INSTANCE is returned.
 */
package com.evtaza.jac.driver.modules.information.screen;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem;

import kotlin.jvm.functions.Function1;

public final class MomentTabIgnorePostCardMenuFunction implements Function1 {
    public MomentTabIgnorePostCardMenuFunction() {}

    @Override
    public final Object invoke(Object post) {
        MomentTabScreenKt.ignorePostCardMenu((FeedItem.PostCard) post);
        return Unit.INSTANCE;
    }

    public MomentTabIgnorePostCardMenuFunction(int i) {}
}
