/*
 * Wraps the EasyBLE singleton so callers can scan, set scan filters, connect, negotiate the MTU,
 * turn on notifications and write data to a BLE device. The manager holds no fields; every call
 * goes to EasyBLE.getInstance(), and filter and connection settings come from IwallBleConfig. A
 * usual flow is: set a filter, scan, connect, set the MTU, enable notifications, then write
 * through the Connection returned by connect. Changing any scan filter destroys the current
 * EasyBLE instance first.
 */
package com.calleza.blekeylib.ble.iwallble

import android.app.Application
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.text.TextUtils

import cn.wandersnail.ble.Connection
import cn.wandersnail.ble.Device
import cn.wandersnail.ble.EasyBLE
import cn.wandersnail.ble.EventObserver
import cn.wandersnail.ble.RequestBuilder
import cn.wandersnail.ble.RequestBuilderFactory
import cn.wandersnail.ble.WriteOptions
import cn.wandersnail.ble.callback.MtuChangeCallback
import cn.wandersnail.ble.callback.ScanListener
import cn.wandersnail.ble.callback.WriteCharacteristicCallback

import com.calleza.basealgorithm.util.LogTool

import java.util.UUID

import kotlin.jvm.JvmStatic

class IwallBleManager {

    /**
     * 开启扫描
     */
    fun startScanBleUUID(listener: ScanListener?) {
        // Scanning starts only when the Bluetooth adapter is on; otherwise the call does nothing
        // and the listener is never registered. The listener must be non-null when Bluetooth is
        // on.
        if(EasyBLE.getInstance().isBluetoothOpen()){
            EasyBLE.getInstance().startScanning()
            EasyBLE.getInstance().scan(listener!!)
        }
    }

    /**
     * 设置扫描 移除地址 名称 UUID 等扫描参数
     */
    fun setScanFilterDeviceAddress(application: Application?,address : String?,value :Int) {
        // The current EasyBLE instance is torn down before IwallBleConfig gets the new filter, and
        // the same applies to every setter below. The address argument must be non-null.
        destroyEasyBLe()
        IwallBleConfig.getInstance().scanFilterDeviceAddress(application,address!!,value)
    }
    fun setScanFilterDeviceName(application: Application?,address : String?,value :Int) {
        destroyEasyBLe()
        IwallBleConfig.getInstance().scanFilterDeviceName(application,address!!,value)
    }
    fun setScanFilterUUID(application: Application?,address : String?,value :Int) {
        destroyEasyBLe()
        IwallBleConfig.getInstance().scanFilterUUID(application,address!!,value)
    }

    /**
     * Takes no filter string, only the Application and the value.
     */
    fun setScanFilterAll(application: Application?,value :Int) {
        destroyEasyBLe()
        IwallBleConfig.getInstance().scanFilterAll(application,value)
    }



    /**
     * 停止扫描
     */
    fun stopScanBle() {
        EasyBLE.getInstance().stopScanning()
    }

    companion object{
        @JvmStatic
         val instance: IwallBleManager
            get() = IwallBleManager()
    }

    /**
     * 开始连接蓝牙
     */
    fun startConnectionBle(device : Device?,observer : EventObserver?) :  Connection?{
        var connectionBle : Connection? = null
        if(device != null){
            // Scanning is stopped before connecting. The address overload below does not stop
            // scanning.
            stopScanBle()
            // The connection settings come from IwallBleConfig, so a connection made by device and
            // one made by address get the same configuration.
            val connectionConfiguration = IwallBleConfig.getInstance().bleConnectionConfig()
            connectionBle = EasyBLE.getInstance().connect(device,connectionConfiguration,observer)
        }
        // Returns null when the device is null.
        return connectionBle
    }

    fun startConnectionBle(address : String?,observer : EventObserver?) :  Connection?{
        var connectionBle : Connection? = null
        // Returns null for a null or empty address, with no connect attempt.
        if(!TextUtils.isEmpty(address)){
            val connectionConfiguration = IwallBleConfig.getInstance().bleConnectionConfig()
            connectionBle = EasyBLE.getInstance().connect(address!!,connectionConfiguration,observer)
        }
        return connectionBle
    }

    /**
     * 释放资源
     */
    fun releaseAllConnections(){
        EasyBLE.getInstance().releaseAllConnections()
    }

    /**
     * 获取蓝牙状态
     */
    fun getBleState() : Int{
        // Result codes: 1 means Bluetooth is on and at least one connection exists, 2 means it is
        // on with no connections, and 3 means it is off.
        var state : Int
        if(EasyBLE.getInstance().isBluetoothOpen()){
            if(EasyBLE.getInstance().orderedConnections.size > 0){
                //连接设备
                state = 1
            }else{
                //未连接
                state = 2

            }
        }else{
            //关闭
            state = 3
        }
        return state
    }

    /**
     * 断开设备连接
     */
    fun disConnection(device : Device?){
        EasyBLE.getInstance().disconnectConnection(device)
    }

    /**
     * release
     */
    fun release(){
        EasyBLE.getInstance().release()
    }

    fun releaseConnection(device : Device?){
        LogTool.i("开始释放连接 ")
        // Releases this device's connection first, then every remaining connection, so no
        // connection is left afterwards.
        EasyBLE.getInstance().releaseConnection(device)
        EasyBLE.getInstance().releaseAllConnections()
    }


    /**
     * 销毁 EasyBLE 实例
     */
    fun destroyEasyBLe(){
        EasyBLE.getInstance().destroy()
    }

    /**
     * 获取一个连接信息
     */
    fun getFirstConnection() : Connection?{
        return EasyBLE.getInstance().firstConnection
    }

    /**
     * 设置特征通知
     */
    fun notifyCharacteristic(connection:Connection,serviceUUID : UUID?,characteristicUUID : UUID?,notify : Boolean,callback : BluetoothGattCallback?){
        // The raw GATT callback is attached before the notify request runs, so it is in place when
        // the descriptor write result arrives. Both UUIDs must be non-null.
        connection.setBluetoothGattCallback(callback)
        val requestBuilder: RequestBuilder = RequestBuilderFactory().getNotifyBuilder(
            serviceUUID!!, characteristicUUID!!, notify
        )
        requestBuilder.build().execute(connection)
    }



    /**
     * 设置MTU
     */
    fun setMTU(connection: Connection?,mtu :Int,callback : MtuChangeCallback){
        if (connection != null) {
            // The MTU asked for is 10 below the argument. For example, mtu 247 sends a request for
            // 237. A null connection is ignored.
            val requestBuilder = RequestBuilderFactory().getChangeMtuBuilder(mtu - 10)
            requestBuilder.setMtuChangeCallback(callback)
            connection.execute(requestBuilder.build())
        }
    }





    /**
     * 写入蓝牙
     */
    fun writeCharacteristic(data : ByteArray?,connection: Connection,serviceUUID : UUID?,characteristicUUID : UUID?,callback :WriteCharacteristicCallback?){
        val requestBuilder: RequestBuilder = RequestBuilderFactory().getWriteBuilder(
            serviceUUID!!, characteristicUUID!!, data!!
        )
        // Android write types: 2 is WRITE_TYPE_DEFAULT (with response) and 1 is
        // WRITE_TYPE_NO_RESPONSE. Write-without-response is chosen whenever the characteristic
        // supports it.
        var writeType = 2
        if (connection.containsCharacteristic(
                serviceUUID,
                characteristicUUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE
            )
        ) {
            writeType = 1
        }

        val builder = WriteOptions.Builder()
        // Each packet gets the MTU minus the 3-byte ATT header. For example, MTU 23 gives 20-byte
        // packets. If the MTU is 3 or less, the builder's default size is kept.
        if(connection.mtu - 3 > 0 ){
            builder.max =  connection.mtu - 3
        }
        builder.packetSendInterval = 5
        builder.packetSendTimeout = 10
        // Later packets are still sent after one packet fails, so the callback can see partial
        // failures, not an aborted transfer.
        builder.whenWriteFailureContinue = true
        builder.writeType = writeType
        requestBuilder.setWriteOptions(builder.build())
        requestBuilder.setWriteCharacteristicCallback(callback)
        requestBuilder.build().execute(connection)
    }




}
