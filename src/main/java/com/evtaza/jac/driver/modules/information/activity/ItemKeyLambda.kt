/*
 * Adapts a per-item key function to a position-based one; position must index into items.
 */
package com.evtaza.jac.driver.modules.information.activity

private class ItemKeyLambda(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any by { position -> key(items[position]) }
