/*
 * No-argument action that calls PostDetailActivitySlots.emptyActionCommentList1 and returns Unit,
 * giving that function a Function0 form.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class EmptyActionCommentList1Lambda implements Function0 {
   public EmptyActionCommentList1Lambda() {
   }

   /**
    * The int argument is unused; the instance is the same as from the no-argument constructor.
    */
   public EmptyActionCommentList1Lambda(int marker) {
   }

   @Override
   public final Object invoke() {
      PostDetailActivitySlots.emptyActionCommentList1();
      return Unit.INSTANCE;
   }
}
