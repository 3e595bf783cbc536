/*
 * Describes one member benefit for display, where the jump link and button text may be null.
 */
package com.evtaza.jac.driver.network.api

data class MemberBenefit(
    val id: Int,
    val benefitName: String,
    val benefitIntro: String,
    val benefitDesc: String,
    val iconUrl: String,
    val jumpUrl: String?,
    val buttonText: String?
)
