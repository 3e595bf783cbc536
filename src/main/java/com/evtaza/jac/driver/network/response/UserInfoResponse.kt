/*
 * Holds one user's profile fields, each with a default value, so an instance can be built with no
 * arguments and any field not given keeps its default.
 */
package com.evtaza.jac.driver.network.response

import androidx.annotation.Keep

@Keep
data class UserInfoResponse(
    val ucId: String="",
    val id: Long=0,
    var name: String="",
    val phone: String="",
    var userPicUrl: String?=null,
    val role: String="",
    val otwOrderNum: Long=0,
    var signature: String="",
    var sex: String="",
    var interest: String="",
    var birthday: String? = null,
    var drivingAge: Long?=null,
    val email: Any?=null,
    val annualIncome: Any?=null,
    val realName: Any?=null,
    var provinceDesc: String = "",
    var cityDesc: String = "",
    val isSign: Long=0L,
    val startSign: Long=0L,
    val employeeNumber: Any?=null,
    val employeeName: Any?=null,
    val jianghuaiStaff: String="",
    val finger: Any?=null,
    val operatingPassword: Any?=null,
    val opcode: Any?=null,
    val opcodeStatus: Number=0,

)
