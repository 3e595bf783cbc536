/*
 * Returns a null content type for every index, after reading items[index], which throws if out of
 * range.
 */
package com.evtaza.jac.driver.modules.information.activity

private class CommentIndexedContentTypeLambda(
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
