/*
 * ManualConnection registers one, writing each array to the write characteristic.
 */
package com.calleza.blekeylib.callback.ble;

/**
 * 指令层交给蓝牙层发送的数据
 */
public interface SendBleCallBack {
    void sendBleData(byte[] bleSendData);
}
