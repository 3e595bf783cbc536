package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.u_2;

/** 文字后接一个值（own code 的 R8 外提助手），由 androidx.compose.runtime.u_2 完成。 */
public final class b_2 {
    private b_2() {
    }

    public static String a(String prefix, Object value) {
        return u_2.a(prefix, value);
    }
}
