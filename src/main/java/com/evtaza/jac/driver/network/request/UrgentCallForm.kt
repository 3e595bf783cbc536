/*
 * Holds an optional name and type, each null unless passed at construction.
 */
package com.evtaza.jac.driver.network.request

data class UrgentCallForm(
    val name: String? = null,
    val type: String? = null,
)
