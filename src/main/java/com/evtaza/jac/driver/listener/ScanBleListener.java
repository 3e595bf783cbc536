/*
 * Receives a ScanDevice that a Bluetooth Low Energy scan reports.
 */
package com.evtaza.jac.driver.listener;

import com.seldetia.decorelink.base.bean.ScanDevice;

public interface ScanBleListener {
    void onDeviceScanned(ScanDevice scanDevice);
}
