/*
 * Holds three display strings: title, subtitle and a content description.
 */
package com.evtaza.jac.driver.modules.information.screen

internal data class MomentEmptyStateUi(
    val title: String,
    val subtitle: String,
    val contentDescription: String
)
