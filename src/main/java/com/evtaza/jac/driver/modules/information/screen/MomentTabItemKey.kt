/*
 * Turns an item-key function into an index lookup over a fixed list.
 */
package com.evtaza.jac.driver.modules.information.screen

private class MomentTabItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
