package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Stateless loading slot. Each call forwards the Composer and change flags to
 * topicDetailLoadingContent.
 */
public final class TopicDetailLoadingContent implements Function2 {
   public TopicDetailLoadingContent() {
   }

   public TopicDetailLoadingContent(int marker) {
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      return ComposableSingletons$TopicDetailActivityKt.topicDetailLoadingContent((Composer)composer, (Integer)changed);
   }
}
