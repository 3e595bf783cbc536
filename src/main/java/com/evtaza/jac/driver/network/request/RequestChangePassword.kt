package com.evtaza.jac.driver.network.request

//重置密碼
data class RequestChangePassword (
    val phone: String,
    val verificationCode: String,
    val newPassword: String
)
