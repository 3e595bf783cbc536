/*
 * ManualConnection reports CONNECT_ERROR through onFailure on unrequested drops and MTU failures.
 */
package com.calleza.blekeylib.callback.ble;

import com.calleza.blekeylib.entity.DKError;

/**
 * 车辆连接监听：认证完成回调 onSuccess，连接或认证失败回调 onFailure
 */
public interface ConnectVehicleCallBack {
    void onSuccess();

    void onFailure(DKError error);
}
