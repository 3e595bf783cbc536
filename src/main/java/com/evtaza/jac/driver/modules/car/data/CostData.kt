/*
 * Holds electricity and fuel use, expense, mileage and savings figures, all typed as String, so
 * they must be parsed before any arithmetic.
 */
package com.evtaza.jac.driver.modules.car.data

data class CostData(
    val electricity: String,
    val electricityExpense: String,
    val kilometreExpense: String,
    val mileage: String,
    val oil: String,
    val oilExpense: String,
    val oilHectokilometer: String,
    val perKilometerSavingsCost: String,
    val saveTotalCost: String,
    val totalElectricity: String,
    val totalOil: String
)
