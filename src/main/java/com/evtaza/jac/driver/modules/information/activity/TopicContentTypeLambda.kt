/*
 * Turns a list index into the result of contentType applied to items[index].
 */
package com.evtaza.jac.driver.modules.information.activity

private class TopicContentTypeLambda(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = contentType(items[index])
}
