/*
 * Maps a list position to the content type of the item there. An index outside the list throws.
 */
package com.evtaza.jac.driver.modules.information.activity

class TopicDetailItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
