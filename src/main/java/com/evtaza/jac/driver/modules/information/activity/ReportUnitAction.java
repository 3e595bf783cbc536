/*
 * Function0 wrapper that calls ReportActivityKt.reportUnitAction and then returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class ReportUnitAction implements Function0 {
   public ReportUnitAction() {
   }

   public ReportUnitAction(int marker) {
   }

   @Override
   public final Object invoke() {
      ReportActivityKt.reportUnitAction();
      return Unit.INSTANCE;
   }
}
