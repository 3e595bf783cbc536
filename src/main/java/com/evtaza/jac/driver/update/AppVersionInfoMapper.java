/*
 * Function1 adapter that casts its argument to AppVersionInfo and returns
 * AppUpdateNetworkRepository.mapVersionInfo applied to it.
 */
package com.evtaza.jac.driver.update;

import kotlin.jvm.functions.Function1;

public final class AppVersionInfoMapper implements Function1 {
    public AppVersionInfoMapper() {
    }

    @Override
    public final Object invoke(Object info) {
        return AppUpdateNetworkRepository.mapVersionInfo((AppVersionInfo) info);
    }

    public AppVersionInfoMapper(int i) {
    }
}
