package codec;

import com.calleza.basealgorithm.util.HexUtil;

/** 字节数组的十六进制显示（日志用），由 HexUtil 完成。 */
public final class ByteDisplay {
    private ByteDisplay() {
    }

    /** 大写、无分隔，如 "0A1B" */
    public static String toHexString(byte[] bytes) {
        return HexUtil.BytesToHexStr(bytes);
    }

    /** 大写、空格分隔，如 "0A 1B" */
    public static String toHexSpaced(byte[] bytes) {
        return HexUtil.formatHexString(bytes);
    }
}
