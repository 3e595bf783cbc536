/*
 * One-argument Kotlin callback that casts a tap position to Offset and returns the result of the
 * post detail screen's nested onTap handler.
 */
package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class PostDetailOffsetAdapter implements Function1 {
    public PostDetailOffsetAdapter() {
    }

    @Override
    public final Object invoke(Object offset) {
        // The handler's result is returned as is rather than replaced with Unit.
        return PostDetailActivityKt$PostDetailContent$9$4$1$1$1.onTap((Offset) offset);
    }

    public PostDetailOffsetAdapter(int ignored) {
    }
}
