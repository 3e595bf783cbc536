// Stand-in for a helper R8 merged into JPush's cn.jiguang package: appends a throwable's message
// to a started message and returns the text.
package cn.jiguang.q;

public final class d_2 {
    private d_2() {
    }

    public static String a(Throwable throwable, StringBuilder sb) {
        sb.append(throwable.getMessage());
        return sb.toString();
    }
}
