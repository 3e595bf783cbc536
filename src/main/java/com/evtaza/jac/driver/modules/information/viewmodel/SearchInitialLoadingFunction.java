/*
 * State transform that hands a SearchPageState to SearchViewModel$loadTabPage$2.markInitialLoading
 * and returns whatever that produces.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.jvm.functions.Function1;

public final class SearchInitialLoadingFunction implements Function1 {
    public SearchInitialLoadingFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return SearchViewModel$loadTabPage$2.markInitialLoading((SearchPageState) obj);
    }

    /**
     * The int argument is ignored.
     */
    public SearchInitialLoadingFunction(int i) {
    }
}
