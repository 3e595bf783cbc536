/*
 * Describes a navigation target whose title defaults to empty and whose skip page fields default
 * to empty but allow null.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

data class NavAction(
    val type: JumpType,
    val target: String,
    val title: String = "",
    val skipPageType: String? = "",
    val skipPageId: String? = ""
)
