/*
 * Gives a null key for every item, so the lazy list falls back to position-based keys.
 */
package com.evtaza.jac.driver.modules.information.activity

private object HorizontalChipNoKey : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
