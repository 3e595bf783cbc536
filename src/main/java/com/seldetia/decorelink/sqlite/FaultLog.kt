/*
 * Converts a raw byte message into a hex log row and stores it in the background. setULogInfo
 * builds a FaultLogBean marked undone, with the device brand and model. It then queues a task on
 * ThreadPoolManager that calls FaultLogDB.insert, so it returns before the row is written.
 */
package com.seldetia.decorelink.sqlite

import android.os.Build
import android.util.Log

import com.seldetia.decorelink.base.util.CustomRunnable
import com.seldetia.decorelink.base.util.HexUtil
import com.seldetia.decorelink.base.util.ThreadPoolManager
import com.seldetia.decorelink.sqlite.bean.FaultLogBean

import java.util.Locale

object FaultLog {

    /**
     * 写入原始数据日志到数据库
     */
    @JvmStatic
    fun setULogInfo(msg: ByteArray, userId: String?, vin: String?) {
        Log.d("fault_log", "写入faultLog ->vin:${vin} -- ${HexUtil.toHexString(msg)}")

        // A null or empty vin is stored as an empty string; otherwise only its first 17 characters
        // are kept.
        val shortVin = if (!vin.isNullOrEmpty()) vin.substring(0, 17) else ""

        // 将msg转换为 十六进制字符串
        val hex = HexUtil.toHexString(msg)
        val buffer = StringBuffer()
        // 将第10到18位字符转为大写
        if (msg.size > 18) {
            buffer.append(hex.substring(0, 10))
            buffer.append(hex.substring(10, 18).uppercase(Locale.ROOT))
            buffer.append(hex.substring(18, hex.length))
        } else {
            buffer.append(hex)
        }

        val uLog = FaultLogBean(
            userId = userId ?: "",
            vin = shortVin,
            log = buffer.toString(),
            phoneBrand = Build.BRAND,
            phoneModel = Build.MODEL,
            done = 0
        )
        // The insert result reaches only the log, including the false returned when
        // FaultLogDB.init has not run.
        ThreadPoolManager.instance.offerTask(object : CustomRunnable("fault_log") {
            override fun run() {
                Log.d(
                    "fault_log",
                    "写入faultLog ${if (FaultLogDB.insert(uLog)) "success" else "fail"}"
                )
            }
        })
    }

}
