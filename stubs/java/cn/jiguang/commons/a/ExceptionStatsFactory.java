// Stand-in for JPush for Android (cn.jiguang commons, sibling of the tree's ExceptionStats copy):
// holds the one ExceptionStats instance, made on first use.
package cn.jiguang.commons.a;

public final class ExceptionStatsFactory {
    private static volatile ExceptionStats instance;

    private ExceptionStatsFactory() {
    }

    public static ExceptionStats getInstance() {
        if (instance == null) {
            synchronized (ExceptionStatsFactory.class) {
                if (instance == null) {
                    instance = new ExceptionStats((byte) 0);
                }
            }
        }
        return instance;
    }
}
