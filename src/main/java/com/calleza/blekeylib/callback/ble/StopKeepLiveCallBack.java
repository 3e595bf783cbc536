/*
 * Exactly one outcome is expected: onSuccess, or onFailure carrying a DKError.
 */
package com.calleza.blekeylib.callback.ble;

import com.calleza.blekeylib.entity.DKError;

/**
 * 停止后台保活服务监听
 */
public interface StopKeepLiveCallBack {
    void onSuccess();

    void onFailure(DKError error);
}
