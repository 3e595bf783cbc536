/*
 * Maps a list index to the lazy-list key that key computes from items[index].
 */
package com.evtaza.jac.driver.modules.information.activity

private class HorizontalChipKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
