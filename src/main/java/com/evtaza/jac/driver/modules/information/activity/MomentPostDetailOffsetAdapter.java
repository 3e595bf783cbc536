/*
 * One-argument Kotlin callback that casts a tap position to Offset and returns the result of the
 * detail screen's nested onTap handler.
 */
package com.evtaza.jac.driver.modules.information.activity;

import androidx.compose.ui.geometry.Offset;

import kotlin.jvm.functions.Function1;

public final class MomentPostDetailOffsetAdapter implements Function1 {
    public MomentPostDetailOffsetAdapter() {
    }

    @Override
    public final Object invoke(Object offset) {
        // The handler's result is passed back here rather than replaced with Unit.
        return MomentPostDetailActivityKt$MomentPostDetailContent$10$7$1$1$1.onTap((Offset) offset);
    }

    public MomentPostDetailOffsetAdapter(int ignored) {
    }
}
