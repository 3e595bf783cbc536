/*
 * Maps a list position to the key that the key function returns for the item there.
 */
package com.evtaza.jac.driver.modules.information.activity

class TopicDetailItemKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
