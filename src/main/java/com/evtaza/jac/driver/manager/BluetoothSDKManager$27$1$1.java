/*
 * Last stage of convenient-mode setup. It turns the personalInfoSet result into the final outcome.
 * Flag 0 calls finishConvenientModeResult with true, and any other flag calls it with false. Each
 * call passes the SDK message or a fallback text, together with the listener captured by $27. The
 * log line records convenientKeyId and val$sdkParam, so a result can be matched to the key and
 * parameter that were sent. The result is ignored unless convenientModeRunning is set and
 * convenientModeDone is clear.
 */
package com.evtaza.jac.driver.manager;

import com.evtaza.jac.driver.utils.LogUtils;
import com.seldetia.decorelink.sdk.callback.DLResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

class BluetoothSDKManager$27$1$1 implements Function1 {

    public final BluetoothSDKManager$27$1 this$2;

    public BluetoothSDKManager$27$1$1(BluetoothSDKManager$27$1 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public Object invoke(Object p1) {
        return onPersonalInfoSetResult((DLResult) p1);
    }

    public Unit onPersonalInfoSetResult(DLResult result) {
        if (this.this$2.this$1.this$0.convenientModeDone || !this.this$2.this$1.this$0.convenientModeRunning) {
            return null;
        }
        LogUtils.e("BluetoothSDKManager", "convenientMode personalInfoSet flag: " + result.getFlag() + " message: " + result.getMessage() + " keyId: " + this.this$2.this$1.this$0.convenientKeyId + " sdkParam: " + this.this$2.this$1.val$sdkParam);
        if (result.getFlag() == 0) {
            this.this$2.this$1.this$0.finishConvenientModeResult(true, this.this$2.this$1.this$0.messageOrDefault(result.getMessage(), "便捷模式设置成功"), this.this$2.this$1.listener);
        } else {
            this.this$2.this$1.this$0.finishConvenientModeResult(false, this.this$2.this$1.this$0.messageOrDefault(result.getMessage(), "便捷模式设置失败"), this.this$2.this$1.listener);
        }
        return null;
    }
}
