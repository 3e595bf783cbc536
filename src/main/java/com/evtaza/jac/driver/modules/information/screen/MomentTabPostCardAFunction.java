package com.evtaza.jac.driver.modules.information.screen;

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem;

import kotlin.jvm.functions.Function1;

public final class MomentTabPostCardAFunction implements Function1 {
    public MomentTabPostCardAFunction() {}

    @Override
    public final Object invoke(Object p1) {
        // Only a FeedItem.PostCard or null passes this cast; other types throw ClassCastException.
        return MomentTabScreenKt.ignorePostCardTap((FeedItem.PostCard) p1);
    }

    public MomentTabPostCardAFunction(int i) {}
}
