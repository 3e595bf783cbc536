package androidx.activity.result;

/** 三段文字装入 StringBuilder 以便继续追加（own code 的 R8 外提助手）。 */
public final class ThreeTextBuilder {
    private ThreeTextBuilder() {
    }

    public static StringBuilder start(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
