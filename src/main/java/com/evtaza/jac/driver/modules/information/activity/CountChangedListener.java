/*
 * Routes a count change to MomentPostDetailActivityKt.onCountChanged; invoke casts its arguments
 * to Long and Integer, so any other types raise ClassCastException.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class CountChangedListener implements Function2 {
   public CountChangedListener() {
   }

   public CountChangedListener(int marker) {
   }

   @Override
   public final Object invoke(Object id, Object count) {
      MomentPostDetailActivityKt.onCountChanged((Long)id, (Integer)count);
      return Unit.INSTANCE;
   }
}
