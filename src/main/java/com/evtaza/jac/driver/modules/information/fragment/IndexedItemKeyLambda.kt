/*
 * Turns an (index, item) key function into an index-only one by fetching items[index] on each
 * call.
 */
package com.evtaza.jac.driver.modules.information.fragment

import com.evtaza.jac.driver.modules.information.viewmodel.FeedItem

class IndexedItemKeyLambda(
    private val key: (index: Int, item: FeedItem) -> Any,
    private val items: List<FeedItem>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
