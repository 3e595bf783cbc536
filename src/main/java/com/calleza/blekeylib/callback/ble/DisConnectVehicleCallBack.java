/*
 * ManualConnection calls onSuccess from releaseBle, then drops the stored callback.
 */
package com.calleza.blekeylib.callback.ble;

import com.calleza.blekeylib.entity.DKError;

/**
 * 断开车辆连接监听
 */
public interface DisConnectVehicleCallBack {
    void onSuccess();

    void onFailure(DKError error);
}
