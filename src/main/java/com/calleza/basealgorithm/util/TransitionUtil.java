/*
 * Thin aliases over HexUtil.
 */
package com.calleza.basealgorithm.util;

/**
 * 数据转换工具类
 */
public class TransitionUtil {

    /**
     * 字节数组转十六进制字符串（大写，无分隔）
     */
    public static String byte2HexStr(byte[] bs) {
        return HexUtil.BytesToHexStr(bs);
    }

    /**
     * 十进制数转两位十六进制字符串（一个字节）
     */
    public static String str10To16(int value) {
        // Only the low eight bits survive the cast: 300 (0x12C) yields "2C", and -1 yields "FF".
        return HexUtil.ByteToHexStr((byte) value);
    }
}
