/*
 * Exposes TopicSquareActivitySlots.topicSquareBackIconContent as a two-argument composable
 * function; stateless, it forwards the Composer and change flags and returns Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class TopicSquareBackIconContent implements Function2 {
   public TopicSquareBackIconContent() {
   }

   public TopicSquareBackIconContent(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      TopicSquareActivitySlots.topicSquareBackIconContent((Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
