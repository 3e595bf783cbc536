package androidx.compose.material3;

/** 三段文字依次拼接（own code 的 R8 外提助手）。 */
public final class f_2 {
    private f_2() {
    }

    public static String a(String first, String second, String third) {
        return first + second + third;
    }
}
