/*
 * Function1 adapter that casts its argument to PostDetailUi.RichContentItem and returns
 * RichTextContentKt.richItemContent for it.
 */
package com.evtaza.jac.driver.ui.components;

import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailUi;

import kotlin.jvm.functions.Function1;

public final class RichContentItemMapper implements Function1 {
    public RichContentItemMapper() {
    }

    @Override
    public final Object invoke(Object item) {
        return RichTextContentKt.richItemContent((PostDetailUi.RichContentItem) item);
    }

    public RichContentItemMapper(int i) {
    }
}
