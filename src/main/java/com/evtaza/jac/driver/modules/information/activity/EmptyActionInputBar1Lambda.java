/*
 * No-argument action that calls PostDetailActivitySlots.emptyActionInputBar1 once per invoke and
 * returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class EmptyActionInputBar1Lambda implements Function0 {
   public EmptyActionInputBar1Lambda() {
   }

   /**
    * The int argument is discarded; the instance carries no state either way.
    */
   public EmptyActionInputBar1Lambda(int marker) {
   }

   @Override
   public final Object invoke() {
      PostDetailActivitySlots.emptyActionInputBar1();
      return Unit.INSTANCE;
   }
}
