/*
 * Second facade, covering advertising, calibration data and account calls. It forwards each one to
 * the same DLEngineImp.instance that DLEngine wraps, so both facades work on one shared
 * implementation. Its constructor is public, so objects other than instance can be created, but
 * each still forwards to that shared object. Calibration data can go through two routes:
 * readCaliData/writeCaliData, or the characteristic variants, which map to differently named
 * implementation methods.
 */
package com.seldetia.decorelink

import com.seldetia.decorelink.sdk.callback.DLResult

import kotlin.LazyThreadSafetyMode

/**
 * SDK敏感信息接口
 * 涉及到一些敏感权限
 */
class DLPrivateEngine : DLPrivateEngineInterface() {
    private val implementation = DLEngineImp.instance

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DLPrivateEngine()
        }
    }


    /**
     * 用于标识当前用户中心是否广播
     */
    override fun advStatus(): Boolean {
        return implementation.advStatus()
    }


    /**
     * 停止广播
     */
    override fun closeAdv() {
        implementation.closeAdv()
    }

    /**
     * 校准开始 / 结束
     */
    override fun calibrationHandle(step: Int, callBack: ((DLResult) -> Unit)) {
        implementation.calibrationHandle(step, callBack)
    }


    /**
     * 校准配置
     *
     * State为 true，可进入校准程序
     * State为 false，不允许自校准
     */
    override fun calibrationConfig(state: Boolean, callBack: ((DLResult) -> Unit)) {
        implementation.calibrationConfig(state, callBack)
    }


    /**
     * 写入校准数据
     * @param data ByteArray
     * @param index Int
     * @param callBack (DLResult) -> Unit
     */
    override fun writeCaliData(data: ByteArray?, index: Int, callBack: ((DLResult) -> Unit)) {
        implementation.writeCaliData(data, index, callBack)
    }


    /**
     * 读取校准数据
     * @param callBack (DLResult) -> Unit
     */
    override fun readCaliData(callBack: ((DLResult) -> Unit)) {
        implementation.readCaliData(callBack)
    }


    /**
     * Routes to readCharacteristicCaliData, with the words of the name swapped around. The write
     * variant below likewise routes to writeCharacteristicCaliData, passing data, index and
     * callBack in the same order.
     */
    override fun characteristicReadCaliData(callBack: ((DLResult) -> Unit)) {
        implementation.readCharacteristicCaliData(callBack)
    }

    override fun characteristicWriteCaliData(
        data: ByteArray?,
        index: Int,
        callBack: ((DLResult) -> Unit)
    ) {
        implementation.writeCharacteristicCaliData(data, index, callBack)
    }


    override fun startAdv(mode: Int, back: ((Boolean, String) -> Unit)?) {
        implementation.startAdv(mode, back)
    }


    override fun register(phone: String, pwd: String, callBack: ((DLResult) -> Unit)) {
        implementation.register(phone, pwd, callBack)
    }

    override fun login(phone: String, pwd: String, callBack: ((DLResult?) -> Unit)) {
        implementation.login(phone, pwd, callBack)
    }

    override fun loginOut(callBack: ((DLResult?) -> Unit)) {
        implementation.loginOut(callBack)
    }


}
