/*
 * Holds a topic's id, name, preformatted views text and NavAction.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

data class MomentTopicData(
    val id: Long,
    val name: String,
    val viewsText: String,
    val action: NavAction
)
