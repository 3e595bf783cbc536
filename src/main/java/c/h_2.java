package c;

import com.calleza.basealgorithm.util.HexUtil;

/** 字节数组转十六进制（大写、无分隔），由 HexUtil 完成。 */
public final class h_2 {
    private h_2() {
    }

    public static String c(byte[] bytes) {
        return HexUtil.BytesToHexStr(bytes);
    }
}
