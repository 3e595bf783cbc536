/*
 * Turns binary command frames into HTTP calls and uploads fault logs. send queues a task on
 * ThreadPoolManager that runs gotoNetWork: getFunction checks the frame with splitByte, maps its
 * third byte to a path via RequestPathType, and the frame is posted as an octet stream under
 * middlePath. Results reach the caller as (status, data), with -1 for local or transport failures;
 * failed requests and HTTP 400–599 answers also record a fault log through FaultLogUtils.
 * sendFaultLog posts FaultLogBean lists as JSON to faultLogPath and records no fault log itself.
 */
package com.seldetia.decorelink.net

import android.util.Log
import com.seldetia.decorelink.base.util.ByteArrayUtil
import com.seldetia.decorelink.base.util.CustomRunnable
import com.seldetia.decorelink.base.util.HexUtil
import com.seldetia.decorelink.base.util.Logger
import com.seldetia.decorelink.base.util.ThreadPoolManager
import com.seldetia.decorelink.net.util.DLRequest
import com.seldetia.decorelink.sqlite.bean.FaultLogBean
import com.seldetia.decorelink.sqlite.bean.FaultLogErrorID
import com.seldetia.decorelink.sqlite.bean.FaultLogType
import com.seldetia.decorelink.sqlite.bean.FaultLogUtils

/**
 * 网络请求进程层。负责调度网络请求。
 */
class NetMainImap {

    private val faultLogPath = "/dkserver-log/exceptionLog/upload"
    private val middlePath = "/dkserver-icce/dkm"


    /**
     * The path comes from byte 2 of the frame as passed in; the splitByte result is only tested
     * for null, and a non-null result guarantees at least three bytes, so bs[2] exists. Example:
     * frame 11 00 80 passes the check and maps 0x80 to "/app/keyExchange". Returns "" on a failed
     * check or unknown code.
     */
    private fun getFunction(bs: ByteArray): String {
        // 判断参数合理性
        val splitByte = this.splitByte(bs)
        if (splitByte == null) {
            Logger.i( "发起请求 获取接口 ERROR e:参数解析异常")
            return ""
        }
        try {
            // 获取请求地址
            val path = RequestPathType.netPath(bs[2])
                ?: throw IllegalArgumentException("未找到对应的请求地址 ")
            return path
        } catch (e: Exception) {
            Logger.i( e.message)
        }
        return ""
    }


    /**
     * A fault log is sent only when FaultLogUtils finds a business ID for the path; otherwise the
     * call does nothing.
     */
    fun faultNetLog(path: String,errorID: FaultLogErrorID = FaultLogErrorID.NET_REQUEST_ERROR) {
        val businessID = FaultLogUtils.getFaultLogBusinessID(path)
        businessID?.let {
            FaultLogUtils.sendFaultLog(FaultLogType.CRITICAL_BUSINESS_INFO.value, it.value,errorID.value)
        }
    }

    private fun gotoNetWork(bs: ByteArray?, function: (Int, ByteArray?) -> Unit) {
        // A null frame becomes an empty array, which fails splitByte, so the caller receives -1
        // with a "not found" message.
        val path = this.getFunction(bs ?: ByteArray(0))
        val url = "$middlePath$path"
        if (path.isEmpty()) {
            function.invoke(-1, "未找到对应的请求地址".toByteArray())
            return
        }
        Logger.i( "发起请求，接口地址：$url")
        Logger.i( "请求参数:${HexUtil.toHexString(bs)}")
        try {
            DLRequest.build()
                .setContentType("application/octet-stream")
                .requestFromStream(url, bs ?: ByteArray(0), object : DLNetCallBack {
                    // The caller is told first, then 4xx and 5xx statuses are logged as faults;
                    // those statuses still reach the callback unchanged as i.
                    override fun onSuccess(i: Int, bs: ByteArray?) {
                        // 请求成功调用回调方法
                        function.invoke(i, bs)
                        // 根据错误码区间判断请求异常并记录故障日志
                        if(i in 400..599) {
                            faultNetLog(url)
                        }
                    }

                    override fun onField(i: Int, e: Exception?) {
                        // 请求失败，记录故障日志后调用回调方法
                        faultNetLog(url)
                        // If the exception or its message is null, data is null.
                        function.invoke(-1, e?.message?.toByteArray())
                    }
                })
        } catch (e: Exception) {
            // A throw while building or starting the request reports -1 to the caller and then
            // records a fault log.
            Logger.i( "发起请求 ERROR e:${e.message}")
            function.invoke(-1, "请求异常".toByteArray())
            // 记录故障日志
            faultNetLog(url)
        }
    }

    private fun gotoFaultLogNetWork(
        list: MutableList<FaultLogBean>,
        function: (Int, ByteArray?) -> Unit
    ) {
        try {
            // 建立HTTP请求，发送日志到服务端
            val url = faultLogPath
            // Each bean becomes a map of exactly five fields; no other bean fields are sent.
            val requestData = mutableListOf<Map<String, Any?>>()
            for (item in list) {
                val itemData = hashMapOf(
                    "userId" to item.userId,
                    "vin" to item.vin,
                    "phoneBrand" to item.phoneBrand,
                    "phoneModel" to item.phoneModel,
                    "log" to item.log
                )
                requestData.add(itemData)
            }
            Log.d("fault_log","请求参数："+requestData)
            DLRequest.build()
                .setContentType("application/json")
                .requestFromJSON(
                    url, requestData,
                    object : DLNetCallBack {
                        override fun onSuccess(i: Int, bs: ByteArray?) {
                            // 请求成功调用回调方法
                            function.invoke(i, bs)
                        }

                        override fun onField(i: Int, e: java.lang.Exception?) {
                            // 请求失败调用回调方法
                            function.invoke(-1, e?.message?.toByteArray())
                        }
                    }
                )
        } catch (e: Exception) {
            Logger.i( "发起请求 ERROR e:${e.message}")
            function.invoke(-1, e.message?.toByteArray())
        }
    }

    /**
     * Unlike send, this runs the request setup on the caller's thread.
     */
    fun sendFaultLog(list: MutableList<FaultLogBean>, callBack: (Int, ByteArray?) -> Unit) {
        gotoFaultLogNetWork(list) { status, data ->
            callBack.invoke(status, data)
        }
    }

    /**
     * 发送网络请求
     */
    fun send(bytes: ByteArray, callBack: (Int, ByteArray?) -> Unit) {
        // send returns right after queuing; the request and callback run later from the pool task.
        val runnable = object : CustomRunnable("sendNet") {
            override fun run() {
                gotoNetWork(bytes) { status, data ->
                    callBack.invoke(status, data)
                }
            }
        }
        ThreadPoolManager.instance.offerTask(runnable)
    }

    /**
     * Frames are read as [cmd, len, len parameter bytes, …]. A frame starting with 0x11 yields its
     * first three bytes; otherwise the walk skips len+2 bytes and recurses on the rest. Example:
     * 01 02 aa bb 11 00 13 has len 2, size 7 > 4, so it recurses on 11 00 13 and returns it. A len
     * below 2, including negative values from bytes 0x80 and above, or nothing left after
     * skipping, yields null.
     */
    private fun splitByte(bs: ByteArray?): ByteArray? {
        // 注册类型的只传头就够了
        if (bs == null || bs.size < 2) return null
        val cmd = bs[0]
        if (cmd.toInt() == 0x11 && bs.size >= 3) {
            return ByteArrayUtil.subBytes(bs, 0, 3)
        }
        val paramLength = bs[1].toInt()
        if (paramLength >= 2 && bs.size > paramLength + 2) {
            return splitByte(ByteArrayUtil.subBytes(bs, paramLength + 2, bs.size - paramLength - 2))
        }
        return null
    }

}
