/*
 * Key function that returns null for every item, whatever the item is.
 */
package com.evtaza.jac.driver.modules.information.activity

object TopicDetailItemNoKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
