/*
 * Computes 16-bit CRCs with polynomial 0x1021, initial value 0 and no final XOR, taking each byte
 * most significant bit first, plus a CRC-32 helper. CRC16_XMODEM, calcCRC, CRC_XModem and
 * crc_16_CCITT share the same bit loop and differ only in input range, logging and output form.
 * isPassCRC and setParamCRC pack the 16-bit result as two bytes, high byte first.
 */
package com.calleza.basealgorithm.util;

import java.util.zip.CRC32;

public class CRCUtil {

    public static int CRC16_XMODEM(byte[] buffer) {
        int poly = 0x1021;
        int crc = 0x0000;

        for (byte value : buffer) {
            for (int i = 0; i < 8; i++) {
                // Each data bit is compared with bit 15 of the register before the shift, and the
                // polynomial is XORed in when they differ; for the single byte 0x80 the first step
                // gives 0 shifted, XOR 0x1021, = 0x1021.
                boolean bit = (((value >> 7 - i) & 1) == 1);
                boolean c15 = (((crc >> 15) & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit) crc ^= poly;
            }
        }

        // The int register gains bits above 16 as it shifts left, but they never shift back down,
        // so one mask here equals masking every step.
        crc &= 0xffff;

        return crc;
    }

    private static int calcCRC(byte[] Buffer, int Start, int Length) {
        int poly = 0x1021; /* 0001 0000 0010 0001  (0, 5, 12)  */
        int crc = 0x0000;
        for (int i = Start; i < Start + Length; i++) {
            byte b = Buffer[i];
            for (int j = 0; j < 8; j++) {
                boolean bit = (((b >> 7 - j) & 1) == 1);
                boolean c15 = (((crc >> 15) & 1) == 1);
                crc <<= 1;
                if (c15 ^ bit) crc ^= poly;
            }
        }
        crc &= 0xffff;
        return crc;
    }

    public static int CRC_XModem(byte[] pr) {
        int crc = 0x0000;

        int polynomial = 0x1021;

        for (int index = 0; index < pr.length; index++) {
            byte b = pr[index];
            for (int i = 0; i < 8; i++) {
                boolean bit = ((b >> (7 - i) & 1) == 1);
                boolean c15 = ((crc >> 15 & 1) == 1);
                crc <<= 1;

                if (c15 ^ bit)
                    crc ^= polynomial;
            }

        }
        crc &= 0xffff;
        return crc;
    }

    public static int crc_16_CCITT(byte[] bytes, int length)

    {

        int crc = 0x0000; // initial value

        int polynomial = 0x1021;

        for (int index = 0; index < bytes.length; index++)

        {

            byte b = bytes[index];

            for (int i = 0; i < 8; i++)

            {

                boolean bit = ((b >> (7 - i) & 1) == 1);

                boolean c15 = ((crc >> 15 & 1) == 1);

                crc <<= 1;

                if (c15 ^ bit)

                    crc ^= polynomial;

            }

        }
        crc &= 0xffff; // 16bit
        // Prints the value in uppercase hex to standard output as a side effect.
        String crcStr = Integer.toHexString(crc).toUpperCase();
        System.out.println(crcStr);
        return crc;
    }

    public static String GetCRC_XMODEM_Str(byte[] crc) {
        int crcint = CRC16_XMODEM(crc);
        // Integer.toHexString gives lowercase hex without leading zeros, e.g. 0x0A1B becomes
        // "a1b".
        return Integer.toHexString(crcint);
    }


    public static byte[] getCRC32(byte[] bytes){
        byte[] result = new byte[4];
        CRC32 crc32 = new CRC32();
        crc32.update(bytes);
        result[3] = (byte) (crc32.getValue() & 0xFF);
        result[2] = (byte) ((crc32.getValue() & 0xFF00) >> 8);
        result[1] = (byte) ((crc32.getValue() & 0xFF0000) >> 16);
        result[0] = (byte) ((crc32.getValue() & 0xFF000000) >> 24);
        return result;
    }




    public static boolean isPassCRC(byte[] bytes, int CRCLength) {
        // Skips the first byte and the last CRCLength bytes, then compares with the last two
        // bytes, high byte first; for a 10-byte frame with CRCLength 2, indices 1 to 7 are covered
        // and checked against bytes 8 and 9.
        int crc = calcCRC(bytes, 1, bytes.length - CRCLength - 1);
        byte[] crcTmp = new byte[]{(byte) ((crc >> 8) & 0xFF), (byte) (crc & 0xFF)};
        int length = bytes.length;
        if ((crcTmp[0] != (bytes[length - 2])) || (crcTmp[1] != (bytes[length - 1]))) {
            return false;
        }
        return true;
    }


    public static byte[] setParamCRC(byte[] bytes) {
        int crc = crc_16_CCITT(bytes, bytes.length);
        return new byte[]{(byte) ((crc >> 8) & 0xFF), (byte) (crc & 0xFF)};
    }
}
