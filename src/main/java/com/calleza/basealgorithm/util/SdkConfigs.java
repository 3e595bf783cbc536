/*
 * Holds shared constants: two key strings, a 16-byte IV array and two-byte command codes whose
 * first byte groups them into the families 0x00, 0x01, 0x02 and 0xFF.
 */
package com.calleza.basealgorithm.util;

/**
 * 算法模块指令
 */

 public class SdkConfigs {

    public static final String skey = "YOUR_SECRET_KEY";
    public static final String aKey = "YOUR_ACCESS_KEY";
    public static final byte[] IV = new byte[]{'1','1','1','1','1','1','1','1','1','1','1','1','1','1','1','1'};

    /**
     * Codes 0x0001 to 0x0007 are numbered consecutively within the 0x00 family, high byte first.
     */
    public static final byte[] CMD_BLE_CONFIRM = new byte[]{0x00, 0x01};
    public static final byte[] CMD_INFO_EXCHANGE = new byte[]{0x00, 0x02};
    public static final byte[] CMD_IDENTITY_AUTH = new byte[]{0x00, 0x03};
    public static final byte[] CMD_DK_VERIFY = new byte[]{0x00, 0x04};
    public static final byte[] CMD_AUTH_KEY = new byte[]{0x00, 0x05};
    public static final byte[] CMD_SESSION_KEY = new byte[]{0x00, 0x06};
    public static final byte[] CMD_SESSION_SEND = new byte[]{0x00, 0x07};

    public static final byte[] CMD_CONTROL_RESULT = new byte[]{0x01, 0x01};
    public static final byte[] CMD_DATA_TRANSMISSION = new byte[]{0x01, 0x02};

    public static final byte[] CMD_BLE_DEMARCATE = new byte[]{0x02, 0x01};

    /**
     * The error code sits alone in the 0xFF family.
     */
    public static final byte[] CMD_ERROR = new byte[]{(byte) 0xff, (byte) 0x01};
}
