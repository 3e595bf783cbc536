/*
 * Key function that ignores its item and always returns null.
 */
package com.evtaza.jac.driver.modules.information.screen

object DefaultItemKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
