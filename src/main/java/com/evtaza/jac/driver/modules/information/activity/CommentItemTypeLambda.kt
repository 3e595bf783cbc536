/*
 * Gives every comment row the same null content type, after indexing items, which throws for bad
 * indexes.
 */
package com.evtaza.jac.driver.modules.information.activity

import com.evtaza.jac.driver.modules.information.viewmodel.CommentUi

class CommentItemTypeLambda(
    private val items: List<CommentUi>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
