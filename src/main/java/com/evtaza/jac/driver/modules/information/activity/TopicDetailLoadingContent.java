/*
 * Exposes TopicDetailActivitySlots.topicDetailLoadingContent as a two-argument composable
 * function; it holds no state, forwards the Composer and change flags, and returns Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TopicDetailLoadingContent implements Function2 {
   public TopicDetailLoadingContent() {
   }

   public TopicDetailLoadingContent(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      TopicDetailActivitySlots.topicDetailLoadingContent((Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
