/*
 * Wraps the energy endpoints of LoginApi (consumption statistics, rank, per-car statistics and
 * price editing) so callers get a BaseResponse back. Each call goes through BaseRepository's
 * safeApiCall or safeCodeApiCall. getStatistics also maps the network EnergyStatisticsResponse
 * into StatisticsData through a private extension, carrying every other response state across
 * unchanged.
 */
package com.evtaza.jac.driver.modules.car.viewmodel

import com.evtaza.jac.driver.base.other.BaseRepository
import com.evtaza.jac.driver.modules.car.data.EnergyConsumptionStatisticsData
import com.evtaza.jac.driver.modules.car.data.EnergyConsumptionStatisticsRequest
import com.evtaza.jac.driver.modules.car.data.EnergyRankData
import com.evtaza.jac.driver.modules.car.data.PriceEditRequest
import com.evtaza.jac.driver.modules.car.data.RankParameter
import com.evtaza.jac.driver.modules.car.data.StatisticsData
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.response.BaseResponse
import com.evtaza.jac.driver.network.response.EnergyStatisticsResponse

class KTEnergyAnalysisRepository(private val loginApi: LoginApi) : BaseRepository() {

    suspend fun getEnergyConsumptionStatistics(request: EnergyConsumptionStatisticsRequest): BaseResponse<List<EnergyConsumptionStatisticsData>> {
        return safeApiCall {
            loginApi.queryEnergyConsumptionStatistics(request)
        }
    }

    suspend fun getRank(parameter: RankParameter): BaseResponse<EnergyRankData> {
        return safeApiCall {
            loginApi.getEnergyRank(parameter)
        }
    }

    /**
     * Every non-Success state is rebuilt rather than returned as is, because the payload type
     * changes from EnergyStatisticsResponse to StatisticsData.
     */
    suspend fun getStatistics(carId: String): BaseResponse<StatisticsData> {
        val result = safeApiCall {
            loginApi.energyStatistics(carId)
        }
        // Convert the network response into StatisticsData, keeping the other response states
        return when (result) {
            is BaseResponse.Success -> {
                // toStatisticsData itself never returns null, so data is null only when a Success
                // arrives with a null body.
                val data = result.data?.toStatisticsData()
                if (data != null) {
                    BaseResponse.Success(data)
                } else {
                    // A Success with no body is turned into DataNull with a fixed message, so
                    // callers never receive a Success holding null.
                    BaseResponse.DataNull(message = "暂无统计数据")
                }
            }
            is BaseResponse.DataNull -> BaseResponse.DataNull(result.data, result.message)
            is BaseResponse.Error -> BaseResponse.Error(result.error)
            is BaseResponse.TokenExpired -> BaseResponse.TokenExpired(result.error)
            is BaseResponse.CodeSuccess -> BaseResponse.CodeSuccess(result.code)
            is BaseResponse.Loading -> BaseResponse.Loading()
        }
    }

    suspend fun updateEnergyPrice(request: PriceEditRequest): BaseResponse<Any?> {
        // This is the only call here that uses safeCodeApiCall, and it returns no typed payload.
        return safeCodeApiCall {
            loginApi.updateEnergyPrice(request)
        }
    }

    /**
     * Copies the eleven fields one by one onto a new StatisticsData. A field added to both types
     * must also be added here, or it keeps StatisticsData's default.
     */
    private fun EnergyStatisticsResponse.toStatisticsData(): StatisticsData {
        return StatisticsData().apply {
            electricity = this@toStatisticsData.electricity
            electricityExpense = this@toStatisticsData.electricityExpense
            kilometreExpense = this@toStatisticsData.kilometreExpense
            mileage = this@toStatisticsData.mileage
            oil = this@toStatisticsData.oil
            oilExpense = this@toStatisticsData.oilExpense
            oilHectokilometer = this@toStatisticsData.oilHectokilometer
            perKilometerSavingsCost = this@toStatisticsData.perKilometerSavingsCost
            saveTotalCost = this@toStatisticsData.saveTotalCost
            totalElectricity = this@toStatisticsData.totalElectricity
            totalOil = this@toStatisticsData.totalOil
        }
    }

}
