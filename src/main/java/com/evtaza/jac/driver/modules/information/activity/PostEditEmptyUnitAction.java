/*
 * Function0 wrapper for PostEditActivityKt.emptyUnitAction, which is distinct from the
 * PostDetailActivityKt function of the same name; each invoke calls it once and returns Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PostEditEmptyUnitAction implements Function0 {
   public PostEditEmptyUnitAction() {
   }

   public PostEditEmptyUnitAction(int marker) {
   }

   @Override
   public final Object invoke() {
      PostEditActivityKt.emptyUnitAction();
      return Unit.INSTANCE;
   }
}
