/*
 * Gives ReportActivitySlots.reportFooterContent the Function2 form of a composable lambda; invoke
 * forwards the Composer and change flags and returns Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ReportFooterContentLambda implements Function2 {
   public ReportFooterContentLambda() {
   }

   public ReportFooterContentLambda(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ReportActivitySlots.reportFooterContent((Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
