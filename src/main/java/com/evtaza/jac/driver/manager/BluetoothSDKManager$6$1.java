/*
 * Handles the revokeKey result for one keyId. On flag 0 it asks DLEngine to disconnect BLE. It
 * then removes BluetoothSDKManager's keys for vin and calls revokeKeyForVin(vin, listener) with
 * the listener from $6. A nonzero flag reports revokeFailed with the SDK message or a fallback
 * text.
 */
package com.evtaza.jac.driver.manager;

import text.ThrowableMessageAppender;

import com.evtaza.jac.driver.utils.LogUtils;
import com.seldetia.decorelink.DLEngine;
import com.seldetia.decorelink.sdk.callback.DLResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class BluetoothSDKManager$6$1 implements Function1 {

    public final BluetoothSDKManager$6 this$1;
    public final String val$keyId;

    public BluetoothSDKManager$6$1(BluetoothSDKManager$6 this$1, String str) {
        this.this$1 = this$1;
        this.val$keyId = str;
    }

    @Override
    public Object invoke(Object p1) {
        return onRevokeKeyResult((DLResult) p1);
    }

    public Unit onRevokeKeyResult(DLResult result) {
        LogUtils.e("BluetoothSDKManager", "revokeKey flag: " + result.getFlag() + " keyId:" + this.val$keyId);
        if (result.getFlag() == 0) {
            // Any exception from the disconnect is logged and swallowed, so removeKeysForVin and
            // revokeKeyForVin still run.
            try {
                DLEngine.getInstance().disConnectBle();
            } catch (Exception e) {
                LogUtils.e("BluetoothSDKManager", ThrowableMessageAppender.appendMessage(e, new StringBuilder("disconnect after revoke error: ")));
            }
            this.this$1.owner.removeKeysForVin(this.this$1.vin);
            this.this$1.owner.revokeKeyForVin(this.this$1.vin, this.this$1.listener);
        } else {
            this.this$1.listener.revokeFailed(this.this$1.owner.messageOrDefault(result.getMessage(), "吊销蓝牙钥匙失败"));
        }
        return null;
    }
}
