/*
 * Function object that ignores its argument and always returns null.
 */
package com.evtaza.jac.driver.modules.information.activity

private object TopicContentDefaultType : (Any?) -> Nothing? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") index: Any?): Nothing? = null
}
