/*
 * Maps an index to the content type of the item at that index; out-of-range indexes throw.
 */
package com.evtaza.jac.driver.modules.information.screen

class ItemContentTypeLookup<T>(
    private val contentType: ((T) -> Any?),
    private val items: List<T>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
