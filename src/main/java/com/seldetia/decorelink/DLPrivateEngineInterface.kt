/*
 * Open base class whose methods are empty, overridable defaults for calibration data, calibration
 * mode, account actions and advertising. None of the callback-taking methods invokes its callback,
 * so a caller relying on the base behaviour never receives a result. advStatus is the only method
 * that returns a value, and it reports false. Subclasses must override whatever they need to work.
 */
package com.seldetia.decorelink

import com.seldetia.decorelink.sdk.callback.DLResult

/**
 *
 * @Package:        com.seldetia.decorelink
 */
open class DLPrivateEngineInterface {

    /**
     * 读取校准数据
     */
    open fun readCaliData(callBack: (res: DLResult) -> Unit) {
    }

    /**
     * 写入校准数据
     */
    open fun writeCaliData(bytes: ByteArray?, offset: Int, callBack: (res: DLResult) -> Unit) {
    }

    /**
     * 读取校准数据
     */
    open fun characteristicReadCaliData(callBack: (res: DLResult) -> Unit) {
    }

    /**
     * 写入校准数据
     */
    open fun characteristicWriteCaliData(bytes: ByteArray?, offset: Int, callBack: (res: DLResult) -> Unit) {
    }

    /**
     * 开启校准模式
     */
    open fun calibrationHandle(type: Int, callBack: (res: DLResult) -> Unit) {
    }

    /**
     * 开启校准模式
     */
    open fun calibrationConfig(enable: Boolean, callBack: (res: DLResult) -> Unit) {
    }

    /**
     * Like login and loginOut, this stays an overridable no-op, and its deprecation message says
     * the sample project needs no manual login.
     */
    @Deprecated("注册 弃用方法,在示例项目不需要手动登录")
    open fun register(phone: String, pwd: String, callBack: (res: DLResult) -> Unit) {
    }

    @Deprecated("登录 弃用方法,在示例项目不需要手动登录")
    open fun login(phone: String, pwd: String, callBack: (res: DLResult?) -> Unit) {

    }

    @Deprecated("登出账号 弃用方法,在示例项目不需要手动登录")
    open fun loginOut(callBack: (res: DLResult?) -> Unit) {

    }

    /**
     * 开始广播服务
     * @param type 广播类型
     * @param function 启动结果回调
     */
    open fun startAdv(type: Int, function: ((Boolean, String) -> Unit)?) {
    }

    /**
     * 关闭广播服务
     */
    open fun closeAdv() {
    }

    /**
     * 获取广播服务开启状态
     * @return true / false
     */
    open fun advStatus(): Boolean {
        // The default reports advertising as off, matching closeAdv and startAdv doing nothing
        // here.
        return false
    }
}
