/*
 * Wraps TopicSquareActivitySlots.topicSquareJoinNowContent for Row content: the first argument is
 * cast to RowScope and the second to Composer, the change flags are passed through, and Unit is
 * returned.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class TopicSquareJoinNowContent implements Function3 {
   public TopicSquareJoinNowContent() {
   }

   public TopicSquareJoinNowContent(int marker) {
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      TopicSquareActivitySlots.topicSquareJoinNowContent((RowScope)scope, (Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
