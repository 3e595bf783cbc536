/*
 * Uploads an image from the accessories store fragment and feeds the result into its web page:
 * success calls the page's JavaScript, errors become a toast, and other responses are dropped.
 */
package com.evtaza.jac.driver.modules.store.fragment

import android.net.Uri
import android.webkit.ValueCallback
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ErrorToastShower
import com.evtaza.jac.driver.modules.store.fragment.StoreMallFragment.AccessoriesStoreFragment
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.LogUtils
import com.evtaza.jac.driver.utils.ToastUtil

/**
 * 上传图片，并把返回的地址传给 H5 页面的 getImg()。
 */
suspend fun AccessoriesStoreFragment.uploadImage(imgUri: Uri) {
    when (
        val response = mineRepository.publicUpload(imgUri, requireContext())
    ) {
        is BaseResponse.Success -> {
            // Null data ends quietly; backslashes are doubled before quotes are escaped, or each
            // quote's new backslash would be doubled too, so a'b becomes a\'b.
            val imgUrl = (response.data ?: return)
                .replace("\\", "\\\\")
                .replace("'", "\\'")
            // Posting runs the script on the view's thread, whatever thread the upload resumed on.
            binding.webView.post {
                binding.webView.evaluateJavascript(
                    "getImg('$imgUrl')",
                    AccessoriesUploadImageCallback()
                )
            }
        }

        is BaseResponse.Error -> {
            ErrorToastShower.showErrorMessage(response, ToastUtil)
        }

        else -> {}
    }
}

class AccessoriesUploadImageCallback : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        LogUtils.d("getImg传递结果: $value")
    }
}
