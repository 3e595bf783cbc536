/*
 * One Gson-mapped fault entry with its time; either field may be null.
 */
package com.evtaza.jac.driver.modules.car.data

import com.google.gson.annotations.SerializedName

data class KTColdFaultItem(
    @SerializedName("fault")
    val fault: String? = null,
    @SerializedName("time")
    val time: String? = null
)
