// Stand-in for the Tingyun APM agent: the device description the agent sends as a request header.
package com.networkbench.agent.impl;

import android.os.Build;

public final class NBSAgent {
    private static final DeviceInformation DEVICE_INFORMATION = new DeviceInformation();

    private NBSAgent() {
    }

    public static DeviceInformation getDeviceInformation() {
        return DEVICE_INFORMATION;
    }

    public static final class DeviceInformation {
        public String initUserHeaderValue() {
            return "os=Android;osv=" + Build.VERSION.RELEASE
                    + ";manufacturer=" + Build.MANUFACTURER
                    + ";model=" + Build.MODEL;
        }
    }
}
