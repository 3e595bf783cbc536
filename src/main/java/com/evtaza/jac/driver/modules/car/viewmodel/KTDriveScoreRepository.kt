/*
 * Exposes six suspending score and statistics queries, each passing the same ScoreRequest type
 * straight to the matching LoginApi method. Every call runs inside safeApiCall from
 * BaseRepository. Each result comes back as a nullable BaseResponse, so callers must handle null
 * as well as the response payload. The repository keeps no state of its own beyond the injected
 * loginApi, and the methods need no particular call order.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.modules.car.data.DailyScoreDetailsStatisticsData
import com.evtaza.jac.driver.modules.car.data.DrivingHabitsStatisticsData
import com.evtaza.jac.driver.modules.car.data.MonthlyScoreStatisticsData
import com.evtaza.jac.driver.modules.car.data.OperationDataStatisticsData
import com.evtaza.jac.driver.modules.car.data.ScoreRankingStatisticsData
import com.evtaza.jac.driver.modules.car.data.ScoreRequest
import com.evtaza.jac.driver.modules.car.data.TendencyData
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.response.BaseResponse

@StabilityInferred(parameters = 0)
class KTDriveScoreRepository constructor(
    private val loginApi: LoginApi
) : BaseRepository() {

    /**
     * 驾驶评分趋势
     */
    suspend fun getDrivingScoreTendency(
        request: ScoreRequest
    ): BaseResponse<List<TendencyData>>? {
        // The API call is handed over as a lambda so that safeApiCall runs it, and the nullable
        // return type lets a missing response reach the caller as null.
        return safeApiCall {
            loginApi.getDrivingScoreTendency(request)
        }
    }

    /**
     * 驾驶得分每日详情统计
     */
    suspend fun queryDailyScoreDetailsStatistics(
        request: ScoreRequest
    ): BaseResponse<List<DailyScoreDetailsStatisticsData>>? {
        // This query and the tendency query carry a list payload, while the other four return a
        // single statistics object.
        return safeApiCall {
            loginApi.queryDailyScoreDetailsStatistics(request)
        }
    }

    /**
     * 查询驾驶习惯统计
     */
    suspend fun queryDrivingHabitsStatistics(
        request: ScoreRequest
    ): BaseResponse<DrivingHabitsStatisticsData>? {
        return safeApiCall {
            loginApi.queryDrivingHabitsStatistics(request)
        }
    }

    /**
     * 查询月度得分统计
     */
    suspend fun queryMonthlyScoreStatistics(
        request: ScoreRequest
    ): BaseResponse<MonthlyScoreStatisticsData>? {
        return safeApiCall {
            loginApi.queryMonthlyScoreStatistics(request)
        }
    }

    /**
     * 查询运营数据统计
     */
    suspend fun queryOperationDataStatistics(
        request: ScoreRequest
    ): BaseResponse<OperationDataStatisticsData>? {
        return safeApiCall {
            loginApi.queryOperationDataStatistics(request)
        }
    }

    /**
     * 查询得分排名统计
     */
    suspend fun queryScoreRankingStatistics(
        request: ScoreRequest
    ): BaseResponse<ScoreRankingStatisticsData>? {
        return safeApiCall {
            loginApi.queryScoreRankingStatistics(request)
        }
    }
}
