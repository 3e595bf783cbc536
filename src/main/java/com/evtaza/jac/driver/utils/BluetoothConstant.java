package com.evtaza.jac.driver.utils;

/**
 * 常量定义
 *
 */
public interface BluetoothConstant {
    /**
     * 关闭状态
     */
    int CLOSE_FLAG = 0x00;
    /**
     * 打开状态
     */
    int OPEN_FLAG = 0x01;
    /**
     * 停止状态
     */
    int HOLD_FLAG = 0x00;
    /**
     * 断电状态
     */
    int OFF_FLAG = 0x00;

    /**
     * 开关操作
     */
    int SWITCH_OP = 0x01;
    /**
     * 停止操作
     */
    int STOP_OP = 0x02;
    /**
     * 断电操作
     */
    int OFF_OP = 0x03;
    /**
     * 解锁操作
     */
    int UNLOCK_OP = 0x10;

    /**
     * 模式默认
     */
    int MODE_DEFAULT = 0x00;

    /**
     * 帧长度
     */
    int FRAME_LENGTH_24 = 24;
    /**
     * 1字为16位
     */
    int WORD_LENGTH_16 = 16;
    /**
     * 1字节为8位
     */
    int BYTE_LENGTH_8 = 8;

    /**
     * 蓝牙设备正常关机状态
     */
    int STATUS_OFF = 0x00;
}
