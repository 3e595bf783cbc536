/*
 * Loads one car's trip analysis for a given day and publishes it through a read-only StateFlow
 * that starts as null. loadTripAnalysis asks the repository for the day's trips. On success, each
 * trip missing a start or end location is completed by a per-trip detail query before the page is
 * published. Error, token-expired and no-data responses go to handleResponse instead.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.base.other.BaseViewModel
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisInfoRequest
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisPageData
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisRequest
import com.evtaza.jac.driver.network.response.BaseResponse
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class KTTripAnalysisViewModel(
    private val repository: KTTripAnalysisRepository
) : BaseViewModel() {

    private val _tripPageData = MutableStateFlow<KTTripAnalysisPageData?>(null)
    val tripPageData: StateFlow<KTTripAnalysisPageData?> = _tripPageData.asStateFlow()

    // Queries trip details for items whose start or end location is still blank.
    private suspend fun fillMissingLocation(
        day: String,
        data: KTTripAnalysisPageData
    ): KTTripAnalysisPageData {
        // Detail queries run one after another inside map, so a day with N incomplete trips makes
        // N sequential requests; a trip whose query fails stays unchanged.
        val updatedList = data.list.map { item ->
            val startLoc = item.startLocation.ifBlank { item.startLocal }
            val endLoc = item.endLocation.ifBlank { item.endLocal }
            // Trips lacking a tripId or terminalId cannot form a detail request and are left as
            // they are.
            if ((startLoc.isBlank() || endLoc.isBlank()) && item.tripId.isNotBlank() && item.terminalId.isNotBlank()) {
                val res = repository.queryTripAnalysisInfo(
                    KTTripAnalysisInfoRequest(
                        item.tripId,
                        item.terminalId,
                        day
                    )
                )
                val info = (res as? BaseResponse.Success)?.data
                if (info != null) {
                    // Only blank fields are overwritten, so an already known location is kept even
                    // if the detail reply differs.
                    item.copy(
                        startLocation = item.startLocation.ifBlank { info.startLocal },
                        endLocation = item.endLocation.ifBlank { info.endLocal }
                    )
                } else item
            } else item
        }
        return data.copy(list = updatedList)
    }

    private suspend fun handleResponse(response: BaseResponse<*>) {
        when (response) {
            is BaseResponse.Error -> showMessage(response.error.message)
            is BaseResponse.TokenExpired -> showMessage(response.error.message)
            is BaseResponse.DataNull -> {
                // An empty page replaces any earlier day's data, so the screen does not keep stale
                // trips.
                _tripPageData.value = KTTripAnalysisPageData()
                response.message?.let {
                    if (it.isNotEmpty()) {
                        showMessage(it)
                    }
                }
            }
            else -> {}
        }
    }
    fun loadTripAnalysis(day: String, carId: String) {
        // A blank day or car id returns without a request and leaves the current page data in
        // place.
        if (day.isBlank() || carId.isBlank()) return
        launchWithLoading {
            when (val res = repository.queryTripAnalysisByDay(KTTripAnalysisRequest(day, carId))) {
                is BaseResponse.Success -> {
                    // A success that carries null data publishes null rather than an empty page.
                    _tripPageData.value = res.data?.let { fillMissingLocation(day, it) }
                }
                else -> handleResponse(res)
            }
        }
    }
}
