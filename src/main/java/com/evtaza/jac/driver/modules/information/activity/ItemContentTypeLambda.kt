/*
 * Adapts a per-item content-type function to a position-based one; position must index into items.
 */
package com.evtaza.jac.driver.modules.information.activity

private class ItemContentTypeLambda(
    private val contentType: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any by { position -> contentType(items[position]) }
