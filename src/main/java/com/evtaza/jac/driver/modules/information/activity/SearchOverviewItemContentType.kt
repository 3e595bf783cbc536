/*
 * Turns a per-result content-type function into the index-based form a lazy list takes, reading
 * the result from items.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.SearchResultUi

private class SearchOverviewItemContentType(
    private val contentType: (SearchResultUi) -> Any,
    private val items: List<SearchResultUi>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return contentType(items[index])
    }
}
