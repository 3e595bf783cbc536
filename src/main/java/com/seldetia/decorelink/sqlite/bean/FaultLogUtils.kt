/*
 * Hands fault records to the native library through JniLoader, and maps request paths to business
 * codes.
 */
package com.seldetia.decorelink.sqlite.bean

import com.seldetia.decorelink.base.util.Logger
import com.seldetia.decorelink.sdk.jni.JniLoader

/**
 * 故障日志：交给 C 库记录（类别、业务、错误码）
 */
object FaultLogUtils {

    @JvmStatic
    fun sendFaultLog(type: Int, businessId: Int, errorId: Int) {
        Logger.d("故障日志 type=$type business=$businessId error=$errorId")
        // Catches Throwable, so errors such as UnsatisfiedLinkError from the native call are only
        // logged and never reach the caller.
        try {
            JniLoader.instance.apiICCEFaultLog(type, businessId, errorId, ByteArray(0))
        } catch (e: Throwable) {
            Logger.i("故障日志写入失败: ${e.message}")
        }
    }

    /**
     * 蓝牙通信类故障
     */
    @JvmStatic
    fun communicationFaultLog(errorID: FaultLogErrorID) {
        sendFaultLog(FaultLogType.COMMUNICATION.value, FaultLogBusinessID.BLUETOOTH.value, errorID.value)
    }

    /**
     * 请求地址对应的业务，没有对应业务时为 null
     */
    @JvmStatic
    fun getFaultLogBusinessID(path: String): FaultLogBusinessID? {
        // Takes the first match in declaration order: "/x/app/login" gives LOGIN, and a path
        // ending in none of the listed paths gives null.
        return FaultLogBusinessID.values().firstOrNull { it.path != null && path.endsWith(it.path) }
    }
}
