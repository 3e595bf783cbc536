/*
 * Turns a per-item content-type function into an index lookup over a fixed list.
 */
package com.evtaza.jac.driver.modules.information.screen

private class MomentTabItemContentType(
    private val contentType: (Any?) -> Any,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
