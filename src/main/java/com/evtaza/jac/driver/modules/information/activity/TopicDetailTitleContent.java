package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Stateless title slot. Each call hands the Composer and change flags to topicDetailTitleContent.
 */
public final class TopicDetailTitleContent implements Function2 {
   public TopicDetailTitleContent() {
   }

   public TopicDetailTitleContent(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return ComposableSingletons$TopicDetailActivityKt.topicDetailTitleContent((Composer)composer, (Integer)changed);
   }
}
