/*
 * Handles the selectKey result in convenient-mode setup. A nonzero flag fails the run through
 * finishConvenientModeResult, using $27's listener and the SDK message or a fallback text. Flag 0
 * calls DLEngine.personalInfoSet with $27's val$sdkParam and BluetoothSDKManager's
 * convenientKeyId, and chains to $27$1$1. It uses the same running and done guard as $27, so
 * results that arrive after the run has ended are dropped.
 */
package com.evtaza.jac.driver.manager;

import com.evtaza.jac.driver.utils.LogUtils;
import com.seldetia.decorelink.DLEngine;
import com.seldetia.decorelink.sdk.callback.DLResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class BluetoothSDKManager$27$1 implements Function1 {

    public final BluetoothSDKManager$27 this$1;

    public BluetoothSDKManager$27$1(BluetoothSDKManager$27 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public Object invoke(Object p1) {
        return onSelectKeyResult((DLResult) p1);
    }

    public Unit onSelectKeyResult(DLResult result) {
        if (this.this$1.this$0.convenientModeDone || !this.this$1.this$0.convenientModeRunning) {
            return null;
        }
        LogUtils.e("BluetoothSDKManager", "convenientMode selectKey flag: " + result.getFlag() + " message: " + result.getMessage());
        if (result.getFlag() != 0) {
            this.this$1.this$0.finishConvenientModeResult(false, this.this$1.this$0.messageOrDefault(result.getMessage(), "钥匙切换失败"), this.this$1.listener);
        } else {
            DLEngine.getInstance().personalInfoSet(this.this$1.val$sdkParam, this.this$1.this$0.convenientKeyId, new BluetoothSDKManager$27$1$1(this));
        }
        return null;
    }
}
