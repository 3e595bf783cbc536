/*
 * Wraps TopicAddActivitySlots.spacerItem as a lazy-list item body; the first argument must be a
 * LazyItemScope, and the Composer and change flags go straight through before Unit is returned.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class SpacerItemLambda implements Function3 {
   public SpacerItemLambda() {
   }

   public SpacerItemLambda(int marker) {
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      TopicAddActivitySlots.spacerItem((LazyItemScope)scope, (Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
