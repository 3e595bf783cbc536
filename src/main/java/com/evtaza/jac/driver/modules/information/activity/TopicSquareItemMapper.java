/*
 * Maps a TopicSquareUiItem to the value TopicSquareActivityKt.topicKey computes for it.
 */
package com.evtaza.jac.driver.modules.information.activity;

import com.evtaza.jac.driver.modules.information.viewmodel.TopicSquareUiItem;

import kotlin.jvm.functions.Function1;

public final class TopicSquareItemMapper implements Function1 {
    public TopicSquareItemMapper() {}

    @Override
    public final Object invoke(Object item) {
        // The key is returned unchanged, and a non-TopicSquareUiItem argument throws
        // ClassCastException.
        return TopicSquareActivityKt.topicKey((TopicSquareUiItem) item);
    }

    public TopicSquareItemMapper(int i) {}
}
