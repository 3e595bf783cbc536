/*
 * Handles the DLResult of a key selection made before activation, for a given vin and keyId. On
 * flag 0 it calls DLEngine.activationKey with a $15$1 callback, which reads this object's vin and
 * keyId. A nonzero flag ends the run through finishActivation(false, ...) with the SDK message or
 * a fallback text. Results that arrive while activationDone is set or activationStarted is clear
 * are dropped.
 */
package com.evtaza.jac.driver.manager;

import com.evtaza.jac.driver.utils.LogUtils;
import com.seldetia.decorelink.DLEngine;
import com.seldetia.decorelink.sdk.callback.DLResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class BluetoothSDKManager$15 implements Function1 {

    public final BluetoothSDKManager this$0;
    public final String val$keyId;
    public final String val$vin;

    /**
     * Watch the argument order: the first string becomes val$vin and the second becomes val$keyId.
     */
    public BluetoothSDKManager$15(BluetoothSDKManager this$0, String str, String str2) {
        this.this$0 = this$0;
        this.val$vin = str;
        this.val$keyId = str2;
    }

    @Override
    public Object invoke(Object p1) {
        return onActivationKeySelected((DLResult) p1);
    }

    public Unit onActivationKeySelected(DLResult result) {
        if (this.this$0.activationDone || !this.this$0.activationStarted) {
            return null;
        }
        LogUtils.e("BluetoothSDKManager", "激活前选择钥匙 flag: " + result.getFlag() + " message: " + result.getMessage());
        if (result.getFlag() != 0) {
            this.this$0.finishActivation(false, this.this$0.messageOrDefault(result.getMessage(), "钥匙切换失败"));
        } else {
            DLEngine.getInstance().activationKey(new BluetoothSDKManager$15$1(this));
        }
        return null;
    }
}
