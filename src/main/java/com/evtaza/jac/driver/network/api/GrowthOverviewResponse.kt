/*
 * Holds a user's growth summary: available growth, current and next member level, growth still
 * needed for the next level, and the list of member benefits.
 */
package com.evtaza.jac.driver.network.api

data class GrowthOverviewResponse(
    val ucId: String,
    val availableGrowth: Int,
    val currentMemberLevel: String,
    val currentMemberLevelCode: Int,
    val currentMemberLevelName: String,
    val nextMemberLevelCode: Int,
    val nextMemberLevel: String,
    val nextMemberLevelName: String,
    val nextMemberLevelGrowthMin: Int,
    val needGrowthToNextLevel: Int,
    val isMember: Boolean,
    val memberBenefitList: List<MemberBenefit>
)
