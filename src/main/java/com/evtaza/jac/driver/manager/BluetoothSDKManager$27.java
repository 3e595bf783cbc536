/*
 * Handles the syncKeys result that starts convenient-mode setup for val$vin; the chain runs
 * syncKeys, then selectKey ($27$1), then personalInfoSet ($27$1$1). On flag 0 it parses the result
 * data into BluetoothSDKManager's keyList and finds the key for val$vin. It stores that key's ID
 * in convenientKeyId and then selects it. A nonzero flag, or no key with a non-empty ID, ends the
 * run through finishConvenientModeResult(false, ...) with the given listener. All three stages
 * ignore results unless convenientModeRunning is set and convenientModeDone is clear.
 */
package com.evtaza.jac.driver.manager;

import android.text.TextUtils;

import com.evtaza.jac.driver.listener.BluetoothConvenientModeListener;
import com.evtaza.jac.driver.utils.LogUtils;
import com.seldetia.decorelink.DLEngine;
import com.seldetia.decorelink.sdk.bean.keys.DLICCEKey;
import com.seldetia.decorelink.sdk.callback.DLResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

    class BluetoothSDKManager$27 implements Function1 {
        public final String val$vin;
        public final BluetoothConvenientModeListener listener;

        public final BluetoothSDKManager this$0;
        public final int val$sdkParam;

        /**
         * Watch the argument order: listener, then the vin string, then the int stored as
         * val$sdkParam.
         */
        public BluetoothSDKManager$27(BluetoothSDKManager this$0, BluetoothConvenientModeListener listener, String str, int i) {
            this.this$0 = this$0;
            this.listener = listener;
            this.val$vin = str;
            this.val$sdkParam = i;
        }

        @Override
        public Object invoke(Object p1) {
            return onSyncKeysResult((DLResult) p1);
        }

        public Unit onSyncKeysResult(DLResult result) {
            if (!this.this$0.convenientModeDone && this.this$0.convenientModeRunning) {
                LogUtils.e("BluetoothSDKManager", "convenientMode syncKeys flag: " + result.getFlag() + " message: " + result.getMessage());
                if (result.getFlag() != 0) {
                    this.this$0.finishConvenientModeResult(false, this.this$0.messageOrDefault(result.getMessage(), "同步钥匙失败"), this.listener);
                } else {
                    // keyList is reassigned to the newly parsed list before the search, which
                    // replaces whatever it held before.
                    this.this$0.keyList = DLICCEKey.parseKeys(result.getData());
                    final DLICCEKey target = this.this$0.findKeyForVinInList(this.val$vin, this.this$0.keyList);
                    // TextUtils.isEmpty treats a null ID and an empty ID alike, so a key with
                    // either kind of ID counts as no key.
                    if (target == null || TextUtils.isEmpty(target.getKeyID())) {
                        this.this$0.finishConvenientModeResult(false, "未找到可用钥匙", this.listener);
                    } else {
                        // Stored on BluetoothSDKManager rather than locally, because $27$1 and
                        // $27$1$1 read convenientKeyId later.
                        this.this$0.convenientKeyId = target.getKeyID();
                        LogUtils.e("BluetoothSDKManager", "convenientMode matched keyId: " + this.this$0.convenientKeyId + " targetVin: " + this.val$vin + " keyVin: " + target.getVin() + " style: " + target.getStyle() + " sdkParam: " + this.val$sdkParam);
                        DLEngine.getInstance().selectKey(this.this$0.convenientKeyId, new BluetoothSDKManager$27$1(this));
                    }
                }
            }
            return null;
        }
}
