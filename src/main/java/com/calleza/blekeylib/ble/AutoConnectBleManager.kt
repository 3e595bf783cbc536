/*
 * Binds the app to AdvanceBleService and relays the service's BLE state, keep-alive stop and
 * vehicle connection results to callbacks the caller registers here. A caller sets a callback
 * through a bindBleService overload or stopKeepLiveListener, and binding uses one shared
 * ServiceConnection whose onServiceConnected installs forwarding listeners on the service binder.
 * Those listeners read the manager's callback fields each time an event arrives, so a callback set
 * after binding still gets later events, and replacing it redirects them. unBindBleService
 * releases the connection, and isServiceRunning searches the system's running-service list by
 * class name.
 */
package com.calleza.blekeylib.ble

import android.app.ActivityManager
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.calleza.blekeylib.callback.ble.BleStateCallBack
import com.calleza.blekeylib.callback.ble.ConnectVehicleCallBack
import com.calleza.blekeylib.callback.ble.StopKeepLiveCallBack
import com.calleza.blekeylib.entity.DKError

class AutoConnectBleManager {
    companion object {
        @Volatile
        private var instance: AutoConnectBleManager? = null
        fun getInstance(): AutoConnectBleManager? {
            if (instance == null) {
                synchronized(AutoConnectBleManager::class.java) {
                    if (instance == null) {
                        instance = AutoConnectBleManager()
                    }
                }
            }
            return instance
        }
    }
    /**
     * Set only when the service connects, and not cleared on disconnect because
     * onServiceDisconnected does nothing.
     */
    private var mBinder: AdvanceBleService.ControlBinder? = null
    private val TAG = "AutoConnectBleManager"
    internal var mBleStateCallBack: BleStateCallBack? = null
    internal var mStopKeepLiveCallBack: StopKeepLiveCallBack? = null
    internal var mConnectVehicleCallBack: ConnectVehicleCallBack? = null
    private var mApplication: Application? = null

    var mServiceConnect: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast needs the binder returned by AdvanceBleService to be its ControlBinder; any
            // other binder throws ClassCastException here.
            mBinder = service as AdvanceBleService.ControlBinder

            mBinder!!.run {
                setBleServiceCallBack(object : BleStateCallBack {
                    override fun onBleState(state: Int) {
                        mBleStateCallBack?.let {
                            it.onBleState(state)
                        }
                    }
                })
                stopKeepLiveListener(object : StopKeepLiveCallBack {
                    override fun onSuccess() {
                        // Does nothing if stopKeepLiveListener was not called before the service
                        // reports success.
                        mStopKeepLiveCallBack?.onSuccess()
                    }

                    override fun onFailure(error: DKError) {
                        mStopKeepLiveCallBack?.onFailure(error)
                    }
                })
                connectVehicleListener(object : ConnectVehicleCallBack{
                    override fun onFailure(error: DKError?) {
                        // Both overloads of bindBleService share one connection, so this listener
                        // is only notified when set through the ConnectVehicleCallBack overload.
                        mConnectVehicleCallBack?.onFailure(error)
                    }

                    override fun onSuccess() {
                        mConnectVehicleCallBack?.onSuccess()
                    }
                })
            }
        }

        // Left empty, so a dropped connection is passed to no registered callback and mBinder
        // keeps the old binder.
        override fun onServiceDisconnected(name: ComponentName) {
        }
    }

    /**
     * 绑定服务
     *
     * @param context 上下文
     */
    fun bindBleService(context: Context, bleStateCallBack: BleStateCallBack?) {
        mBleStateCallBack = bleStateCallBack
        // BIND_AUTO_CREATE creates the service if it is not running; the forwarding listeners are
        // installed only later, when onServiceConnected runs after this call returns.
        context.bindService(Intent(context, AdvanceBleService::class.java), mServiceConnect, Context.BIND_AUTO_CREATE)
    }
    fun bindBleService(context: Context, connectVehicleCallBack: ConnectVehicleCallBack?) {
        mConnectVehicleCallBack = connectVehicleCallBack
        context.bindService(Intent(context, AdvanceBleService::class.java), mServiceConnect, Context.BIND_AUTO_CREATE)
    }

    /**
     * True only when a running service's component class name equals className exactly, so a fully
     * qualified name is needed; a null context or an empty list gives false. On recent Android
     * versions getRunningServices lists only the caller's own services.
     */
    fun isServiceRunning(context: Context?, className: String): Boolean {
        if (context == null) return false
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mServiceList = mActivityManager.getRunningServices(Int.MAX_VALUE)
        if (mServiceList != null && mServiceList.size > 0) {
            for (i in mServiceList.indices) {
                if (className == mServiceList[i].service.className) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Only stores the callback; the service-side listener installed at connect time reads this
     * field on each event, so it can be set before or after binding.
     */
    fun stopKeepLiveListener(stopKeepLiveCallBack: StopKeepLiveCallBack) {
        mStopKeepLiveCallBack = stopKeepLiveCallBack
    }

    /**
     * Unbinds the same ServiceConnection object that both bind overloads use; unbinding without an
     * earlier bind makes the platform throw IllegalArgumentException.
     */
    fun unBindBleService(context: Context) {
        context.unbindService(mServiceConnect)
    }

}
