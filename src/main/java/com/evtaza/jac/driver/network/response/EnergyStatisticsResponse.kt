/*
 * Holds energy, fuel, mileage and cost figures for one vehicle, identified by its carVin.
 */
package com.evtaza.jac.driver.network.response

/**
 * Each field is a string that defaults to empty when its constructor argument is omitted.
 */
data class EnergyStatisticsResponse(
    val carVin: String = "",
    val electricity: String = "",
    val electricityExpense: String = "",
    val kilometreExpense: String = "",
    val mileage: String = "",
    val oil: String = "",
    val oilExpense: String = "",
    val oilHectokilometer: String = "",
    val perKilometerSavingsCost: String = "",
    val saveTotalCost: String = "",
    val totalElectricity: String = "",
    val totalOil: String = "",
)
