/*
 * One-method wrapper that returns the library's BytesToHexStr result for the array unchanged.
 */
package common;

import com.calleza.basealgorithm.util.HexUtil;

/** 字节数组转十六进制（大写、无分隔），由 HexUtil 完成。 */
public final class HexConverter {
    private HexConverter() {
    }

    public static String toHexString(byte[] bytes) {
        return HexUtil.BytesToHexStr(bytes);
    }
}
