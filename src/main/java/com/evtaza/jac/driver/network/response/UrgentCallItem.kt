/*
 * One contact entry with image path, name, phone number and id, all non-null strings.
 */
package com.evtaza.jac.driver.network.response

data class UrgentCallItem
(
    val imgpath: String,
    val name: String,
    val tel: String,
    val telId: String
)
