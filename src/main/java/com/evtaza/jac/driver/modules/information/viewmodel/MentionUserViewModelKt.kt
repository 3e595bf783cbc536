/*
 * Converts a network follow record to FollowUserData, replacing a null signature or type with an
 * empty string while the other fields pass through as they are.
 */
@file:JvmName("MentionUserViewModelKt")

package com.evtaza.jac.driver.modules.information.viewmodel

import com.evtaza.jac.driver.network.response.FollowResult

fun FollowResult.FollowItem.toFollowUserData(): FollowUserData {
    return FollowUserData(
        userId = userId,
        userName = userName,
        userPicUrl = userPicUrl,
        memberLevelCode = memberLevelCode,
        signature = signature ?: "",
        type = type ?: "",
        flag = flag
    )
}
