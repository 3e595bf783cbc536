/*
 * Lets SearchActivitySlots.searchContent be passed as a two-argument composable function; invoke
 * forwards the Composer and change flags and returns Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class SearchContentLambda implements Function2 {
   public SearchContentLambda() {
   }

   public SearchContentLambda(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      SearchActivitySlots.searchContent((Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
