/*
 * Gives the SDK the application context from the engine's configuration and the system Bluetooth
 * adapter reached through it, with checks and calls on that adapter. Each getter reads the context
 * and system service again on every access. The application must be configured before any member
 * is used, or the non-null assertion throws.
 */
package com.seldetia.decorelink.base.util

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import com.seldetia.decorelink.DLEngineImp

/**
 * 系统蓝牙：适配器、是否支持 BLE、是否打开、请求打开、注册广播。上下文取自 SDK 初始化配置。
 */
object BluetoothUtils {

    val context: Context
        get() = DLEngineImp.instance.configure.application!!

    val bluetoothManager: BluetoothManager?
        get() = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?

    @get:JvmName("adapter")
    val bluetoothAdapter: BluetoothAdapter?
        get() = bluetoothManager?.adapter

    @JvmStatic
    fun getBluetoothAdapter(): BluetoothAdapter? = bluetoothAdapter

    @JvmStatic
    fun isBleSupported(): Boolean =
        bluetoothAdapter != null && context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)

    @JvmStatic
    fun isBluetoothEnabled(): Boolean = bluetoothAdapter?.isEnabled == true

    /**
     * 请求用户打开蓝牙（系统对话框）
     */
    @JvmStatic
    fun openBluetooth() {
        try {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            // The context is the application, not an activity, so the new-task flag is needed to
            // start the request dialog from it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: Exception) {
            Logger.i("openBluetooth: ${e.message}")
        }
    }

    @JvmStatic
    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        // From Android 13 a receiver registered at runtime must state whether it is exported;
        // older versions only take the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }
}
