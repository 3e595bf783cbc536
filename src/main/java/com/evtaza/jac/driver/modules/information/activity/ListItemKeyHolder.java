/*
 * Maps a MomentTopicData to the value from TopicAddActivityKt.listItemKey and returns that value
 * itself rather than Unit; any other argument type fails the cast.
 */
package com.evtaza.jac.driver.modules.information.activity;

import com.evtaza.jac.driver.modules.information.viewmodel.MomentTopicData;

import kotlin.jvm.functions.Function1;

public final class ListItemKeyHolder implements Function1 {
   public ListItemKeyHolder() {
   }

   public ListItemKeyHolder(int marker) {
   }

   @Override
   public final Object invoke(Object topic) {
      return TopicAddActivityKt.listItemKey((MomentTopicData)topic);
   }
}
