/*
 * Sets up BLE connections and scans, building EasyBLE configurations and, for UUID matching, a
 * manufacturer-data pattern and mask from IwallBleFilterManu. scanFilterAll,
 * scanFilterDeviceAddress, scanFilterDeviceName and scanFilterUUID each build a fresh scan
 * configuration that differs only in its filter, then initialize EasyBLE with it.
 * scanFilterUUIDService instead starts the platform scanner directly on API 26 and above, and
 * stores the Application that scanCallback needs later. The first result matched by that scan
 * starts AdvanceBleService in the foreground once, guarded by a flag kept in MemoryCache.
 */
package com.calleza.blekeylib.ble.iwallble

import android.Manifest
import android.annotation.SuppressLint
import android.app.Application
import android.app.PendingIntent
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import common.HexConverter
import common.HexCodec
import cn.wandersnail.ble.ConnectionConfiguration
import cn.wandersnail.ble.EasyBLE
import cn.wandersnail.ble.ScanConfiguration
import cn.wandersnail.ble.ScannerType
import cn.wandersnail.commons.poster.ThreadMode
import com.calleza.basealgorithm.util.LogTool
import com.calleza.blekeylib.ble.AdvanceBleService
import com.calleza.blekeylib.database.MemoryCache
import java.util.Objects

class IwallBleConfig {
    private var mApplication: Application? = null
    private var bluetoothLeScanner: BluetoothLeScanner? = null

    companion object {
        @JvmStatic
        fun getInstance(): IwallBleConfig {
            // Returns a new object on every call, so mApplication and bluetoothLeScanner belong to
            // that object alone; scanCallback only sees an Application stored by
            // scanFilterUUIDService on the same instance.
            return IwallBleConfig()
        }
    }

    /**
     * Connect attempts time out after 15000 ms and single requests after 10000 ms; auto reconnect
     * is off, so a dropped link stays down until the caller connects again.
     */
    fun bleConnectionConfig(): ConnectionConfiguration {
        val connectionConfiguration = ConnectionConfiguration()
        connectionConfiguration.setConnectTimeoutMillis(15000)
        connectionConfiguration.setRequestTimeoutMillis(10000)
        connectionConfiguration.isAutoReconnect = false
        connectionConfiguration.transport = 2
        return connectionConfiguration
    }

    /**
     * Example: a UUID that decodes to 16 bytes becomes a 23-byte pattern (2 prefix, 16 UUID, 2
     * major, 2 minor, 1 power byte) returned as hex text, the same data scanFilterUUID matches
     * against.
     */
    fun getBeaconData(UUId: String): String {
        val element = UUId.toCharArray()
        val element1 = HexCodec.hexToBytes(element)
        //过滤出广播数据与掩码字节长度相同的数组
        val manuData = IwallBleFilterManu.filterManu(element1)
        //将数组转换为16进制字符串
        return HexCodec.bytesToHexStr(manuData, true)
    }

    /**
     * 扫描全部信息
     */
    fun scanFilterAll(mApplication: Application?, mScanPeriod: Int) {
        // No ScanFilter is set, so every advertising device in range passes; mScanPeriod is in
        // milliseconds and balanced mode trades latency for power.
        val builder = ScanConfiguration()
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build()
        Objects.requireNonNull(settings)
        builder.scanSettings = settings
        builder.setScanPeriodMillis(mScanPeriod)
        builder.acceptSysConnectedDevice = false
        builder.onlyAcceptBleDevice = false
        val easyBuilder = EasyBLE.getBuilder()
        easyBuilder.scanConfiguration = builder
        easyBuilder.scannerType = ScannerType.LE
        easyBuilder.isObserveAnnotationRequired = false
        easyBuilder.methodDefaultThreadMode = ThreadMode.MAIN
        val ble = easyBuilder.build()
        ble.setLogEnabled(true)
        // A null Application throws NullPointerException here, and unlike the UUID variants this
        // method does not catch it.
        ble.initialize(mApplication!!)
    }

    /**
     * 根据广播的设备地址进行过滤
     */
    fun scanFilterDeviceAddress(
        mApplication: Application?,
        deviceAddress: String?,
        mScanPeriod: Int
    ) {
        // A null deviceAddress adds no address condition, so the scan then accepts devices as
        // scanFilterAll does; a malformed non-null address throws IllegalArgumentException, which
        // is not caught here.
        val scanFilterList = ArrayList<ScanFilter>()
        val filter = ScanFilter.Builder()
            .setDeviceAddress(deviceAddress)
            .build()
        scanFilterList.add(filter)
        val builder = ScanConfiguration()
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build()
        Objects.requireNonNull(settings)
        builder.scanSettings = settings
        builder.setScanPeriodMillis(mScanPeriod)
        builder.acceptSysConnectedDevice = false
        builder.filters = scanFilterList
        builder.onlyAcceptBleDevice = false
        val easyBuilder = EasyBLE.getBuilder()
        easyBuilder.scanConfiguration = builder
        easyBuilder.scannerType = ScannerType.LE
        easyBuilder.isObserveAnnotationRequired = false
        easyBuilder.methodDefaultThreadMode = ThreadMode.MAIN
        val ble = easyBuilder.build()
        ble.setLogEnabled(true)
        ble.initialize(mApplication!!)
    }

    /**
     * 根据广播的设备名称进行过滤
     */
    fun scanFilterDeviceName(
        mApplication: Application?,
        deviceName: String?,
        mScanPeriod: Int
    ) {
        val scanFilterList = ArrayList<ScanFilter>()
        // Only advertisements whose device name equals deviceName exactly pass; a null name adds
        // no name condition.
        val filter = ScanFilter.Builder()
            .setDeviceName(deviceName)
            .build()
        scanFilterList.add(filter)
        val builder = ScanConfiguration()
        val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build()
        Objects.requireNonNull(settings)
        builder.scanSettings = settings
        builder.setScanPeriodMillis(mScanPeriod)
        builder.acceptSysConnectedDevice = false
        builder.filters = scanFilterList
        builder.onlyAcceptBleDevice = false
        val easyBuilder = EasyBLE.getBuilder()
        easyBuilder.scanConfiguration = builder
        easyBuilder.scannerType = ScannerType.LE
        easyBuilder.isObserveAnnotationRequired = false
        easyBuilder.methodDefaultThreadMode = ThreadMode.MAIN
        val ble = easyBuilder.build()
        ble.setLogEnabled(true)
        ble.initialize(mApplication!!)
    }

    /**
     * 过滤出uuid的扫描配置
     */
    fun scanFilterUUID(mApplication: Application?, UUId: String, mScanPeriod: Int) {
        // Any exception, such as a UUID that does not decode or a pattern and mask of different
        // lengths, is printed and swallowed, and EasyBLE is then not initialized by this call.
        try {
            //将uuid字符串转换成字节数组
            val element = UUId.toCharArray()
            val element1 = HexCodec.hexToBytes(element)
            //过滤出广播数据与掩码字节长度相同的数组
            val manuData = IwallBleFilterManu.filterManu(element1)
            com.calleza.basealgorithm.util.LogTool.i("广播数据 ${HexConverter.toHexString(manuData)}")
            //创建广播过滤器
            val scanFilterList = ArrayList<ScanFilter>()
            //过滤出当前要连接的UUID
            val uuidFilter = ScanFilter.Builder()
                .setManufacturerData(
                    0x4C,
                    manuData, IwallBleFilterManu.filterManuMask()
                )
                .build()
            // setManufacturerData rejects data and mask of different lengths; the mask is 23
            // bytes, so only a UUID decoding to 16 bytes builds a filter. Mask bytes of 0 ignore
            // their data byte, so only the UUID part of the advertisement must match.
            scanFilterList.add(uuidFilter)
            //创建bluetooth扫描配置
            val builder = ScanConfiguration()
            val settings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                .build()
            Objects.requireNonNull(settings)
            builder.scanSettings = settings
            builder.setScanPeriodMillis(mScanPeriod)
            builder.acceptSysConnectedDevice = false
            builder.filters = scanFilterList
            builder.onlyAcceptBleDevice = false
            val easyBuilder = EasyBLE.getBuilder()
            easyBuilder.scanConfiguration = builder
            easyBuilder.scannerType = ScannerType.LE
            easyBuilder.isObserveAnnotationRequired = false
            easyBuilder.methodDefaultThreadMode = ThreadMode.MAIN
            val ble = easyBuilder.build()
            ble.setLogEnabled(true)
            ble.initialize(mApplication!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * 过滤出uuid的扫描配置
     */
    fun scanFilterUUIDService(mApplication: Application, UUId: String, mPendingIntent: PendingIntent?) {
        // Stored before scanning so scanCallback can build its Intent and start the service from
        // this Application.
        this.mApplication = mApplication
        try {
            //将uuid字符串转换成字节数组
            val element = UUId.toCharArray()
            val element1 = HexCodec.hexToBytes(element)
            //过滤出广播数据与掩码字节长度相同的数组
            val manuData = IwallBleFilterManu.filterManu(element1)
            com.calleza.basealgorithm.util.LogTool.i("广播数据 ${HexConverter.toHexString(manuData)}")
            //创建广播过滤器
            val scanFilterList = ArrayList<ScanFilter>()
            //过滤出当前要连接的UUID
            val uuidFilter = ScanFilter.Builder()
                .setManufacturerData(
                    0x4C,
                    manuData, IwallBleFilterManu.filterManuMask()
                )
                .build()
            scanFilterList.add(uuidFilter)
            //api大于等于26的后台扫描
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                // Low latency scanning with all matches reported; sticky match mode asks for a
                // stronger signal before a hit is reported, and setLegacy(false) lets extended
                // advertisements match as well as legacy ones.
                val settings = ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .setMatchMode(ScanSettings.MATCH_MODE_STICKY)
                    .setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
                    .setLegacy(false)
                    .build()
                // bluetoothLeScanner is null while Bluetooth is off, so no platform scan starts
                // then, though EasyBLE is still initialized below.
                val bluetoothAdapter = (mApplication.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
                if (bluetoothAdapter.bluetoothLeScanner != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        if (ContextCompat.checkSelfPermission(
                                mApplication,
                                Manifest.permission.BLUETOOTH_SCAN
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // This return leaves the whole method, so without BLUETOOTH_SCAN on
                            // Android 12 and later EasyBLE is not initialized either.
                            return
                        }
                    }
                    com.calleza.basealgorithm.util.LogTool.i("调用扫描")
                    bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner
                    // The same filters feed two scans: this one delivers through the
                    // PendingIntent, the next through scanCallback. Without a PendingIntent only
                    // the callback scan runs.
                    if (mPendingIntent != null) {
                        bluetoothLeScanner!!.startScan(scanFilterList, settings, mPendingIntent)
                    }
                    bluetoothLeScanner!!.startScan(scanFilterList, settings, scanCallback)
                }
            }
            // Runs on every API level; below API 26 this is the only work done after the filter is
            // built.
            EasyBLE.getInstance().setLogEnabled(true)
            EasyBLE.getInstance().initialize(mApplication)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    var scanCallback: ScanCallback = object : ScanCallback() {
        @SuppressLint("SuspiciousIndentation")
        @RequiresApi(Build.VERSION_CODES.O)
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            try {
                // The flag lives in process memory; if it is null, the !! below throws and the
                // exception is swallowed, so no service starts.
                val isCommService = MemoryCache.getInstance()!!.isCommonScand
                //判断是否启动了必要的后台服务
                if (!isCommService!!) {
                    //必要服务后台只启动一次
                    val commonService = Intent(mApplication!!, AdvanceBleService::class.java)
                    commonService.putExtra("type","2")
                    // A null result throws and is swallowed before the flag is set.
                    commonService.putExtra("address",result!!.device.address)
                    LogTool.i("通知服务")
                    // startForegroundService needs API 26, which holds because this callback is
                    // only registered behind the version check. The flag is set only after the
                    // call returns, so a throw here leaves it false and the next result tries
                    // again.
                    mApplication!!.startForegroundService(commonService)
                    MemoryCache.getInstance()!!.isCommonScand = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
