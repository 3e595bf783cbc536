package com.calleza.blekeylib.callback.ble;

/**
 * 蓝牙状态监听：1 已连接，2 未连接，3 蓝牙关闭
 */
public interface BleStateCallBack {
    void onBleState(int state);
}
