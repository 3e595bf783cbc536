/*
 * Handles an activation DLResult for vin. On flag 0 it asks DLEngine to disconnect BLE with a $7$1
 * callback, which later calls startActivationKey. Straight after that request it gives
 * pairCodeListener an empty code, if a listener is set. On a nonzero flag it shows the SDK message
 * as a short toast and passes the message to activationListener.failedCallback.
 */
package com.evtaza.jac.driver.manager;

import android.annotation.SuppressLint;

import cn.wandersnail.commons.util.ToastUtils;

import com.evtaza.jac.driver.utils.LogUtils;
import com.seldetia.decorelink.DLEngine;
import com.seldetia.decorelink.sdk.callback.DLResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class BluetoothSDKManager$7 implements Function1 {

    public final BluetoothSDKManager owner;
    public final String vin;

    public BluetoothSDKManager$7(BluetoothSDKManager this$0, String str) {
        this.owner = this$0;
        this.vin = str;
    }

    @SuppressLint("MissingPermission")
    @Override
    public Object invoke(Object p1) {
        return onActivateKeyResult((DLResult) p1);
    }

    @SuppressLint("MissingPermission")
    public Unit onActivateKeyResult(DLResult result) {
        LogUtils.e("BluetoothSDKManager", "激活钥匙: " + result.getMessage() + "\nflag: " + result.getFlag());
        if (result.getFlag() == 0) {
            DLEngine.getInstance().disConnectBle(new BluetoothSDKManager$7$1(this));
            if (this.owner.pairCodeListener != null) {
                this.owner.pairCodeListener.onPairResult("");
            }
        } else if (this.owner.activationListener != null) {
            ToastUtils.showShort(result.getMessage());
            this.owner.activationListener.failedCallback(result.getMessage());
        }
        return null;
    }
}
