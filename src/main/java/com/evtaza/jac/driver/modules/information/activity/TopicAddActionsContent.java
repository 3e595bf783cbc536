/*
 * Packages TopicAddActivitySlots.actionsContent as a Function2 of Composer and change flags, the
 * shape Compose uses for composable slot lambdas.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TopicAddActionsContent implements Function2 {
    public TopicAddActionsContent() {}

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both arguments are forwarded as received, after casting.
        TopicAddActivitySlots.actionsContent((Composer) composer, (Integer) changed);
        return Unit.INSTANCE;
    }

    public TopicAddActionsContent(int i) {}
}
