/*
 * Holds one response item in which every property has a default, so an instance can be built with
 * no arguments.
 */
package com.evtaza.jac.driver.network.response

/**
 * invitationId is typed Any?, so it accepts a value of any type, or null.
 */
data class Item0(
    val content: String = "",
    val imageCode: Int = 0,
    val invitationId: Any? = null,
    val messageCode: Int = 0,
    val messageExtra: String? = null,
    val appointmentFinanceId: String? = null,
    val messageId: String = "",
    val readFlag: Int = 0,
    val sendTime: Long = 0L,
    val title: String = ""
)
