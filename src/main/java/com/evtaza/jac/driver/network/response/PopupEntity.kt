/*
 * Holds four fields typed Any? and defaulting to null, so callers must check or cast each before
 * using it.
 */
package com.evtaza.jac.driver.network.response

data class PopupEntity (
    val title: Any? = null,
    val content: Any? = null,
    val code: Any? = null,
    val specialContent: Any? = null
)
