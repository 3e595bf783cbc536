/*
 * Decodes one SLIP frame in a single pass, tracking whether the previous byte was an escape.
 */
package util;

import java.io.ByteArrayOutputStream;

/**
 * 还原 SLIP（RFC 1055）帧：去掉 END(0xC0)，DB DC 还原为 0xC0，DB DD 还原为 0xDB。
 * 与 codec.InstructCodec.convert 互逆。
 */
public final class SlipUtil {
    private static final byte END = (byte) 0xC0;
    private static final byte ESC = (byte) 0xDB;
    private static final byte ESC_END = (byte) 0xDC;
    private static final byte ESC_ESC = (byte) 0xDD;

    private SlipUtil() {
    }

    public static byte[] unpack(byte[] frame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(frame.length);
        boolean escaped = false;
        for (byte b : frame) {
            if (escaped) {
                // For C0 01 DB DC 02 C0 the result is 01 C0 02; an escape followed by any other
                // byte passes that byte through, and a trailing escape is dropped.
                out.write(b == ESC_END ? END : b == ESC_ESC ? ESC : b);
                escaped = false;
            } else if (b == ESC) {
                escaped = true;
            } else if (b != END) {
                out.write(b);
            }
        }
        return out.toByteArray();
    }
}
