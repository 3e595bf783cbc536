/*
 * Both methods delegate to HexUtil: hexToBytes drops spaces and left-pads odd input with 0, while
 * bytesToHex lowercases HexUtil's uppercase text on request.
 */
package codec;

import java.util.Locale;

import com.calleza.basealgorithm.util.HexUtil;

/** 十六进制字符串与字节数组互转，由 HexUtil 完成。 */
public final class HexCodec {
    private HexCodec() {
    }

    public static byte[] hexToBytes(String hex) {
        return HexUtil.hexStringToBytes(hex);
    }

    /** 无分隔的十六进制；upperCase 为 false 时小写 */
    public static String bytesToHex(byte[] bytes, boolean upperCase) {
        // HexUtil gives "" for null, so a null array yields "" in either case; Locale.ROOT keeps
        // the output the same whatever the device locale is.
        String hex = HexUtil.BytesToHexStr(bytes);
        return upperCase ? hex : hex.toLowerCase(Locale.ROOT);
    }
}
