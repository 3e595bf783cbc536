/*
 * Captures a liked flag and forwards it, together with each post card passed to invoke, to
 * InformationViewModel.applyLike.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.jvm.functions.Function1;

public final class ApplyLikeFunction implements Function1 {
    public final boolean liked;

    public ApplyLikeFunction(boolean liked) {
        this.liked = liked;
    }

    @Override
    public final Object invoke(Object post) {
        return InformationViewModel.applyLike(liked, (FeedItem.PostCard) post);
    }
}
