/*
 * Holds one immutable set of user profile values, with many loosely typed optional fields, for a
 * modify-user-info request.
 */
package com.evtaza.jac.driver.network.request

/**
 * Every non-null field has no default and must be passed; each nullable field defaults to null, so
 * callers can omit it, and copy() changes single fields.
 */
data class RequestModifyUserInfo(
    val ucId: String, val id: Long,
    val name: String, val phone: String, val userPicURL: Any? = null,
    val role: String, val otwOrderNum: Long,
    val signature: String, val sex: Any? = null,
    val interest: Any? = null,
    val birthday: String? = null,
    val drivingAge: Long,
    val email: Any? = null,
    val annualIncome: Any? = null,
    val realName: Any? = null,
    val provinceDesc: Any? = null,
    val cityDesc: Any? = null,
    val isSign: Long,
    val startSign: Long,
    val employeeNumber: Any? = null, val employeeName: Any? = null,
    val jianghuaiStaff: Any? = null,
    val finger: Any? = null,
    val operatingPassword: Long,
    val opcode: String,
    val opcodeStatus: Long,
)
