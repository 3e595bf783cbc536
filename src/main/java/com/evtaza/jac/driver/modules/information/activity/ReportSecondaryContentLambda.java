/*
 * Exposes ReportActivitySlots.reportSecondaryContent as a two-argument composable function; invoke
 * casts to Composer, passes the change flags through, and returns Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ReportSecondaryContentLambda implements Function2 {
   public ReportSecondaryContentLambda() {
   }

   public ReportSecondaryContentLambda(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      ReportActivitySlots.reportSecondaryContent((Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
