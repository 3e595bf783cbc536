/*
 * Bridges a network registration result to a register callback held since construction; only the
 * success flag reaches pkiUtils.notifyRegisterResult, and the supplied key pair is dropped.
 */
package com.evtaza.jac.driver.pki;

import com.evtaza.jac.driver.pki.sm.SM2Tool;

public final class NetworkRegisterRelayTwo implements PkiUtils.NetworkRegisterCallback {
    public final PkiUtils pkiUtils;
    public final PkiUtils.RegisterCallback registerCallback;

    @Override
    public final void onNetworkResult(boolean success, SM2Tool.SM2KeyPair keyPair) {
        pkiUtils.notifyRegisterResult(registerCallback, success);
    }

    public NetworkRegisterRelayTwo(PkiUtils pkiUtils, PkiUtils.RegisterCallback registerCallback) {
        this.pkiUtils = pkiUtils;
        this.registerCallback = registerCallback;
    }
}
