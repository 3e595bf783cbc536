/*
 * BLE disconnect callback that ignores the device passed to it. It calls BluetoothSDKManager's
 * startActivationKey with the vin captured by $7 and an empty key ID.
 */
package com.evtaza.jac.driver.manager;

import android.annotation.SuppressLint;

import com.evtaza.jac.driver.utils.LogUtils;
import com.seldetia.decorelink.base.bean.ScanDevice;
import com.seldetia.decorelink.ble.interfaces.BleCallBack;

class BluetoothSDKManager$7$1 implements BleCallBack {

    public final BluetoothSDKManager$7 this$1;

    public BluetoothSDKManager$7$1(BluetoothSDKManager$7 this$1) {
        this.this$1 = this$1;
    }

    @Override
    @SuppressLint("MissingPermission")
    public void result(ScanDevice device) {
        LogUtils.e(new Object[]{"激活成功--断开蓝牙"});
        this.this$1.owner.startActivationKey(this.this$1.vin, "");
    }
}
