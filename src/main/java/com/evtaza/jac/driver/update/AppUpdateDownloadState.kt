/*
 * Models one installer download as a sealed state: Idle, then repeated Downloading updates, ending
 * in Downloaded with the file or Failed with a message, each tied to the version it belongs to.
 */
package com.evtaza.jac.driver.update

import java.io.File

/**
 * 安装包下载状态；除 Idle 外都带所属版本的 versionKey
 */
sealed class AppUpdateDownloadState {

    object Idle : AppUpdateDownloadState()

    data class Downloading(
        val versionKey: String,
        val progress: Int,
        val downloadedBytes: Long,
        val totalBytes: Long,
        val indeterminate: Boolean
    ) : AppUpdateDownloadState() {
        /** 尚未收到任何数据 */
        val preparing: Boolean
            get() = downloadedBytes <= 0L
    }

    data class Downloaded(
        val versionKey: String,
        val apkFile: File
    ) : AppUpdateDownloadState()

    data class Failed(
        val versionKey: String,
        val message: String
    ) : AppUpdateDownloadState()
}
