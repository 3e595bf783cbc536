/*
 * Holds the label and ARGB colors for one follow-button state.
 */
package com.evtaza.jac.driver.ui.components

internal data class FollowButtonStyle(
    val text: String,
    val textColor: Long,
    val backgroundColor: Long,
    val borderColor: Long
)
