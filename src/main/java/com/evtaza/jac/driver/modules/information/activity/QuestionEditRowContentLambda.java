/*
 * Wraps QuestionEditActivitySlots.questionEditRowContent for use inside a Row: invoke casts its
 * first argument to RowScope and the second to Composer, passes the change flags through, and
 * returns Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class QuestionEditRowContentLambda implements Function3 {
   public QuestionEditRowContentLambda() {
   }

   public QuestionEditRowContentLambda(int marker) {
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      QuestionEditActivitySlots.questionEditRowContent((RowScope)scope, (Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
