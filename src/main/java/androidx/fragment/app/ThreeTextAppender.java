package androidx.fragment.app;

/** 在已拼好的 StringBuilder 后再接三段文字并取出结果（own code 的 R8 外提助手）。 */
public final class ThreeTextAppender {
    private ThreeTextAppender() {
    }

    public static String appendToString(StringBuilder builder, String first, String second, String third) {
        return builder.append(first).append(second).append(third).toString();
    }
}
