/*
 * Function object that ignores its argument and always returns null.
 */
package com.evtaza.jac.driver.modules.information.activity

private object SearchOverviewNullKey : (Any?) -> Nothing? {

    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
