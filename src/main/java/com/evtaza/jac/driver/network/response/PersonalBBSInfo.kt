/*
 * Holds a user's forum profile counts, flags and identity fields. Every property is nullable and
 * has a default, so an instance can be created with no arguments.
 */
package com.evtaza.jac.driver.network.response

data class PersonalBBSInfo(
    val collectionNum: Number? = 0,
    val crossFlag: Int? = 0,
    val fanNum: Number? = 0,
    val focusFlag: Int? = 0,
    val focusNum: Number? = 0,
    val invitationNum: Number? = 0,
    val likeNum: Number? = 0,
    val memberLevel: String? = "",
    val memberLevelCode: Int? = 0,
    val memberLevelName: String? = "",
    val profilePhoto: String? = "",
    val signature: String? = "",
    val userId: Long? = 0,
    val userName: String? = ""
)
