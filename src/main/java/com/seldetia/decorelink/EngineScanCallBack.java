/*
 * Forwards every ScanDevice it receives to DLEngineImp.logBleDisconnect; the int constructor
 * ignores its argument.
 */
package com.seldetia.decorelink;

import com.seldetia.decorelink.base.bean.ScanDevice;
import com.seldetia.decorelink.ble.interfaces.BleCallBack;

public final class EngineScanCallBack implements BleCallBack{
    public EngineScanCallBack() {
    }

    @Override
    public void result(ScanDevice bean) {
        DLEngineImp.logBleDisconnect(bean);
    }

    public EngineScanCallBack(int ignored) {
    }
}
