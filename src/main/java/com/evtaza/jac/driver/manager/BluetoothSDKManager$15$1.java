/*
 * Handles the activation result that $15 requested from DLEngine.activationKey, and ends the
 * activation run. On flag 0 it first notifies activationSuccessListener, if one is set, with the
 * vin and keyId held by $15, and then calls finishActivation(true, ...). Any other flag calls
 * finishActivation(false, ...). Both calls pass the SDK message, or a fallback text, through
 * messageOrDefault. Like $15, it drops the result when activationDone is set or activationStarted
 * is clear.
 */
package com.evtaza.jac.driver.manager;

import com.evtaza.jac.driver.utils.LogUtils;
import com.seldetia.decorelink.sdk.callback.DLResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class BluetoothSDKManager$15$1 implements Function1 {

    public final BluetoothSDKManager$15 this$1;

    public BluetoothSDKManager$15$1(BluetoothSDKManager$15 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public Object invoke(Object p1) {
        return onActivationKeyResult((DLResult) p1);
    }

    public Unit onActivationKeyResult(DLResult result) {
        if (this.this$1.this$0.activationDone || !this.this$1.this$0.activationStarted) {
            return null;
        }
        LogUtils.e("BluetoothSDKManager", "激活钥匙回调 flag: " + result.getFlag() + " message: " + result.getMessage());
        if (result.getFlag() == 0) {
            if (this.this$1.this$0.activationSuccessListener != null) {
                this.this$1.this$0.activationSuccessListener.onActivationSuccess(this.this$1.val$vin, this.this$1.val$keyId);
            }
            this.this$1.this$0.finishActivation(true,  this.this$1.this$0.messageOrDefault(result.getMessage(), "激活成功"));
        } else {
            this.this$1.this$0.finishActivation(false, this.this$1.this$0.messageOrDefault(result.getMessage(), "激活失败"));
        }
        return null;
    }
}
