/*
 * Implementers receive either the beacon hex string or a DKError through onFailiure.
 */
package com.calleza.blekeylib.callback.dk;

import com.calleza.blekeylib.entity.DKError;

/**
 * 设置当前钥匙回调，成功时返回车辆蓝牙广播数据（十六进制）
 */
public interface SetCurrentDigitalKeyCallBack {
    void onSuccess(String beaconData);

    void onFailiure(DKError error);
}
