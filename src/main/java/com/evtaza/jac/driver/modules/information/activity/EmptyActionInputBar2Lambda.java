/*
 * No-argument action that calls PostDetailActivitySlots.emptyActionInputBar2 once per invoke and
 * returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class EmptyActionInputBar2Lambda implements Function0 {
   public EmptyActionInputBar2Lambda() {
   }

   /**
    * The int argument is discarded; the instance carries no state either way.
    */
   public EmptyActionInputBar2Lambda(int marker) {
   }

   @Override
   public final Object invoke() {
      PostDetailActivitySlots.emptyActionInputBar2();
      return Unit.INSTANCE;
   }
}
