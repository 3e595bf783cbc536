package com.evtaza.jac.driver.modules.server.fragment

import android.app.Activity
import com.evtaza.jac.driver.modules.web.WebWithTitleActivity
import com.evtaza.jac.driver.utils.LogUtils

/**
 * Opens a product H5 page of the service tab (data top-up, real-name authentication) in the app's web
 * container. entryLabel names the entry that asked for it, for the log.
 */
object ProductH5JumpNavigator {

    fun go(baseActivity: Activity, url: String, entryLabel: String) {
        LogUtils.d("ProductH5JumpNavigator", "$entryLabel -> $url")
        WebWithTitleActivity.start(baseActivity, url)
    }
}
