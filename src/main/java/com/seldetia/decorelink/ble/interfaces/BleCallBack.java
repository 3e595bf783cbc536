/*
 * Single-method callback handed a ScanDevice; EngineScanCallBack implements it.
 */
package com.seldetia.decorelink.ble.interfaces;

import com.seldetia.decorelink.base.bean.ScanDevice;

public  interface BleCallBack {
    void result(ScanDevice bean);

}
