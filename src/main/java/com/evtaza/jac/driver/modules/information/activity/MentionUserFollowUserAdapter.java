/*
 * One-argument Kotlin callback that casts each item to FollowUserData and passes it to
 * MentionUserActivityKt.onFollowUserListItem.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.FollowUserData;

import kotlin.jvm.functions.Function1;

public final class MentionUserFollowUserAdapter implements Function1 {
    public MentionUserFollowUserAdapter() {
    }

    @Override
    public final Object invoke(Object user) {
        MentionUserActivityKt.onFollowUserListItem((FollowUserData) user);
        // Returning Unit.INSTANCE gives Kotlin callers the Unit value a void-like lambda must
        // produce.
        return Unit.INSTANCE;
    }

    public MentionUserFollowUserAdapter(int ignored) {
    }
}
