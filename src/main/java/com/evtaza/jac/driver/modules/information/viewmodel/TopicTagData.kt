/*
 * Pairs a topic tag's display name with its NavAction value.
 */
package com.evtaza.jac.driver.modules.information.viewmodel

data class TopicTagData(val name: String, val action: NavAction)
