package androidx.compose.runtime;

public final class u_2 {
    public static String a(String prefix, Object value) {
        // A null prefix throws NullPointerException, while a null value appends "null".
        return new StringBuilder(prefix).append(value).toString().toString();
    }
}
