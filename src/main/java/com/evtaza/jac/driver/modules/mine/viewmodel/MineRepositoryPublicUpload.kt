/*
 * Compresses the picture behind a content Uri into a file, then uploads it to the login API's
 * public upload endpoint as one multipart JPEG part under field "file".
 */
package com.evtaza.jac.driver.modules.mine.viewmodel

import android.content.Context
import android.net.Uri
import com.evtaza.jac.driver.network.response.ApiResponse
import com.evtaza.jac.driver.utils.compressImageFromUri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun MineRepository.publicUpload(context: Context, uri: Uri): ApiResponse<String> {
    // A null result from compression becomes a thrown Exception, so callers must catch it.
    val compressedFile = compressImageFromUri(context, uri)
        ?: throw Exception("图片压缩失败")
    val requestBody = compressedFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
    // The file name embeds current epoch milliseconds.
    val part = MultipartBody.Part.createFormData("file", "compressed_${System.currentTimeMillis()}.jpg", requestBody)
    return loginApi.publicUpload(part)
}
