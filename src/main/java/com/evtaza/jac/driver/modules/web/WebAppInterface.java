/*
 * Exposes a closePage method to page JavaScript that finishes the activity this object was built
 * with.
 */
package com.evtaza.jac.driver.modules.web;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class WebAppInterface {
    /**
     * Must be non-null when closePage runs.
     */
    public Activity activity;

    public WebAppInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void closePage() {
        // JavaScript interface calls arrive off the UI thread, so finish is posted to the
        // activity's UI thread.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WebAppInterface.this.activity.finish();
            }
        });
    }
}
