/*
 * Both methods do the same conversion; the library class is written fully qualified because it
 * shares this class's simple name.
 */
package common;

/** 字节数组转十六进制（大写、无分隔），由 com.calleza.basealgorithm.util.HexUtil 完成。 */
public final class HexUtil {
    private HexUtil() {
    }

    public static String parseByte2HexStr(byte[] bytes) {
        return com.calleza.basealgorithm.util.HexUtil.BytesToHexStr(bytes);
    }

    public static String bytesToHexStr(byte[] bytes) {
        return com.calleza.basealgorithm.util.HexUtil.BytesToHexStr(bytes);
    }
}
