/*
 * Receives a MomentTopicData and hands it to TopicAddActivitySlots.onTopicSelected, turning that
 * function into a stateless one-argument callback.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData;

import kotlin.jvm.functions.Function1;

public final class TopicAddDataHandler implements Function1 {
    public TopicAddDataHandler() {}

    @Override
    public final Object invoke(Object topic) {
        // An argument of any other type throws ClassCastException at this cast.
        TopicAddActivitySlots.onTopicSelected((MomentTopicData) topic);
        return Unit.INSTANCE;
    }

    public TopicAddDataHandler(int i) {}
}
