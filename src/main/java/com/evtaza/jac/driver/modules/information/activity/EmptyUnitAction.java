/*
 * Function0 wrapper for PostDetailActivityKt.emptyUnitAction; each invoke runs it once and returns
 * Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class EmptyUnitAction implements Function0 {
   public EmptyUnitAction() {
   }

   public EmptyUnitAction(int marker) {
   }

   @Override
   public final Object invoke() {
      PostDetailActivityKt.emptyUnitAction();
      return Unit.INSTANCE;
   }
}
