/*
 * Uploads the balance-payment proof image, and only when the upload returns a non-empty image URL
 * does it close the dialog and ask the activity's view model to submit that URL with the bank
 * serial number. Every other outcome shows a toast and leaves the dialog open, and a loading
 * indicator wraps the whole sequence.
 */
package com.evtaza.jac.driver.modules.buy.car.activity

import android.net.Uri

import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.utils.ToastUtil
import com.evtaza.jac.driver.view.UploadBalanceProofDialog

/**
 * 上传尾款转账照片
 *
 * @param uriProofUpload 上传尾款照片的文件地址
 * @param dialogProofUpload 上传尾款照片的对话框
 * @param bankSerialNo 尾款流水号
 */
suspend fun uploadBalanceProof(
    context: OrderDetailActivity,
    uriProofUpload: Uri,
    dialogProofUpload: UploadBalanceProofDialog,
    bankSerialNo: String
) {
    context.showLoading()
    val uploadRet = runCatching {
        context.mineRepository.publicUpload(uriProofUpload, context)
    }.onSuccess { response ->
        when (response) {
            is BaseResponse.Success -> {
                val imageUrl = response.data
                if (!imageUrl.isNullOrEmpty()) {
                    // 上传成功，提交尾款凭证
                    dialogProofUpload.dismiss()
                    context.uploadProofDialog = null
                    context.viewModel.doUploadBalanceProof(bankSerialNo, imageUrl)
                } else {
                    // 图片URL为空
                    ToastUtil.showShort("图片上传失败")
                }
            }

            else -> {
                // 上传失败
                ToastUtil.showShort("图片上传失败")
            }
        }
    }
    // Only exceptions thrown by publicUpload reach this handler, with their message added to the
    // toast, because unsuccessful responses were already handled in the branch above.
    uploadRet.onFailure {
        ToastUtil.showShort("图片上传失败: ${it.message}")
    }
    context.dismissLoading()
}
