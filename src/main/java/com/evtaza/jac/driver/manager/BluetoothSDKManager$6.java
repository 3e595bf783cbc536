/*
 * Handles the syncKeys result that begins a key revoke for vin. On flag 0 it parses the data into
 * BluetoothSDKManager's keyList, finds the key for vin, and calls DLEngine.revokeKey with a $6$1
 * callback, which completes the revoke. Any failure is reported through listener.revokeFailed.
 * Unlike the activation and convenient-mode callbacks, it has no started or done guard.
 */
package com.evtaza.jac.driver.manager;

import android.support.v4.media.TextValueConcat;
import android.text.TextUtils;

import androidx.activity.result.ThreeTextBuilder;

import com.evtaza.jac.driver.listener.BluetoothRevokeListener;
import com.evtaza.jac.driver.utils.LogUtils;
import com.seldetia.decorelink.DLEngine;
import com.seldetia.decorelink.sdk.bean.keys.DLICCEKey;
import com.seldetia.decorelink.sdk.callback.DLResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

    class BluetoothSDKManager$6 implements Function1 {
        public final BluetoothRevokeListener listener;
        public final String vin;

        public final BluetoothSDKManager owner;

        public BluetoothSDKManager$6(BluetoothSDKManager this$0, String str, BluetoothRevokeListener listener) {
            this.owner = this$0;
            this.vin = str;
            this.listener = listener;
        }

        @Override
        public Object invoke(Object p1) {
            return onRevokeSyncKeysResult((DLResult) p1);
        }

        public Unit onRevokeSyncKeysResult(DLResult result) {
            // A null result becomes flag -1 with an empty message, so it takes the failure branch;
            // isLoginRequired is then called with null.
            int flag = result == null ? -1 : result.getFlag();
            String message = result == null ? "" : result.getMessage();
            LogUtils.e("BluetoothSDKManager", TextValueConcat.concat("revoke syncKeys flag: ", flag));
            if (flag != 0) {
                // Before the failure is reported, the dlink user is invalidated if isLoginRequired
                // says the result needs a login.
                if (owner.isLoginRequired(result)) {
                    owner.invalidateDlinkUser("revoke syncKeys not logged in");
                }
                listener.revokeFailed(owner.messageOrDefault(message, "同步钥匙失败"));
                return null;
            }
            owner.keyList = DLICCEKey.parseKeys(result.getData());
            final DLICCEKey target = owner.findKeyForVinInList(vin, owner.keyList);
            // A key with a null or empty ID is rejected in the same way as a missing key.
            if (target == null || TextUtils.isEmpty(target.getKeyID())) {
                listener.revokeFailed("未找到可吊销的蓝牙钥匙");
                return null;
            }
            final String keyId = target.getKeyID();
            LogUtils.e("BluetoothSDKManager", ThreeTextBuilder.start("revoke matched keyId: ", keyId, " targetVin: ").append(vin).append(" keyVin: ").append(target.getVin()).toString());
            DLEngine.getInstance().revokeKey(keyId, new BluetoothSDKManager$6$1(this, keyId));
            return null;
        }
}
