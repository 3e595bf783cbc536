/*
 * Draw callback that hands its DrawScope to PostEditActivityKt.drawDashedBorder and returns Unit;
 * an argument that is not a DrawScope fails the cast.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.ui.graphics.drawscope.DrawScope;

import kotlin.jvm.functions.Function1;

public final class DrawDashedBorderAction implements Function1 {
   public DrawDashedBorderAction() {
   }

   public DrawDashedBorderAction(int marker) {
   }

   @Override
   public final Object invoke(Object drawScope) {
      PostEditActivityKt.drawDashedBorder((DrawScope)drawScope);
      return Unit.INSTANCE;
   }
}
