package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Stateless title slot. Each call forwards the Composer and change flags to
 * topicSquareTitleContent.
 */
public final class TopicSquareTitleContent implements Function2 {
   public TopicSquareTitleContent() {
   }

   public TopicSquareTitleContent(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return ComposableSingletons$TopicSquareActivityKt.topicSquareTitleContent((Composer)composer, (Integer)changed);
   }
}
