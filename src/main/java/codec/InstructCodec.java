/*
 * One stateless pass turns a payload into a delimited frame; the four byte constants are
 * package-private.
 */
package codec;

import java.io.ByteArrayOutputStream;

/**
 * 发往车端的指令按 SLIP（RFC 1055）成帧：首尾加 END(0xC0)，数据中的 0xC0 转义为 DB DC，0xDB 转义为 DB DD。
 * 收到的帧由 util.SlipUtil.unpack 还原。
 */
public final class InstructCodec {
    static final byte END = (byte) 0xC0;
    static final byte ESC = (byte) 0xDB;
    static final byte ESC_END = (byte) 0xDC;
    static final byte ESC_ESC = (byte) 0xDD;

    private InstructCodec() {
    }

    public static byte[] convert(byte[] data) {
        // Capacity covers the two END bytes; each escaped byte adds one more. Example: 01 C0 DB
        // becomes C0 01 DB DC DB DD C0, and empty input gives C0 C0.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 2);
        out.write(END);
        for (byte b : data) {
            if (b == END) {
                out.write(ESC);
                out.write(ESC_END);
            } else if (b == ESC) {
                out.write(ESC);
                out.write(ESC_ESC);
            } else {
                out.write(b);
            }
        }
        out.write(END);
        return out.toByteArray();
    }
}
