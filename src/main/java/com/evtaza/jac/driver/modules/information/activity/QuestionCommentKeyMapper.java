/*
 * Maps a QuestionCommentUi to the result of QuestionDetailActivityKt.questionCommentKey and
 * returns that result directly instead of Unit; other argument types fail the cast.
 */
package com.evtaza.jac.driver.modules.information.activity;

import com.evtaza.jac.driver.modules.information.viewmodel.QuestionCommentUi;

import kotlin.jvm.functions.Function1;

public final class QuestionCommentKeyMapper implements Function1 {
   public QuestionCommentKeyMapper() {
   }

   public QuestionCommentKeyMapper(int marker) {
   }

   @Override
   public final Object invoke(Object comment) {
      return QuestionDetailActivityKt.questionCommentKey((QuestionCommentUi)comment);
   }
}
