/*
 * Wraps the addTopicTitleBold slot from TopicAddActivitySlots as a Kotlin two-argument function;
 * invoke passes the Composer and change flags through unchanged and returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AddTopicTitleBoldLambda implements Function2 {
   public AddTopicTitleBoldLambda() {
   }

   /**
    * The int argument is ignored, so this builds the same stateless instance as the no-argument
    * constructor.
    */
   public AddTopicTitleBoldLambda(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      TopicAddActivitySlots.addTopicTitleBold((Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
