/*
 * Kotlin supplier that returns the result of OtaUPdateCenterActivity.ignoreConfirmUpdate each time
 * it is invoked. The int constructor argument is ignored.
 */
package com.evtaza.jac.driver.modules.ota.activity;

import kotlin.jvm.functions.Function0;

public final class OtaUpdateCenterCurrentFunction implements Function0 {
    public OtaUpdateCenterCurrentFunction() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return OtaUPdateCenterActivity.ignoreConfirmUpdate();
    }

    public OtaUpdateCenterCurrentFunction(int i) {
    }
}
