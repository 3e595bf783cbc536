// Stand-in for JPush for Android (cn.jiguang commons, sibling of the tree's ExceptionStats copy):
// the feature settings the push server sends, by feature id. The push service is not rebuilt, so
// none arrive and every feature stays unconfigured (null).
package cn.jiguang.commons.a;

import java.util.concurrent.ConcurrentHashMap;

public final class ControlManager {
    private static final ControlManager INSTANCE = new ControlManager();

    private final ConcurrentHashMap<Integer, ControlConfig> configs = new ConcurrentHashMap<>();

    private ControlManager() {
    }

    public static ControlManager getInstance() {
        return INSTANCE;
    }

    public ControlConfig getConfig(int id) {
        return configs.get(id);
    }
}
