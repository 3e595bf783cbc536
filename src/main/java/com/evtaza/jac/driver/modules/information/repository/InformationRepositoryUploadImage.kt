/*
 * Compresses the image behind a URI into a file, wraps it as a multipart "file" part typed
 * image/jpeg, and returns the response of the repository's publicUpload call. If compression
 * yields null, an Exception is thrown, so callers must catch it.
 */
package com.evtaza.jac.driver.modules.information.repository

import com.evtaza.jac.driver.network.response.ApiResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * 上传图片（压缩后上传）
 *
 * @param uri 图片 URI
 * @return 上传接口的响应，压缩失败抛异常
 */
suspend fun uploadImage(context: android.content.Context, uri: android.net.Uri, repository: InformationRepository): ApiResponse<String> {
    // 1. 压缩图片
    val compressedFile = com.evtaza.jac.driver.utils.compressImageFromUri(
        context = context,
        uri = uri
    ) ?: throw Exception("图片压缩失败")

    // 2. 构建 MultipartBody
    val requestBody = compressedFile.asRequestBody("image/jpeg".toMediaTypeOrNull())
    // The part's file name embeds the current millisecond time, so it varies with each upload
    // moment.
    val multipartBody = MultipartBody.Part.createFormData(
        "file",
        "compressed_${System.currentTimeMillis()}.jpg",
        requestBody
    )

    // 3. 调用 API
    return repository.loginApi.publicUpload(multipartBody)
}
