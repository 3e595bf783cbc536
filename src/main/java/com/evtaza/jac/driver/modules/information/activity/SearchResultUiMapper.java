package com.evtaza.jac.driver.modules.information.activity;

import com.evtaza.jac.driver.modules.information.viewmodel.SearchResultUi;

import kotlin.jvm.functions.Function1;

/**
 * Gets a key for a SearchResultUi through itemKey. Passing another type throws ClassCastException
 * at the cast.
 */
public final class SearchResultUiMapper implements Function1 {
    public SearchResultUiMapper() {}

    @Override
    public final Object invoke(Object item) {
        Object result;
        result = SearchActivityKt.itemKey((SearchResultUi) item);
        return result;
    }

    public SearchResultUiMapper(int i) {}
}
