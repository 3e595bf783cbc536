/*
 * Returns the key of the item at a given index in items.
 */
package com.evtaza.jac.driver.modules.information.screen

class ItemKeyLookup<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
