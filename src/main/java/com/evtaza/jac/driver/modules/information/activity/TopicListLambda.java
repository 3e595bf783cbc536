/*
 * Gives TopicAddActivitySlots.topicList a Function2 form; invoke forwards the Composer and change
 * flags and returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TopicListLambda implements Function2 {
   public TopicListLambda() {
   }

   public TopicListLambda(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      TopicAddActivitySlots.topicList((Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
