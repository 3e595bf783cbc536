/*
 * A key function that returns null for any item given.
 */
package com.evtaza.jac.driver.modules.information.screen

private object MomentTabNullKey : (Any) -> Any? {
    override fun invoke(item: Any) = null
}
