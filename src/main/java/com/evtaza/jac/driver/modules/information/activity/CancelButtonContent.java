/*
 * Exposes PostDetailActivitySlots.cancelButtonContent as a Function2: invoke casts the first
 * argument to Composer, forwards both arguments, and returns Unit.INSTANCE.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class CancelButtonContent implements Function2 {
   public CancelButtonContent() {
   }

   public CancelButtonContent(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      PostDetailActivitySlots.cancelButtonContent((Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
