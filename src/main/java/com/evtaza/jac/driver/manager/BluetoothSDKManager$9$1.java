/*
 * Handles the activation result in the chain that $9 starts with a key switch. On flag 0 it first
 * notifies activationSuccessListener with vin and val$keyId. It then asks DLEngine to disconnect
 * BLE with a $9$1$1 callback, which either reconnects or rescans. It also gives pairCodeListener
 * an empty code, and each of these listeners is skipped when it is null. On failure it shows the
 * SDK message as a toast and calls activationListener.failedCallback.
 */
package com.evtaza.jac.driver.manager;

import android.annotation.SuppressLint;

import cn.wandersnail.commons.util.ToastUtils;

import com.evtaza.jac.driver.utils.LogUtils;
import com.seldetia.decorelink.DLEngine;
import com.seldetia.decorelink.sdk.callback.DLResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class BluetoothSDKManager$9$1 implements Function1 {

    public final BluetoothSDKManager$9 this$1;

    public BluetoothSDKManager$9$1(BluetoothSDKManager$9 this$1) {
        this.this$1 = this$1;
    }

    @SuppressLint("MissingPermission")
    @Override
    public Object invoke(Object p1) {
        return onActivationResult((DLResult) p1);
    }

    @SuppressLint("MissingPermission")
    public Unit onActivationResult(DLResult result) {
        LogUtils.e("BluetoothSDKManager", "激活钥匙: " + result.getMessage() + "\nflag: " + result.getFlag());
        if (result.getFlag() == 0) {
            if (this.this$1.this$0.activationSuccessListener != null) {
                this.this$1.this$0.activationSuccessListener.onActivationSuccess(this.this$1.vin, this.this$1.val$keyId);
            }
            DLEngine.getInstance().disConnectBle(new BluetoothSDKManager$9$1$1(this));
            // This runs right after the disconnect is requested, not from the $9$1$1 callback.
            if (this.this$1.this$0.pairCodeListener != null) {
                this.this$1.this$0.pairCodeListener.onPairResult("");
            }
        } else if (this.this$1.this$0.activationListener != null) {
            // Both the toast and failedCallback depend on activationListener being set, so without
            // one the failure is only logged.
            ToastUtils.showShort(result.getMessage());
            this.this$1.this$0.activationListener.failedCallback(result.getMessage());
        }
        return null;
    }
}
