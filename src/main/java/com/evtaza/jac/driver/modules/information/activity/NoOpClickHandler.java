/*
 * Click handler in Function0 form that calls TopicDetailActivityKt.noOpClick and returns Unit.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class NoOpClickHandler implements Function0 {
   public NoOpClickHandler() {
   }

   /**
    * The int argument is ignored; both constructors give an identical stateless object.
    */
   public NoOpClickHandler(int marker) {
   }

   @Override
   public final Object invoke() {
      TopicDetailActivityKt.noOpClick();
      return Unit.INSTANCE;
   }
}
