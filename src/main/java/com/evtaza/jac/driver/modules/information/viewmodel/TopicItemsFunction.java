/*
 * Maps an InvitationItem through TopicDetailViewModel.topicItemsOf and returns the result as an
 * Object.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import com.evtaza.jac.driver.network.response.InvitationItem;

import kotlin.jvm.functions.Function1;

public final class TopicItemsFunction implements Function1 {
    public TopicItemsFunction() {
    }

    @Override
    public final Object invoke(Object invitationDetail) {
        return TopicDetailViewModel.topicItemsOf((InvitationItem) invitationDetail);
    }

    /**
     * Behaves like the no-argument constructor; i is never read.
     */
    public TopicItemsFunction(int i) {
    }
}
