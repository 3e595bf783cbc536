package com.evtaza.jac.driver.modules.information.fragment

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem

/**
 * Content-type lookup for feed rows; every valid index yields null.
 */
class IndexedItemPlaceholder(
    private val items: List<FeedItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Reads the item only for its bounds check; no content type is given.
        items[index]
        return null
    }
}
