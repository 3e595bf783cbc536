package com.evtaza.jac.driver.modules.buy.car.activity

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.evtaza.jac.driver.modules.web.H5Activity

/**
 * 打开深链（签约、开票等 H5 页面），返回后回调
 */
object DoNow {

    /**
     * Opens [url] in the app's H5 page and calls [onReturn] with the page's result once the user
     * comes back to [activity].
     */
    fun browseDeepLink(activity: ComponentActivity, url: String, onReturn: (ActivityResult) -> Unit) {
        var launcher: ActivityResultLauncher<android.content.Intent>? = null
        launcher = activity.activityResultRegistry.register(
            "deep_link_${System.nanoTime()}",
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            onReturn(result)
        }
        val intent = android.content.Intent(activity, H5Activity::class.java)
            .putExtra(H5Activity.KEY_URL, url)
            .putExtra(H5Activity.KEY_CONTENT_TYPE, H5Activity.TYPE_WEB)
        launcher.launch(intent)
    }
}
