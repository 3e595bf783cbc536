package com.evtaza.jac.driver.modules.information.fragment

// Default per-item value of the menu list: always null.
object MenuSectionNullKey : (Any?) -> Nothing? {
    /**
     * Ignores its argument, so no menu item gets a distinct value.
     */
    override fun invoke(item: Any?): Nothing? {
        return null
    }
}
