/*
 * Builds BluetoothControl operation/command pairs from BluetoothConstant values, and exposes fixed
 * lengths and the default mode through static getters. Some pairs share an operation: stop and
 * release both use STOP_OP, and unlock and lock both use UNLOCK_OP, differing only in the flag.
 * toBitmask folds bit positions into a single byte.
 */
package com.evtaza.jac.driver.utils;

public class BinaryUtil {

    /**
     * 获取开数据：控制指令，操作命令
     *
     * @return bluetoothControl
     */
    public static BluetoothControl createOpenControl() {
        return new BluetoothControl(BluetoothConstant.SWITCH_OP, BluetoothConstant.OPEN_FLAG);
    }

    /**
     * 获取关数据：控制指令，操作命令
     *
     * @return bluetoothControl
     */
    public static BluetoothControl createCloseControl() {
        return new BluetoothControl(BluetoothConstant.SWITCH_OP, BluetoothConstant.CLOSE_FLAG);
    }

    /**
     * 获取停数据：控制指令，操作命令
     *
     * @return bluetoothControl
     */
    public static BluetoothControl createStopControl() {
        // Gives (0x02, 0x00), while createReleaseControl gives (0x02, 0x01) for the same
        // operation.
        return new BluetoothControl(BluetoothConstant.STOP_OP, BluetoothConstant.HOLD_FLAG);
    }

    /**
     * 获取关机数据：控制指令，操作命令
     *
     * @return bluetoothControl
     */
    public static BluetoothControl createOffControl() {
        return new BluetoothControl(BluetoothConstant.OFF_OP, BluetoothConstant.OFF_FLAG);
    }

    /**
     * 获取放开开关数据：控制指令，操作命令
     *
     * @return bluetoothControl
     */
    public static BluetoothControl createReleaseControl() {
        return new BluetoothControl(BluetoothConstant.STOP_OP, BluetoothConstant.OPEN_FLAG);
    }

    /**
     * 获取解锁数据：控制指令，操作命令
     *
     * @return bluetoothControl
     */
    public static BluetoothControl createUnlockControl() {
        return new BluetoothControl(BluetoothConstant.UNLOCK_OP, BluetoothConstant.OPEN_FLAG);
    }

    /**
     * 获取锁定数据：控制指令，操作命令
     *
     * @return bluetoothControl
     */
    public static BluetoothControl createLockControl() {
        // Same operation as unlock, with CLOSE_FLAG (0x00) in place of OPEN_FLAG (0x01).
        return new BluetoothControl(BluetoothConstant.UNLOCK_OP, BluetoothConstant.CLOSE_FLAG);
    }




    /**
     * 将按位转换为字节
     *
     * @param digits digits
     * @return byte
     */
    public static Byte toBitmask(int... digits) {
        // Starts at 0, so calling with no digits yields byte 0.
        int result = 0;
        for (int sum : digits) {
            // OPEN_FLAG is 1, so each digit n sets bit n; digits (0, 3) give 1 | 8 = 9. Repeated
            // digits change nothing, and Java uses only the low five bits of the shift count, so
            // 33 acts like 1.
            int i = BluetoothConstant.OPEN_FLAG << sum;
            result |= i;
        }
        // The cast keeps only the low eight bits: digit 7 gives 128, returned as byte -128, and
        // digits 8 and above are dropped.
        return (byte) result;
    }


    /**
     * @return {@link BluetoothConstant#WORD_LENGTH_16}
     */
    public static int getWordLength() {
        return BluetoothConstant.WORD_LENGTH_16;
    }

    /**
     * @return {@link BluetoothConstant#BYTE_LENGTH_8}
     */
    public static int getByteLength() {
        return BluetoothConstant.BYTE_LENGTH_8;
    }

    /**
     * @return {@link BluetoothConstant#MODE_DEFAULT}
     */
    public static int getModeDefault() {
        return BluetoothConstant.MODE_DEFAULT;
    }




    /**
     * @return 上电状态
     */
    public static int getStatusOn() {
        return 0;
    }

    /**
     * @return 下电状态
     */
    public static int getStatusOff() {
        return 0;
    }

    /**
     * @return {@link BluetoothConstant#FRAME_LENGTH_24}
     */
    public static int getFrameLength() {
        return BluetoothConstant.FRAME_LENGTH_24;
    }
}
