/*
 * Builds a lazy-list key by passing the index and items[index] to key.
 */
package com.evtaza.jac.driver.modules.information.activity

private class CommentIndexedKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
