package android.support.v4.media;

import androidx.compose.runtime.StringValueConcat;

/** 文字后接一个值（own code 的 R8 外提助手），由 androidx.compose.runtime.StringValueConcat 完成。 */
public final class TextValueConcat {
    private TextValueConcat() {
    }

    public static String concat(String prefix, Object value) {
        return StringValueConcat.concat(prefix, value);
    }
}
