/*
 * State transform that passes a SearchPageState to SearchViewModel$loadTabPage$2.markTabLoading
 * and returns its result.
 */
package com.evtaza.jac.driver.modules.information.viewmodel;

import kotlin.jvm.functions.Function1;

public final class SearchTabLoadingFunction implements Function1 {
    public SearchTabLoadingFunction() {
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        return SearchViewModel$loadTabPage$2.markTabLoading((SearchPageState) obj);
    }

    /**
     * The int argument is ignored.
     */
    public SearchTabLoadingFunction(int i) {
    }
}
