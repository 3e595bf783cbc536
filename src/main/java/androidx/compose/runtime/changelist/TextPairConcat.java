package androidx.compose.runtime.changelist;

import app.text.StringConcatUtil;

/** 两段文字拼接（own code 的 R8 外提助手），由 app.text.StringConcatUtil 完成。 */
public final class TextPairConcat {
    private TextPairConcat() {
    }

    public static String concat(String first, String second) {
        return StringConcatUtil.concat(first, second);
    }
}
