/*
 * Lets the commentPlaceholder composable from MomentPostDetailActivitySlots be passed where a
 * two-argument Kotlin function is expected; it holds no state and returns Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CommentPlaceholderLambda implements Function2 {
   public CommentPlaceholderLambda() {
   }

   public CommentPlaceholderLambda(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      MomentPostDetailActivitySlots.commentPlaceholder((Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
