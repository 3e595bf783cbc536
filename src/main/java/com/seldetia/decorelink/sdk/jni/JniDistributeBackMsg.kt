/*
 * Routes each parsed native result to the app: distribute() picks a branch by the result's
 * CmdType, wraps its flag, code, message and bytes into a DLResult or a subclass, and calls either
 * the SDK-internal callback or the public vehicle callback. Both targets are set from outside and
 * read only at dispatch time, so a result that arrives while its target is null is dropped. The
 * single shared instance comes from getInstance().
 */
package com.seldetia.decorelink.sdk.jni

import com.seldetia.decorelink.base.util.Logger
import com.seldetia.decorelink.sdk.bean.ResultBean
import com.seldetia.decorelink.sdk.callback.ApiInterfaceCallBack
import com.seldetia.decorelink.sdk.callback.ApiPublicCallBack
import com.seldetia.decorelink.sdk.callback.CarRemindCallBackInfo
import com.seldetia.decorelink.sdk.callback.DLResult
import com.seldetia.decorelink.sdk.callback.VehicleStateCallBackInfo
import com.seldetia.decorelink.sdk.callback.enmu.CmdType

class JniDistributeBackMsg {

    /**
     * Volatile so a callback set on one thread is seen by whichever thread dispatches results.
     */
    @Volatile
    private var SDKCallBack: ApiInterfaceCallBack? = null

    @Volatile
    var publicCallBack: ApiPublicCallBack? = null

    fun setSDKCallBack(back: ApiInterfaceCallBack?) {
        SDKCallBack = back
    }

    companion object {
        private var instance: JniDistributeBackMsg? = null
        /**
         * Creates the instance on first call under a lock and returns the same one afterwards.
         */
        fun getInstance(): JniDistributeBackMsg? {
            if (instance == null) {
                synchronized(Any::class.java) {
                    if (instance == null) {
                        instance = JniDistributeBackMsg()
                    }
                }
            }
            return instance
        }
    }

    fun distribute(resultBean: ResultBean) {
        //例如：解析C库返回结果
        Logger.d("C库触发业务类型:${resultBean.type_2}")
        // Types not listed, such as CMD_USER_TOKEN_INVAILD, CMD_BATTERY_NOTIFY or ERROR, reach the
        // empty else branch and are ignored.
        when (resultBean.type_2) {
            CmdType.USER_REGISTER,
            CmdType.USER_LOGIN,
            CmdType.PEPS_KEY_OPEN,
            CmdType.PEPS_KEY_SYNC,
            CmdType.PEPS_KEY_REVOKE,
            CmdType.CONTROL_CAR,
            CmdType.PERSIONAL_INFO_SET,
            CmdType.PEPS_DEVICE_ACTIVITE,
            CmdType.OPERATION_LOG_UPDATE,
            CmdType.RTC_ASYNC,
            CmdType.CMD_BLE_DISCONNECT,

            CmdType.CALIBRATION_DATA_IS_EXIST,
            CmdType.CMD_CALIBRATION_CONFIG,
            CmdType.CMD_CALIBRATION_HANDLE,
            CmdType.CMD_SELF_CALIB_LEVEL,
            CmdType.CMD_PMAUTH_CONFIG,
            CmdType.CMD_SYNC_KEY_OTHER_PLATFORM,
            CmdType.CMD_CALIBRATION_WRITE,
            CmdType.CMD_CALIBRATION_READ,
            CmdType.PEPS_KEY_SHARE,
            CmdType.CMD_CHARACTERISTICS_READ,
            CmdType.CMD_CHARACTERISTICS_WRITE,
            CmdType.OPEN_BROADCOAST -> {
                // General command replies go to the SDK callback with their message, a null
                // message becoming an empty string, and with their raw value bytes as data.
                SDKCallBack?.call(
                    DLResult(
                        resultBean.type_2.type,
                        resultBean.result_flag,
                        resultBean.code,
                        resultBean.msg ?: "",
                        resultBean.value
                    )
                )
            }
            CmdType.CMD_CALIBRATION_RECV -> {
                // Same as above, but the message is always empty.
                SDKCallBack?.call(
                    DLResult(
                        resultBean.type_2.type,
                        resultBean.result_flag,
                        resultBean.code,
                        "",
                        resultBean.value
                    )
                )
            }
            CmdType.CMD_PROTOCAL_VERSION_PASS -> {
                // Only flag and code are passed; with no data argument the result carries an empty
                // byte array.
                SDKCallBack?.call(
                    DLResult(
                        resultBean.type_2.type,
                        resultBean.result_flag,
                        resultBean.code,
                        ""
                    )
                )
            }
            //车辆状态信息
            CmdType.VEHICLE_STATE -> {
                publicCallBack?.bleVehicleState(
                    VehicleStateCallBackInfo(
                        resultBean.type_2.type,
                        resultBean.result_flag,
                        resultBean.code,
                        "",
                        resultBean.value
                    )
                )
            }
            //车控时超时提示...,
            // code:0-控制类型(锁/解锁/...)  1-超时时间，单位：秒
            CmdType.VEHICLE_CONTROL_STATE -> {
                // The value bytes are decoded as text with the platform default charset and sent
                // as the message, not as data.
                publicCallBack?.bleVehicleControlStateNotify(
                    DLResult(
                        resultBean.type_2.type,
                        resultBean.result_flag,
                        resultBean.code,
                        String(resultBean.value)
                    )
                )
            }
            //车控时...
            CmdType.VEHICLE_REMIND -> {
                // The code packs two bytes: bits 8-15 are the cmd and bits 0-7 the reason. For
                // code 0x0203, cmd is 0x02 and reason is 0x03; the full code is still passed on
                // unchanged.
                val cmd = (resultBean.code shr 8) and 0xff
                val reason = resultBean.code and 0xff

                publicCallBack?.bleRemindMsg(
                    CarRemindCallBackInfo(
                        resultBean.type_2.type,
                        resultBean.result_flag,
                        resultBean.code,
                        cmd,
                        reason,
                        String(resultBean.value)
                    )
                )
            }
            //蓝牙断开时唤醒一定时间的可用次数
            CmdType.OFFLINE_AVAILABLE_TIME -> {

                //0x01 可用
                //0x00 不可用
                val isSuccess = if (resultBean.value.isNotEmpty()) resultBean.value[0].toInt() else 0
                // The first value byte replaces the code, or 0 when value is empty; a byte is
                // signed, so 0xFF would arrive as -1.
                publicCallBack?.whiteListOffLineBreathAvailableTimes(
                    DLResult(
                        resultBean.type_2.type,
                        resultBean.result_flag,
                        isSuccess,
                        ""
                    )
                )
            }
            else -> {

            }
        }
    }
}
