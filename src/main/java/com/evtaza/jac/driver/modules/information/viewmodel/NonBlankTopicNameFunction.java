/*
 * Maps one InvitationItem.TopicItem through TopicDetailViewModel.nonBlankTopicName and returns
 * that call's result.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import com.evtaza.jac.driver.network.response.InvitationItem;

import kotlin.jvm.functions.Function1;

public final class NonBlankTopicNameFunction implements Function1 {
    public NonBlankTopicNameFunction() {
    }

    @Override
    public final Object invoke(Object topicItem) {
        return TopicDetailViewModel.nonBlankTopicName((InvitationItem.TopicItem) topicItem);
    }

    /**
     * Builds the same stateless function as the no-argument constructor; the int argument is
     * ignored.
     */
    public NonBlankTopicNameFunction(int i) {
    }
}
