/*
 * Turns a per-result key function into an index-based one by reading the result at that index.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.SearchResultUi

private class SearchOverviewItemKey(
    private val key: (SearchResultUi) -> Any,
    private val items: List<SearchResultUi>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
