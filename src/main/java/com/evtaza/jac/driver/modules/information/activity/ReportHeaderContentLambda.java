/*
 * Gives ReportActivitySlots.reportHeaderContent a Function2 form; holding no state, it forwards
 * the Composer and change flags and returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ReportHeaderContentLambda implements Function2 {
   public ReportHeaderContentLambda() {
   }

   public ReportHeaderContentLambda(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ReportActivitySlots.reportHeaderContent((Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
