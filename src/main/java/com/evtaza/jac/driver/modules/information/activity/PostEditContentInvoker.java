/*
 * Zero-argument Kotlin callback that calls PostEditActivityKt.onPostEditContentAction and returns
 * Unit so it can stand in for a Unit-returning Kotlin lambda.
 */
package com.evtaza.jac.driver.modules.information.activity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class PostEditContentInvoker implements Function0 {
    public PostEditContentInvoker() {
    }

    @Override
    public final Object invoke() {
        PostEditActivityKt.onPostEditContentAction();
        return Unit.INSTANCE;
    }

    public PostEditContentInvoker(int ignored) {
    }
}
