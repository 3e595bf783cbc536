/*
 * BLE disconnect callback that follows a successful activation, and it does not use its device
 * argument. If BluetoothSDKManager has a scan device, it connects to it using the manager's
 * context; otherwise it starts scanning for activation for vin. In both cases it then calls
 * activationListener.successCallback when a listener is set.
 */
package com.evtaza.jac.driver.manager;

import android.annotation.SuppressLint;

import com.seldetia.decorelink.base.bean.ScanDevice;
import com.seldetia.decorelink.ble.interfaces.BleCallBack;

class BluetoothSDKManager$9$1$1 implements BleCallBack {

    public final BluetoothSDKManager$9$1 this$2;

    public BluetoothSDKManager$9$1$1(BluetoothSDKManager$9$1 this$2) {
        this.this$2 = this$2;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void result(ScanDevice device) {
        if (this.this$2.this$1.this$0.getScanDevice() != null) {
            this.this$2.this$1.this$0.connectBluetoothDevice(this.this$2.this$1.this$0.context);
        } else {
            this.this$2.this$1.this$0.startScanForActivation(this.this$2.this$1.vin);
        }
        if (this.this$2.this$1.this$0.activationListener != null) {
            this.this$2.this$1.this$0.activationListener.successCallback();
        }
    }
}
