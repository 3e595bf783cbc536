/*
 * Holds one BLE scan result (signal strength, device and raw advertisement bytes) together with
 * connection and bond state. It derives name, MAC address, a random value and VIN from those
 * fields. TlvParseUtil re-parses the advertisement bytes into a TLV list each time random or vin
 * is read, so nothing is cached. Replacing scanRecord through setDevice or the constructor
 * therefore changes later readings.
 */
package com.seldetia.decorelink.base.bean

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import com.seldetia.decorelink.Constants
import com.seldetia.decorelink.base.util.Logger
import com.seldetia.decorelink.base.util.TlvParseUtil

/**
 *
 * @Package:        com.seldetia.decorelink.base.bean
 */
class ScanDevice {
    var rssi = 0//信号强度
    var device: BluetoothDevice? = null//蓝牙设备
    var scanRecord: ByteArray = ByteArray(0)//广播包
    var status = Constants.STATUS_DISCONNECTED//连接状态
    /**
     * Defaults to 160 until it is set, and it takes part in equals and hashCode.
     */
    var maxMut = 160//外设最大的MTU
    var bondStatus = 0//绑定状态

    /**
     * Any status other than the three listed constants shows as the connection-failure label.
     */
    val statusName: String
        get() = when (status) {
            Constants.STATUS_CONNECTED ->
                "已连接"
            Constants.STATUS_DISCONNECTED ->
                "未连接"
            Constants.BLE_NOTIFY_SUCCESS ->
                "已监听"
            else ->
                "连接失败"
        }

    fun setDevice(device: ScanResult) {
        rssi = device.rssi
        this.device = device.device
        // A missing scan record becomes an empty array, so scanRecord is never null when it is
        // parsed.
        scanRecord = device.scanRecord?.bytes ?: byteArrayOf()
    }

    constructor()
    /**
     * Each field falls back to 0, null or an empty array, so a null result behaves like the
     * no-argument constructor.
     */
    constructor(result: ScanResult?) : this() {
        rssi = result?.rssi ?: 0
        device = result?.device
        scanRecord = result?.scanRecord?.bytes ?: byteArrayOf()
    }

    /**
     * The list is recomputed from scanRecord on every access.
     */
    private val listTLV: List<ByteArray>
        get() = TlvParseUtil.getLTVList(this.scanRecord)

    /**
     * 获取随机数
     */
    val random: ByteArray
        get() = TlvParseUtil.getRandom(listTLV)

    /**
     * 获取设备名称
     * @return String
     */
    val name: String
        get() = device?.name ?: ""
    val mac: String
        get() = device?.address ?: ""

    //获取VIN   取后12位
    val vin: String
        get() {
            val vinByDevice1 = TlvParseUtil.getVinByDevice(listTLV)
            // For a 17-character string, substring(5) keeps indices 5 to 16, which are the last 12
            // characters. A shorter string is logged and yields an empty string.
            return if (vinByDevice1.length >= 12) {
                vinByDevice1.substring(vinByDevice1.length - 12)
            } else {
                Logger.i("VIN格式异常，长度小于12位")
                ""
            }
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ScanDevice
        if (rssi != other.rssi) return false
        if (maxMut != other.maxMut) return false
        if (device != other.device) return false
        // status and bondStatus are left out, so devices that differ only in connection or bond
        // state compare equal.
        if (!scanRecord.contentEquals(other.scanRecord)) return false
        return true
    }

    override fun hashCode(): Int {
        var result = rssi
        result = 31 * result + maxMut
        result = 31 * result + (device?.hashCode() ?: 0)
        // The hash follows the same fields as equals, so equal devices hash alike.
        result = 31 * result + scanRecord.contentHashCode()
        return result
    }
}
