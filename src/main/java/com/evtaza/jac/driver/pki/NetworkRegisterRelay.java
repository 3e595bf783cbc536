/*
 * Adapts a network registration result to a register callback: onNetworkResult ignores the key
 * pair and hands only the success flag, with the stored callback, to
 * pkiUtils.notifyRegisterResult.
 */
package com.evtaza.jac.driver.pki;

import com.evtaza.jac.driver.pki.sm.SM2Tool;

public final class NetworkRegisterRelay implements PkiUtils.NetworkRegisterCallback {
    public final PkiUtils pkiUtils;
    public final PkiUtils.RegisterCallback registerCallback;

    @Override
    public final void onNetworkResult(boolean success, SM2Tool.SM2KeyPair keyPair) {
        pkiUtils.notifyRegisterResult(registerCallback, success);
    }

    public NetworkRegisterRelay(PkiUtils pkiUtils, PkiUtils.RegisterCallback registerCallback) {
        this.pkiUtils = pkiUtils;
        this.registerCallback = registerCallback;
    }
}
