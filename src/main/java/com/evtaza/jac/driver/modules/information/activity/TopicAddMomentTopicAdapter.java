/*
 * One-argument Kotlin callback that casts each topic list item to MomentTopicData and passes it to
 * TopicAddActivityKt.onTopicListItem.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData;

import kotlin.jvm.functions.Function1;

public final class TopicAddMomentTopicAdapter implements Function1 {
    public TopicAddMomentTopicAdapter() {
    }

    @Override
    public final Object invoke(Object topic) {
        TopicAddActivityKt.onTopicListItem((MomentTopicData) topic);
        // Unit.INSTANCE is returned so Kotlin callers get the value a Unit-typed lambda must
        // produce.
        return Unit.INSTANCE;
    }

    public TopicAddMomentTopicAdapter(int ignored) {
    }
}
