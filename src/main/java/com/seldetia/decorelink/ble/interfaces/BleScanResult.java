/*
 * Reports each scanned device, or an error described as a String.
 */
package com.seldetia.decorelink.ble.interfaces;

import com.seldetia.decorelink.base.bean.ScanDevice;

public interface BleScanResult {

    void onScanResult(ScanDevice scanDevice);

    void onError(String error);
}
