/*
 * Wraps one search result and the click callback into a no-argument function that reports that
 * result.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.SearchResultUi

internal class SearchSingleTabItemClick(
    private val onItemClick: (SearchResultUi) -> Unit,
    private val item: SearchResultUi
) : () -> Unit {
    override fun invoke() {
        onItemClick(item)
    }
}
