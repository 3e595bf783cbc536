/*
 * Supplies row keys by index: fetches items[index] and passes both index and item to key.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.CommentUi

class CommentItemKeyLambda(
    private val key: (Int, CommentUi) -> Any,
    private val items: List<CommentUi>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(index, items[index])
}
