/*
 * Maps a SearchPageState through SearchViewModel.markLoading and returns the result; the int
 * constructor ignores its argument.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.jvm.functions.Function1;

public final class SearchMarkLoadingFunction implements Function1 {
    public SearchMarkLoadingFunction() {
    }

    @Override
    public final Object invoke(Object state) {
        return SearchViewModel.markLoading((SearchPageState) state);
    }

    public SearchMarkLoadingFunction(int i) {
    }
}
