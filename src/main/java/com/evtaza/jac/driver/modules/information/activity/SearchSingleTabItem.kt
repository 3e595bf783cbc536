/*
 * Draws one tab's search-result row for a lazy list index, passing the result, the keyword and a
 * click handler to SearchResultItem.
 */
package com.evtaza.jac.driver.modules.information.activity

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.evtaza.jac.driver.modules.information.viewmodel.SearchResultUi

private class SearchSingleTabItem(
    private val items: List<SearchResultUi>,
    private val keyword: String,
    private val onItemClick: (SearchResultUi) -> Unit
) {

    @Composable
    operator fun invoke(scope: androidx.compose.foundation.lazy.LazyItemScope, index: Int) {
        val item = items[index]
        // Remembered per callback and item, so the click object is reused until either of them
        // changes.
        val onClick =
            remember(onItemClick, item) { SearchSingleTabItemClick(onItemClick, item) }
        SearchResultItem(item, keyword, onClick)
    }
}
