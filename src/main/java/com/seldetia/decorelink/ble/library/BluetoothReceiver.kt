/*
 * Listens for system Bluetooth adapter state changes, pushes a numeric state to DLEngine and
 * passes an on/off flag to named listeners. The receiver registers itself through BluetoothUtils
 * in init, so constructing it is enough to start receiving; register adds, replaces or removes
 * listeners by name.
 */
package com.seldetia.decorelink.ble.library

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import com.seldetia.decorelink.DLEngine
import com.seldetia.decorelink.base.util.BluetoothUtils
import com.seldetia.decorelink.ble.interfaces.BluetoothStateChangeListener

/**
 * 蓝牙广播接收类
 */
class BluetoothReceiver() : BroadcastReceiver() {

    /**
     * A registration failure is only printed, leaving an object that exists but never receives
     * broadcasts.
     */
    init {
        try {
            BluetoothUtils.registerReceiver(this, getIntentFilter())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getIntentFilter(): IntentFilter {
        val filter = IntentFilter()
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        return filter
    }

    private val listenerList: MutableMap<String, BluetoothStateChangeListener> = mutableMapOf()

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (TextUtils.isEmpty(action)) return

        if (action == BluetoothAdapter.ACTION_STATE_CHANGED) {
            // A missing extra defaults to 0, which matches neither STATE_OFF nor STATE_ON, so
            // DLEngine is left unchanged.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
            val preState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, 0)
            when (state) {
                BluetoothAdapter.STATE_OFF -> {
                    Log.d("系统蓝牙状态", "已经关闭")
                    DLEngine.instance.setBleState(2)
                }
                BluetoothAdapter.STATE_ON -> {
                    Log.d("系统蓝牙状态", "已经打开")
                    DLEngine.instance.setBleState(3)
                }
            }

            // Runs for every state change, including transitional ones such as STATE_TURNING_ON,
            // which report false because only STATE_ON counts as on.
            listenerList.values.forEach {
                it.onBluetoothStateChange(state == BluetoothAdapter.STATE_ON)
            }
        }
    }

    /**
     *
     * 注册监听
     * @param listener 监听器
     */
    fun register(name:String,listener: BluetoothStateChangeListener?){
        // Null removes the listener stored under name; a non-null listener with an existing name
        // replaces the earlier one.
        if (listener == null) {
            listenerList.remove(name)
            return
        }
        listenerList[name] = listener
    }
}
