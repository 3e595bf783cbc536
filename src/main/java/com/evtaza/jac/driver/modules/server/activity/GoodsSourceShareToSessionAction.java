/*
 * Holds a ServerGoodsSourceDetailActivity and share texts until invoke, which calls
 * ServerGoodsSourceDetailActivity.shareToSession with the activity and link.
 */
package com.evtaza.jac.driver.modules.server.activity;

import kotlin.jvm.functions.Function0;

public final class GoodsSourceShareToSessionAction implements Function0 {
    /**
     * The activity is held strongly for as long as this object is reachable.
     */
    public final ServerGoodsSourceDetailActivity activity;
    public final String url;
    public final String title;
    public final String description;

    public GoodsSourceShareToSessionAction(ServerGoodsSourceDetailActivity activity, String url, String title, String description) {
        this.activity = activity;
        // Stored as given and passed to shareToSession on every invoke.
        this.url = url;
        this.title = title;
        this.description = description;
    }

    @Override
    public final Object invoke() {
        // The share title and description are fixed texts, not the stored ones
        return ServerGoodsSourceDetailActivity.shareToSession(this.activity, this.url, "\u793a\u4f8b\u5e94\u7528\u7528\u6237\u7248",
                "\u793a\u4f8b\u5e94\u7528\u8f66\u8d27\u4e92\u52a9");
    }
}
