package com.evtaza.jac.driver.modules.car.data

/** 冷机监控页面状态。 */
data class KTColdMonitoringUiState(
    val switchStatus: Int = 0,
    val coldMachineTemperature: String = "-10",
    val alarmRange: String = "3",
    val currentTemperature: String = "--",
    val defrostingTemperature: String = "--",
    val temperatureChartData: List<CodeLineData> = emptyList(),
    val energyChartData: List<CodeLineData> = emptyList(),
    val faultSummary: String = "暂无",
    val faultList: List<KTColdFaultItem> = emptyList(),
    val hasLoadedFaultList: Boolean = false,
    val isRefreshing: Boolean = false
)
