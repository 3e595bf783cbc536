package com.evtaza.jac.driver.update;

import kotlin.jvm.functions.Function1;

public final class AppVersionInfoMapper implements Function1 {
    public AppVersionInfoMapper() {
    }

    @Override
    public final Object invoke(Object obj) {
        return AppUpdateNetworkRepository.mapVersionInfo((AppVersionInfo) obj);
    }

    public AppVersionInfoMapper(int i) {
    }
}
