/*
 * Wraps TopicDetailActivitySlots.topicDetailRetryContent for Row content: the first argument is
 * cast to RowScope and the second to Composer, the change flags are passed through, and Unit is
 * returned.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class TopicDetailRetryContent implements Function3 {
   public TopicDetailRetryContent() {
   }

   public TopicDetailRetryContent(int marker) {
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      TopicDetailActivitySlots.topicDetailRetryContent((RowScope)scope, (Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
