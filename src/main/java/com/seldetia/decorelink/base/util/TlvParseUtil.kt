/*
 * Splits a BLE advertising record into its AD structures, each kept as type ‖ data. Field lookups
 * search that list by the type byte, and scan results are passed on as ScanDevice objects.
 */
package com.seldetia.decorelink.base.util

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import com.seldetia.decorelink.base.bean.ScanDevice
import com.seldetia.decorelink.ble.interfaces.BleScanResult

/**
 * 车辆广播包解析（AD 结构：长度1 ‖ 类型1 ‖ 数据）：完整名称（0x09）带 VIN，厂商数据（0xFF）末 4 字节为随机数
 */
object TlvParseUtil {
    private const val TYPE_COMPLETE_NAME = 0x09
    private const val TYPE_MANUFACTURER = 0xFF

    /**
     * 扫描结果交给扫描回调；已与手机配对的设备带绑定状态 2（配对成功）
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    fun setBleScanResult(isScan: Boolean, scanResult: ScanResult, back: BleScanResult) {
        if (!isScan) return
        val device = ScanDevice(scanResult)
        if (scanResult.device.bondState == BluetoothDevice.BOND_BONDED) device.bondStatus = 2
        back.onScanResult(device)
    }

    /**
     * 广播包拆成 AD 结构，每项为 类型 ‖ 数据
     */
    @JvmStatic
    fun getLTVList(scanRecord: ByteArray): List<ByteArray> {
        val list = ArrayList<ByteArray>()
        var i = 0
        while (i < scanRecord.size) {
            // The length byte is read unsigned and counts the type byte plus the data. So 03 FF AA
            // BB becomes the item [FF, AA, BB], and i moves on by 4.
            val length = scanRecord[i].toInt() and 0xFF
            // A zero length ends the record, as does an item that would run past the end, so a
            // truncated record yields only the items before it.
            if (length == 0 || i + 1 + length > scanRecord.size) break
            list.add(scanRecord.copyOfRange(i + 1, i + 1 + length))
            i += 1 + length
        }
        return list
    }

    /**
     * 厂商数据的最后 4 个字节
     */
    @JvmStatic
    fun getRandom(list: List<ByteArray>): ByteArray {
        // At least 5 bytes (type plus 4) are needed so the slice never reaches the type byte; with
        // no such item a new 4-byte array is returned.
        val item = list.firstOrNull { it.isNotEmpty() && (it[0].toInt() and 0xFF) == TYPE_MANUFACTURER && it.size >= 5 }
            ?: return ByteArray(4)
        // For [FF, 01, 02, 03, 04, 05] this gives [02, 03, 04, 05].
        return item.copyOfRange(item.size - 4, item.size)
    }

    /**
     * 完整名称中的 VIN 字符
     */
    @JvmStatic
    fun getVinByDevice(list: List<ByteArray>): String {
        val item = list.firstOrNull { it.isNotEmpty() && (it[0].toInt() and 0xFF) == TYPE_COMPLETE_NAME } ?: return ""
        // Bytes after the type are read as ASCII and everything but letters and digits is dropped,
        // so VIN-AB12 gives VINAB12.
        return String(item, 1, item.size - 1, Charsets.US_ASCII).filter { it.isLetterOrDigit() }
    }
}
