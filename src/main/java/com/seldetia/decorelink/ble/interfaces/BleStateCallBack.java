/*
 * One method that receives a state as a plain int code.
 */
package com.seldetia.decorelink.ble.interfaces;

public interface BleStateCallBack {
    void result(int state);
}
