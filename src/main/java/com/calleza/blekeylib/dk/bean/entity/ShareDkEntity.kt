/*
 * Plain mutable holder for a shared dk request: vin, a start and end time string, integer options,
 * recipients and an optional PermissionBean.
 */
package com.calleza.blekeylib.dk.bean.entity

import com.calleza.blekeylib.dk.bean.PermissionBean

import java.util.Arrays

class ShareDkEntity {
    var vin: String? = null
    var startTime: String? = null
    var endTime: String? = null
    var keyType = 0
    var exclusive = 0
    var times = 0
    var recipient: Array<String>? = null
    var authCodeTime = 0
    var permissionBean: PermissionBean? = null
    override fun toString(): String {
        // Arrays.toString prints the recipient contents, or null when unset; permissionBean prints
        // default object text, since PermissionBean has no toString.
        return "ShareDkEntity(vin=$vin, startTime=$startTime, endTime=$endTime, keyType=$keyType, exclusive=$exclusive, times=$times, recipient=${Arrays.toString(recipient)}, authCodeTime=$authCodeTime, permissionBean=$permissionBean)"
    }
}
