/*
 * Returns the builder itself, not a String; a null first argument throws, and later nulls append
 * "null".
 */
package text;

/** 依次拼接五段文字，返回可继续追加的 StringBuilder。 */
public final class TextJoiner {
    private TextJoiner() {
    }

    public static StringBuilder join(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
