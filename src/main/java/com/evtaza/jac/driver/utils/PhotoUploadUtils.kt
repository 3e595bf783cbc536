/*
 * Turns a picked image into a data URI for a web page by compressing it to a temporary JPEG and
 * Base64-encoding that file.
 */
package com.evtaza.jac.driver.utils

import android.content.Context
import android.net.Uri
import android.util.Base64

/** 相册选图后交给 H5 的图片处理 */
object PhotoUploadUtils {

    /**
     * 压缩所选图片并转为 data URI（data:image/jpeg;base64,...）。须在后台线程调用；失败时抛出异常。
     */
    @JvmStatic
    fun processActivityResult(context: Context, uri: Uri): String {
        val file = compressImageFromUri(context, uri) ?: throw Exception("图片处理失败")
        return try {
            "data:image/jpeg;base64," + Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
        } finally {
            // The temporary file is deleted even when reading or encoding fails.
            file.delete()
        }
    }
}
