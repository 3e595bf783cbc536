/*
 * Uploads a picked image through the activity's repository and passes the returned URL into the
 * page by calling the JavaScript function getImg on the main WebView. Upload errors are shown as a
 * toast.
 */
package com.evtaza.jac.driver.modules.web

import android.net.Uri

import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.ToastUtil

/**
 * 上传图片并回调到WebView
 * @param uri 要上传的图片URI
 * 功能：通过publicUpload上传图片，并通过getImg回调将结果传给WebView
 */
suspend fun WebWithTitleActivity.uploadImage(uri: Uri) {
    when (val result = mineRepository.publicUpload(uri, this)) {
        is BaseResponse.Success -> {
            // A success with null data does nothing, so the page receives no callback.
            result.data?.let { picUrl ->
                // 转义反斜杠和单引号，避免破坏JavaScript字符串
                val escapedPicUrl = picUrl.replace("\\", "\\\\").replace("'", "\\'")
                // Posting makes evaluateJavascript run on the WebView's thread, whichever
                // dispatcher this suspend function resumes on.
                webView.post {
                    webView.evaluateJavascript(
                        "getImg('$escapedPicUrl')",
                        { logUploadResult(it) }
                    )
                }
            }
        }
        
        is BaseResponse.Error -> {
            ErrorToastShower.showErrorMessage(result, ToastUtil)
        }

        else -> {}
    }
}

/**
 * 记录上传结果
 * @param callbackResult JavaScript回调结果
 */
private fun logUploadResult(callbackResult: String?) {
    // Logs the value that the script evaluation returns.
    LogUtils.d("getImg传递结果: $callbackResult")
}
