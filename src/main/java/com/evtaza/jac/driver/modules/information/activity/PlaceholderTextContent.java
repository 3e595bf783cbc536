/*
 * Lets PostDetailActivitySlots.placeholderTextContent be passed as a two-argument composable
 * function; it keeps no state, so one instance can be reused.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PlaceholderTextContent implements Function2 {
   public PlaceholderTextContent() {
   }

   public PlaceholderTextContent(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      PostDetailActivitySlots.placeholderTextContent((Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
