/*
 * Maps a SearchResultUi to whatever SearchActivityKt.itemKey returns for it, handing that value
 * back as is.
 */
package com.evtaza.jac.driver.modules.information.activity;

import com.evtaza.jac.driver.modules.information.viewmodel.SearchResultUi;

import kotlin.jvm.functions.Function1;

public final class SearchResultUiMapper implements Function1 {
    public SearchResultUiMapper() {}

    @Override
    public final Object invoke(Object item) {
        // The cast fails with ClassCastException for any argument that is not a SearchResultUi.
        return SearchActivityKt.itemKey((SearchResultUi) item);
    }

    public SearchResultUiMapper(int i) {}
}
