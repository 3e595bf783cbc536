/*
 * Stateless wrapper: intToBytes returns ByteArrayUtil.intToBytesBig's array for the given int.
 */
package codec;

import com.seldetia.decorelink.base.util.ByteArrayUtil;

/** int 转 4 字节（高位在前），由 ByteArrayUtil 完成。 */
public final class IntBytesConverter {
    private IntBytesConverter() {
    }

    public static byte[] intToBytes(int value) {
        return ByteArrayUtil.intToBytesBig(value);
    }
}
