package com.evtaza.jac.driver.modules.information.activity;

import kotlin.jvm.functions.Function0;

public final class PostEditContentInvoker implements Function0 {
    public PostEditContentInvoker() {
    }

    @Override
    public final Object invoke() {
        return PostEditActivityKt.onPostEditContentAction();
    }

    /**
     * The int argument is never read; this is the same as the no-arg constructor.
     */
    public PostEditContentInvoker(int ignored) {
    }
}
