/*
 * Converts a PostDetailUi.RichContentItem with PostDetailActivityKt.richContentText and returns
 * that result itself; the argument must be a RichContentItem or the cast fails.
 */
package com.evtaza.jac.driver.modules.information.activity;

import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi;

import kotlin.jvm.functions.Function1;

public final class RichContentTextMapper implements Function1 {
   public RichContentTextMapper() {
   }

   public RichContentTextMapper(int marker) {
   }

   @Override
   public final Object invoke(Object item) {
      return PostDetailActivityKt.richContentText((PostDetailUi.RichContentItem)item);
   }
}
