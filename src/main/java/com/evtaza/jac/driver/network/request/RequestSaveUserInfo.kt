/*
 * Holds user-profile values for a save request in an immutable data class with generated equals,
 * hashCode and copy.
 */
package com.evtaza.jac.driver.network.request

/**
 * The twelve non-null fields without defaults must be passed at construction; all the others
 * default to null.
 */
data class RequestSaveUserInfo(
    val ucId: String,
    val id: Long,
    val name: String,
    val phone: String,
    val userPicUrL: String,
    val role: String,
    val otwOrderNum: Long,
    val signature: String,
    val sex: String? = null,
    val interest: String? = null,
    val birthday: String? = null,
    val drivingAge: Long,
    val email: Any? = null,
    val annualIncome: Any? = null,
    val realName: Any? = null,
    val provinceDesc: String? = null,
    val cityDesc: Any? = null,
    val isSign: Long,
    val startSign: Long,
    val employeeNumber: Any? = null,
    val employeeName: Any? = null,
    val jianghuaiStaff: Any? = null,
    val finger: Any? = null,
    val operatingPassword: Any? = null,
    val opcode: Any? = null,
    val opcodeStatus: Long,
)
