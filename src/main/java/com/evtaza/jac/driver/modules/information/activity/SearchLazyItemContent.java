/*
 * Wraps SearchActivitySlots.searchLazyItemContent as a lazy-list item body: the first argument
 * must be a LazyItemScope, and the Composer and change flags are forwarded unchanged before Unit
 * is returned.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class SearchLazyItemContent implements Function3 {
   public SearchLazyItemContent() {
   }

   public SearchLazyItemContent(int marker) {
   }

   @Override
   public final Object invoke(Object scope, Object composer, Object changed) {
      SearchActivitySlots.searchLazyItemContent((LazyItemScope)scope, (Composer)composer, (Integer)changed);
      return Unit.INSTANCE;
   }
}
