package androidx.compose.material3;

/** 三段文字依次拼接（own code 的 R8 外提助手）。 */
public final class ThreeTextConcat {
    private ThreeTextConcat() {
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
