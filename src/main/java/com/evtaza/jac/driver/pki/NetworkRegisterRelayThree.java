/*
 * Relays a network registration result: the PkiUtils and register callback are fixed at
 * construction, and each result forwards only its success flag to notifyRegisterResult, discarding
 * the key pair.
 */
package com.evtaza.jac.driver.pki;

import com.evtaza.jac.driver.pki.sm.SM2Tool;

public final class NetworkRegisterRelayThree implements PkiUtils.NetworkRegisterCallback {
    public final PkiUtils pkiUtils;
    public final PkiUtils.RegisterCallback registerCallback;

    @Override
    public final void onNetworkResult(boolean success, SM2Tool.SM2KeyPair keyPair) {
        pkiUtils.notifyRegisterResult(registerCallback, success);
    }

    public NetworkRegisterRelayThree(PkiUtils pkiUtils, PkiUtils.RegisterCallback registerCallback) {
        this.pkiUtils = pkiUtils;
        this.registerCallback = registerCallback;
    }
}
