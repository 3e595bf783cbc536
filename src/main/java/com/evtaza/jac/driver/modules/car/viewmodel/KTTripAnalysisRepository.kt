/*
 * Sends trip-analysis queries to LoginApi, passing each request with its fixed endpoint URL. Each
 * call runs inside safeApiCall, and its result comes back as a BaseResponse. The daily query and
 * the single-trip detail query follow the same pattern and differ only in operation name and
 * result type.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.common.UrlCommon
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisInfo
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisInfoRequest
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisPageData
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisRequest
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.response.BaseResponse

/**
 * 功能描述:驾驶行为数据仓库
 */
class KTTripAnalysisRepository(
    private val loginApi: LoginApi
) : BaseRepository() {

    companion object {
        private const val QUERY_TRIP_BY_DAY = "queryTripByDay"
        private const val QUERY_TRIP_INFO = "queryTripInfo"
        /**
         * Each URL is the base URL from UrlCommon.baseUrlOilwear plus the operation name. The base
         * URL is read once, when the companion object initializes.
         */
        private val TRIP_ANALYSIS_URL = UrlCommon.baseUrlOilwear + QUERY_TRIP_BY_DAY
        private val TRIP_ANALYSIS_INFO_URL = UrlCommon.baseUrlOilwear + QUERY_TRIP_INFO
    }

    suspend fun queryTripAnalysisByDay(request: KTTripAnalysisRequest): BaseResponse<KTTripAnalysisPageData?> =
        safeApiCall {
            loginApi.queryTripAnalysisByDay(TRIP_ANALYSIS_URL, request)
        }

    suspend fun queryTripAnalysisInfo(request: KTTripAnalysisInfoRequest): BaseResponse<KTTripAnalysisInfo?> {
        return safeApiCall {
            loginApi.queryTripAnalysisInfo(TRIP_ANALYSIS_INFO_URL, request)
        }
    }

}
