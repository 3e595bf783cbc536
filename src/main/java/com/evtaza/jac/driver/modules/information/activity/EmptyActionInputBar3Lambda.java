/*
 * No-argument action that calls PostDetailActivitySlots.emptyActionInputBar3 once per invoke and
 * returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class EmptyActionInputBar3Lambda implements Function0 {
   public EmptyActionInputBar3Lambda() {
   }

   /**
    * The int argument is discarded; the instance carries no state either way.
    */
   public EmptyActionInputBar3Lambda(int marker) {
   }

   @Override
   public final Object invoke() {
      PostDetailActivitySlots.emptyActionInputBar3();
      return Unit.INSTANCE;
   }
}
