/*
 * Handles a key-switch DLResult for vin and val$keyId. On flag 0 it starts DLEngine.activationKey
 * with a $9$1 callback that carries both values forward. A nonzero flag is logged and then
 * dropped, and no listener hears about it.
 */
package com.evtaza.jac.driver.manager;

import com.evtaza.jac.driver.utils.LogUtils;
import com.seldetia.decorelink.DLEngine;
import com.seldetia.decorelink.sdk.callback.DLResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

    class BluetoothSDKManager$9 implements Function1 {
        public final String vin;

        public final BluetoothSDKManager this$0;
        public final String val$keyId;

        /**
         * Watch the argument order: the first string becomes vin and the second becomes val$keyId.
         */
        public BluetoothSDKManager$9(BluetoothSDKManager manager, String str, String str2) {
            this.this$0 = manager;
            this.vin = str;
            this.val$keyId = str2;
        }

        @Override
        public Object invoke(Object p1) {
            return onKeySwitchResult((DLResult) p1);
        }

        public Unit onKeySwitchResult(DLResult result) {
            LogUtils.e("BluetoothSDKManager", "钥匙切换: " + result.getFlag());
            if (result.getFlag() != 0) {
                return null;
            }
            DLEngine.getInstance().activationKey(new BluetoothSDKManager$9$1(this));
            return null;
        }
}
