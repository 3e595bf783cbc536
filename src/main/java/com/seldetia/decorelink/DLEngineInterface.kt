package com.seldetia.decorelink

import com.seldetia.decorelink.base.bean.ScanDevice
import com.seldetia.decorelink.ble.interfaces.BleCallBack
import com.seldetia.decorelink.ble.interfaces.BleScanResult
import com.seldetia.decorelink.ble.interfaces.BleStateCallBack
import com.seldetia.decorelink.sdk.callback.ApiPublicCallBack
import com.seldetia.decorelink.sdk.callback.DLResult

/**
 * Public SDK contract. Order from the docs: a BLE version negotiation must pass before the
 * database is initialised. setCurrentUser switches the database, and syncKeys follows it to fill
 * incomplete data. revokeKey needs a prior key login. Default arguments here (disConnectBle null,
 * vehicleControl 6000L) apply to Kotlin callers of any implementation. Overrides cannot restate
 * them.
 */
interface DLEngineInterface {

    /**
     * 配置SDK
     * @param configure DLConfigure
     *
     * @return Boolean
     */
    fun configureSDK(configure: DLConfigure): Boolean


    /**
     * 设置UI回调
     * @param back ApiPublicCallBack
     */
    fun setPublicCallBack(back: ApiPublicCallBack?)


    /**
     * 获取SO部分版本信息。
     */
    fun getSoVersion(): Float



    /**
     * 开始扫描设备
     */
    fun startBleScan(scanResult: BleScanResult)

    /**
     * 停止扫描
     */
    fun stopBleScan()

    /**
     * 连接蓝牙
     *@param device ScanDevice
     *@param back BleCallBack?
     */
    fun connectBleDevice(device: ScanDevice?, back: BleCallBack?)

    /**
     * 断开连接
     * @param back BleCallBack?
     */
    fun disConnectBle(back: BleCallBack? = null)



    /**
     * 通知SDK BLE将要断开
     */
    fun bleWillDisconnect()

    /**
     * 添加蓝牙状态连接监听
     * @param back
     */
    fun addBleStateCallBack( back: BleStateCallBack?)



    /**
     * 设置【APICarControl】接口超时时间
     * @param timeout 超过此时间（毫秒）未收到回应，记为一次超时
     * @param count 累计超时的次数
     */
    fun ApiCarControllTimeoutLog(timeout: Int, count: Int)


    /**
     * 添加Rssi 回调监听
     * @param back
     */
    fun addRssiCallBack(back: ((DLResult) -> Unit)?)



    /**
     * 设置BLE管理器状态回调监听
     */
    fun bleManagerState(back: BleCallBack?)

    /**
     * 设置BLE配对状态监听
     */
    fun bleBondState(back: BleCallBack?)

    /**
     * 设置BLE日志等级
     * @param logLevel Int
     */
    fun updateBleLog(logLevel: Int)


    /**
     * 设置SDK内部日志等级
     * @param type Int
     * @param level Int
     */
    fun updateKeyLog(type: Int, level: Int, callBack: ((DLResult) -> Unit))


    /**
     * BLE蓝牙服务 版本确认成功，才可初始化数据库；
     * @param back
     */
    fun bleVersionNegotiationPass(back: ((DLResult) -> Unit)?)


    /**
     * 设置SDK自校准参数等级
     * @param state
     */
    fun setSelfCalibrationLevel(state: Int,callBack: ((DLResult) -> Unit))

    /**
     * May return null. The device itself may also be null.
     */
    fun getPairCode(device: ScanDevice?): String?


    /**
     * 切换数据库
     * 传入用户账号作为数据库标识，让不同用户在查询数据库数据时存在差异。
     * @param keySalt String
     */
    fun  setCurrentUser(keySalt: String) :Boolean



    /**
     * 同步用户密钥
     * 在数据库切换之后，需要对数据库进行数据对比，不完整或不精准的数据需要同步一下
     */
    fun  syncKeys(callBack: ((DLResult) -> Unit))


    /**
     * 跨平台同步密钥
     */
    fun  syncKeyOtherPlatform(callBack: ((DLResult) -> Unit))



    /**
     * 密钥激活
     */
    fun  activationKey( callBack: ((DLResult) -> Unit))



    /**
     * 密钥打开（主密钥）
     */
    fun openKey(vin: String,callBack: ((DLResult) -> Unit))


    /**
     * 产生一份新的密钥，准备共享给次密钥权限者
     * @param kpre ByteArray
     * @param startTime String
     * @param endTime String
     * @param phone String
     * @param vin String
     * @param keyId String
     * @param shareDeviceFinger String
     * @param callBack (DLResult) -> Unit
     */
    fun shareKey(
        kpre: ByteArray, startTime: String,
        endTime: String, phone: String, vin: String,
        keyId: String, shareDeviceFinger: String, callBack: ((DLResult) -> Unit)
    )

    /**
     * 密钥撤销接口，需提前密钥登录。
     * @param kid String
     * @param callBack (DLResult) -> Unit
     */
    fun revokeKey(kid: String, callBack: ((DLResult) -> Unit))




    /**
     * 访客信息设置
     */
    fun personalInfoSet(type: Int, stateString: String?, callBack: ((DLResult) -> Unit))



    /**
     * 指令控车
     * @param ctlValue Int
     * @param gear Int
     * @param timeOut Long
     */
    fun vehicleControl(ctlValue: Int, gear: Int, timeOut: Long? = 6000L, callBack: ((DLResult) -> Unit))



    /**
     * 自定义蓝牙传递信号
     * @param bleState Int
     */
    fun setBleState(bleState: Int)


    /**
     * 密钥选择，用于查看详情。使用密钥传递接口
     * @param targetKid String
     * @return Unit
     */
    fun selectKey(targetKid: String, callBack: ((DLResult) -> Unit))

    /**
     * 校准数据是否存在
     * @param vin String
     */
    fun calibrationDataIsExist(vin: String ,callBack: ((DLResult) -> Unit))

}
