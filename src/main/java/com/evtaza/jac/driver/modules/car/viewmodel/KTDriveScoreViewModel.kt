/*
 * Loads a car's driving-score statistics for one car, start date and vehicle type, and publishes
 * each result through its own read-only StateFlow. loadAll runs five repository queries at once
 * inside launchWithLoading and then applies their results in a fixed order, while getTendency
 * fetches the trend list alone on viewModelScope. Each result goes through a handler that stores
 * the data on success and otherwise passes the response to handleResponse for a message. A flow
 * keeps its previous value when its query fails.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import androidx.lifecycle.viewModelScope
import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.car.data.DailyScoreDetailsStatisticsData
import com.evtaza.jac.driver.modules.car.data.DrivingHabitsStatisticsData
import com.evtaza.jac.driver.modules.car.data.MonthlyScoreStatisticsData
import com.evtaza.jac.driver.modules.car.data.OperationDataStatisticsData
import com.evtaza.jac.driver.modules.car.data.ScoreRankingStatisticsData
import com.evtaza.jac.driver.modules.car.data.ScoreRequest
import com.evtaza.jac.driver.modules.car.data.TendencyData
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * 驾驶评分统计ViewModel
 */
class KTDriveScoreViewModel(
    private val repository: KTDriveScoreRepository
) : BaseViewModel() {


    /**
     * Single-object flows start as null before the first successful load, and a success whose data
     * is null resets them to null.
     */
    private val _monthlyScore =
        MutableStateFlow<MonthlyScoreStatisticsData?>(null)
    val monthlyScore: StateFlow<MonthlyScoreStatisticsData?> =
        _monthlyScore.asStateFlow()

    private val _scoreRanking =
        MutableStateFlow<ScoreRankingStatisticsData?>(null)
    val scoreRanking: StateFlow<ScoreRankingStatisticsData?> =
        _scoreRanking.asStateFlow()

    private val _operationData =
        MutableStateFlow<OperationDataStatisticsData?>(null)
    val operationData: StateFlow<OperationDataStatisticsData?> =
        _operationData.asStateFlow()

    /**
     * List flows start empty, and a success with null data stores an empty list, so collectors
     * never receive null.
     */
    private val _dailyScoreDetails =
        MutableStateFlow<List<DailyScoreDetailsStatisticsData>>(emptyList())
    val dailyScoreDetails: StateFlow<List<DailyScoreDetailsStatisticsData>> =
        _dailyScoreDetails.asStateFlow()

    private val _drivingHabits =
        MutableStateFlow<DrivingHabitsStatisticsData?>(null)
    val drivingHabits: StateFlow<DrivingHabitsStatisticsData?> =
        _drivingHabits.asStateFlow()

    private val _tendency =
        MutableStateFlow<List<TendencyData>>(emptyList())
    val tendency: StateFlow<List<TendencyData>> =
        _tendency.asStateFlow()


    fun loadAll(
        carId: String,
        startDate: String,
        vehicleType: String
    ) {
        // A blank carId returns before any request is made, so every flow keeps its current value.
        if (carId.isBlank()) return
        launchWithLoading {
            // coroutineScope waits for all five async children; if one throws, the others are
            // cancelled and the exception leaves this block.
            coroutineScope {
                // Each query builds its own ScoreRequest from the same three values, and all five
                // run concurrently.
                val deferredMonthly = async { repository.queryMonthlyScoreStatistics(createRequest(carId, startDate, vehicleType)) }
                val deferredRanking = async { repository.queryScoreRankingStatistics(createRequest(carId, startDate, vehicleType)) }
                val deferredOperation = async { repository.queryOperationDataStatistics(createRequest(carId, startDate, vehicleType)) }
                val deferredDaily = async { repository.queryDailyScoreDetailsStatistics(createRequest(carId, startDate, vehicleType)) }
                val deferredHabits = async { repository.queryDrivingHabitsStatistics(createRequest(carId, startDate, vehicleType)) }

                // The results are awaited in this fixed order, so a slow monthly query holds back
                // the ranking result even if ranking finished first. Failure messages also appear
                // in this order.
                handleMonthlyResult(deferredMonthly.await())
                handleRankingResult(deferredRanking.await())
                handleOperationResult(deferredOperation.await())
                handleDailyResult(deferredDaily.await())
                handleDrivingHabitsResult(deferredHabits.await())
            }
        }
    }


    fun getTendency(
        carId: String,
        startDate: String,
        vehicleType: String
    ) {
        if (carId.isBlank()) return
        // This runs directly on viewModelScope rather than through launchWithLoading. Overlapping
        // calls are not cancelled, so whichever finishes last sets the tendency.
        viewModelScope.launch {
            val response = repository.getDrivingScoreTendency(createRequest(carId, startDate, vehicleType))
            if (response is BaseResponse.Success) {
                // A success with null data becomes an empty list.
                _tendency.value = response.data ?: emptyList()
            } else {
                handleResponse(response)
            }
        }
    }

    private fun createRequest(carId: String, startDate: String, vehicleType: String) = ScoreRequest(carId, startDate, vehicleType)

    /**
     * The response parameter is nullable. A null response falls through to handleResponse's else
     * branch and is ignored without any message.
     */
    private suspend fun handleMonthlyResult(response: BaseResponse<MonthlyScoreStatisticsData>?) {
        if (response is BaseResponse.Success) {
            _monthlyScore.value = response.data
        } else {
            handleResponse(response)
        }
    }

    private suspend fun handleRankingResult(response: BaseResponse<ScoreRankingStatisticsData>?) {
        if (response is BaseResponse.Success) {
            _scoreRanking.value = response.data
        } else {
            handleResponse(response)
        }
    }

    private suspend fun handleOperationResult(response: BaseResponse<OperationDataStatisticsData>?) {
        if (response is BaseResponse.Success) {
            _operationData.value = response.data
        } else {
            handleResponse(response)
        }
    }

    private suspend fun handleDailyResult(response: BaseResponse<List<DailyScoreDetailsStatisticsData>>?) {
        if (response is BaseResponse.Success) {
            _dailyScoreDetails.value = response.data ?: emptyList()
        } else {
            handleResponse(response)
        }
    }

    private suspend fun handleDrivingHabitsResult(response: BaseResponse<DrivingHabitsStatisticsData>?) {
        if (response is BaseResponse.Success) {
            _drivingHabits.value = response.data
        } else {
            handleResponse(response)
        }
    }

    /**
     * Error and TokenExpired always show their error message. DataNull shows its message only when
     * it is non-empty, so a DataNull with "" stays silent. Success or null reaches else and does
     * nothing.
     */
    private suspend fun <T> handleResponse(response: BaseResponse<T>?) {
        when (response) {
            is BaseResponse.Error -> showMessage(response.error.message)
            is BaseResponse.TokenExpired -> showMessage(response.error.message)
            is BaseResponse.DataNull -> if (!response.message.isNullOrEmpty()) showMessage(response.message)
            else -> {}
        }
    }
}
