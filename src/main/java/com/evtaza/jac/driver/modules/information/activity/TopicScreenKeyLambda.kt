/*
 * Turns an index into the result of key applied to items[index].
 */
package com.evtaza.jac.driver.modules.information.activity

private class TopicScreenKeyLambda(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? = key(items[index])
}
