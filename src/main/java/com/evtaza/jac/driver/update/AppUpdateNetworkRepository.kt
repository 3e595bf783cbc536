/*
 * Implements AppUpdateRepository by running getAppVersion through the base class's safeApiCall and
 * reducing the returned list to one newest record. A Success yields the record with the highest
 * serverVersionCode. Error and TokenExpired are logged and become null, and the remaining variants
 * become null silently. Callers therefore receive either a version or nothing.
 */
package com.evtaza.jac.driver.update

import android.util.Log
import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.network.response.BaseResponse

/**
 * 🌐 更新接口仓库实现
 */
class AppUpdateNetworkRepository(
    private val appUpdateApi: AppUpdateApi
) : BaseRepository(), AppUpdateRepository {

    companion object {
        private const val TAG = "AppUpdateNetworkRepo"

        /** 选取最新版本时的比较值；没有版本号的记录排在最后 */
        @JvmStatic
        fun mapVersionInfo(info: AppVersionInfo): Int = info.serverVersionCode ?: Int.MIN_VALUE
    }

    /**
     * 获取最新版本信息
     *
     * 过滤掉没有 serverVersionCode 的记录后，取 serverVersionCode 最大的一条。
     */
    override suspend fun fetchLatestVersionInfo(): AppVersionInfo? {
        Log.d(TAG, "fetchLatestVersionInfo start, baseUrl=${UrlCommon.baseUrlNutapp}")

        return when (val result = safeApiCall { appUpdateApi.getAppVersion() }) {
            is BaseResponse.Success -> {
                // A null payload is treated as an empty list, so maxByOrNull returns null and the
                // caller gets no version.
                val list = result.data ?: emptyList()
                // For codes [172, null, 175] the null entry is dropped and 175 wins. With equal
                // maxima, maxByOrNull keeps the first. Because of the filter, the MIN_VALUE
                // fallback in mapVersionInfo is never reached here.
                val latest = list
                    .asSequence()
                    .filter { it.serverVersionCode != null }
                    .maxByOrNull(::mapVersionInfo)

                latest?.let {
                    Log.d(
                        TAG,
                        "Selected app version: inVersion=${it.inVersion}, outVersion=${it.outVersion}, flag=${it.flag}, downloadUrl=${it.downloadUrl}"
                    )
                }

                latest
            }
            is BaseResponse.Error -> {
                Log.w(TAG, "fetchLatestVersionInfo error: code=${result.error.code}, message=${result.error.message}")
                null
            }
            is BaseResponse.TokenExpired -> {
                Log.w(TAG, "fetchLatestVersionInfo token expired: code=${result.error.code}, message=${result.error.message}")
                null
            }
            is BaseResponse.DataNull,
            is BaseResponse.CodeSuccess,
            is BaseResponse.Loading -> {
                null
            }
        }
    }
}
