/*
 * Takes an InvitationItem and returns what TopicDetailViewModel.resolveTopicItem makes of it; the
 * function holds no state.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import com.evtaza.jac.driver.network.response.InvitationItem;

import kotlin.jvm.functions.Function1;

public final class TopicItemResolveFunction implements Function1 {
    public TopicItemResolveFunction() {
    }

    @Override
    public final Object invoke(Object invitationDetail) {
        // Arguments of any other type fail the cast with ClassCastException.
        return TopicDetailViewModel.resolveTopicItem((InvitationItem) invitationDetail);
    }

    public TopicItemResolveFunction(int i) {
    }
}
