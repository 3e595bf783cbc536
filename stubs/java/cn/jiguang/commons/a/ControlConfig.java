// Stand-in for JPush for Android (cn.jiguang commons, sibling of the tree's ExceptionStats copy):
// one feature's settings from the push server (its report interval).
package cn.jiguang.commons.a;

public final class ControlConfig {
    private final long interval;

    public ControlConfig(long interval) {
        this.interval = interval;
    }

    public long getInterval() {
        return interval;
    }
}
