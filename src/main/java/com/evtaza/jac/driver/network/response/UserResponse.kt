/*
 * Immutable data holder pairing local and remote user ids and tokens with profile and popup
 * fields.
 */
package com.evtaza.jac.driver.network.response

/**
 * Only nickname may be absent; as Any? with a null default, it takes any type or none.
 */
data class UserResponse(
    val id: Long, val userId: String, val remoteUserId: String, val nickname: Any? = null, val token: String, val remoteToken: String, val loginType: Long, val popupEntity: PopupEntity, val phone: String, val userName: String, val integralExpirePopup: Boolean
)
