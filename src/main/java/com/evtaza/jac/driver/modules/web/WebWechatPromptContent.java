/*
 * Compose content function that takes a Composer and an Integer and delegates to wechatPrompt in
 * ComposableSingletons$WebWithTitleActivityKt.
 */
package com.evtaza.jac.driver.modules.web;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class WebWechatPromptContent implements Function2 {
    public WebWechatPromptContent() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are cast and passed in order, and a wrong type throws ClassCastException.
        return ComposableSingletons$WebWithTitleActivityKt.wechatPrompt((Composer) obj, (Integer) obj2);
    }

    public WebWechatPromptContent(int i) {
    }
}
