/*
 * Captures a WebWithTitleActivity with share texts and a Bitmap. On invoke it calls
 * WebWithTitleActivity.shareToWxSession with the activity, title, description, content and bitmap.
 */
package com.evtaza.jac.driver.modules.web;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function0;

public final class WxSessionShareAction implements Function0 {
    public final WebWithTitleActivity activity;
    public final String title;
    public final String subtitle;
    public final String description;
    public final String content;
    /**
     * Held as given and passed to shareToWxSession on each invoke.
     */
    public final Bitmap bitmap;

    /**
     * The four strings map by position to title, subtitle, description and content, with no null
     * check.
     */
    public WxSessionShareAction(WebWithTitleActivity webWithTitleActivity, String str, String str2, String str3, String str4, Bitmap bitmap) {
        this.activity = webWithTitleActivity;
        this.title = str;
        this.subtitle = str2;
        this.description = str3;
        this.content = str4;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invoke() {
        // A fixed app name is passed instead of the stored subtitle
        return WebWithTitleActivity.shareToWxSession(this.activity, this.title, "\u793a\u4f8b\u5e94\u7528\u7528\u6237\u7248", this.description, this.content, this.bitmap);
    }
}
