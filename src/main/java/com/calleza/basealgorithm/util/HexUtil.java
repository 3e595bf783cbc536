/*
 * Hand-written uppercase hex conversions over one shared DIGITS table; TransitionUtil and the
 * codec wrappers build on these methods.
 */
package com.calleza.basealgorithm.util;

/**
 * 十六进制与字节数组转换工具类（大写十六进制）
 */
public class HexUtil {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * 字节数组转十六进制字符串，null 时返回 ""
     */
    public static String BytesToHexStr(byte[] bs) {
        if (bs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bs.length * 2);
        for (byte b : bs) {
            // The mask strips sign extension: byte 0xAB is -85, -85 >> 4 is -6, and -6 & 0x0F is
            // 0xA, giving "AB".
            sb.append(DIGITS[(b >> 4) & 0x0F]).append(DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 单个字节转十六进制字符串
     */
    public static String ByteToHexStr(byte b) {
        return BytesToHexStr(new byte[]{b});
    }

    /**
     * 十六进制字符串转字节数组，null 或空串时返回空数组
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return new byte[0];
        }
        // Spaces are removed and odd length gets a leading 0: "ABC" becomes "0ABC", then bytes 0A
        // BC.
        String s = hex.replace(" ", "");
        if (s.length() % 2 != 0) {
            s = "0" + s;
        }
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            // Non-hex characters throw NumberFormatException; values above 127 wrap in the cast,
            // so "FF" becomes -1.
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    /**
     * 字节数组转以空格分隔的十六进制字符串
     */
    public static String formatHexString(byte[] bs) {
        if (bs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bs.length; i++) {
            // The separator goes only between bytes, so there is no trailing space and an empty
            // array gives "".
            if (i > 0) {
                sb.append(' ');
            }
            sb.append(DIGITS[(bs[i] >> 4) & 0x0F]).append(DIGITS[bs[i] & 0x0F]);
        }
        return sb.toString();
    }
}
