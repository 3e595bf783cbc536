/*
 * Routes a like toggle to MomentPostDetailActivityKt.onLikeToggled, casting the arguments to Long
 * and Boolean, and returns Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LikeToggledListener implements Function2 {
   public LikeToggledListener() {
   }

   public LikeToggledListener(int marker) {
   }

   @Override
   public final Object invoke(Object id, Object liked) {
      MomentPostDetailActivityKt.onLikeToggled((Long)id, (Boolean)liked);
      return Unit.INSTANCE;
   }
}
