/*
 * Provides static helpers for UTF-8 text, big-endian integer packing and unpacking, random bytes
 * and MD5 digests. Every multi-byte conversion puts the most significant byte first, so
 * longToBytes and bytesToLong invert each other, and intToBytes and bytesToInt do so for
 * non-negative values.
 */
package com.calleza.basealgorithm.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * SDK中通用工具类
 */
 public class SdkTools {

    // Byte数组转换成字符串
    public static String BytesToString(byte[] bs){
        // A null array raises an exception that is caught, so the method returns null instead of
        // throwing.
        try {
            return new String(bs,"UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    // 字符串转字节数组
    public static byte[] StringToBytes(String s){
        try {
            return s.getBytes("UTF-8");
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    // 将int型数据转换成两个字节
    public static byte[] intTo2Byte(int value) {
        byte[] data = new byte[2];
        // Only the low 16 bits are kept: 0x1234 gives {0x12, 0x34}, and 70000 (0x11170) gives
        // {0x11, 0x70}.
        data[0] = (byte) ((value & 0xFF00) >> 8);
        data[1] = (byte) (value & 0x00FF);
        return data;
    }

    // 将两个字节转换成int型
    public static int byte2ToInt(byte[] bs){
        // Masking both bytes reads them as unsigned, giving 0 to 65535; {0xFF, 0xFE} yields 65534.
        int low = bs[1] & 0xFF;
        int high = (bs[0] << 8) & 0xFF00;
        return high | low;
    }

    // int类型转    Byte数组
    public static byte[] intToBytes(int value){
        byte[] src = new byte[4];
        src[0] = (byte) ((value & 0xFF000000) >> 24);
        src[1] = (byte) ((value & 0x00FF0000) >> 16);
        src[2] = (byte) ((value & 0x0000FF00) >> 8);
        src[3] = (byte) (value & 0x000000FF);
        return src;
    }

    // 将4字节转换为long类型
    public static long bytesToInt(byte[] b) {
        // The result is unsigned in a long, so {0xFF, 0xFF, 0xFF, 0xFF} gives 4294967295 rather
        // than -1.
        return  ((long)(b[0] & 0xff)) * 0x1000000 + ((long)(b[1] & 0xff)) * 0x10000 + ((long)(b[2] & 0xff)) * 0x100 + (b[3] & 0xff);
    }

    // short类型转    Byte数组
    public static byte[] shortToBytes(short value) {
        byte[] result = new byte[2];
        result[0] = (byte) ((value & 0xFF00) >> 8);
        result[1] = (byte) (value & 0x00FF);
        return result;
    }

    // long类型转    Byte数组
    public static byte[] longToBytes(long values) {
        byte[] buffer = new byte[8];
        for (int i = 0; i < buffer.length; i++) {
            // Offsets run 56, 48, and so on down to 0, so buffer[0] holds the top byte.
            int offset = 64 - (i + 1) * 8;
            buffer[i] = (byte) ((values >> offset) & 0xff);
        }
        return buffer;
    }

    // 将byte数组转换成Long
    public static long bytesToLong(byte[] byteNum) {
        long num = 0;
        for (int ix = 0; ix < byteNum.length; ++ix) {
            // Arrays longer than eight bytes keep only their last eight; an empty array gives 0.
            num <<= 8;
            num |= (byteNum[ix] & 0xff);
        }
        return num;
    }

    // 生成足够安全的r
    public static byte[] getRand(int length){
        // SecureRandom.getSeed draws bytes from the seed generator rather than from a seeded
        // instance.
        return SecureRandom.getSeed(length);
    }

    // 生成足够安全的r
    public static byte[] getRand32(){
        byte[] rBytes = new byte[32];
        byte[] rByte1 = getRand(16);
        byte[] rByte2 = getRand(16);
        System.arraycopy(rByte1,0,rBytes,0,16);
        System.arraycopy(rByte2,0,rBytes,16,16);
        return rBytes;
    }

    // 生成Md5
    public static byte[] MD5Code(String message){
        byte[] digest = getRand(16);
        try {
            // 获得MD5摘要算法的 MessageDigest 对象
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            // 使用指定的字节更新摘要
            mdInst.update(message.getBytes());
            // 获得摘要
            digest = mdInst.digest();
        }catch (NoSuchAlgorithmException e){
            e.printStackTrace();
        }
        return digest;
    }
}
