/*
 * Builds UpgradeRecordViewModel with the supplied CarRepository for ViewModelProvider.
 */
package com.evtaza.jac.driver.modules.ota.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evtaza.jac.driver.modules.car.viewmodel.CarRepository
import com.evtaza.jac.driver.modules.ota.viewmodel.UpgradeRecordViewModel

class UpgradeRecordViewModelFactory(
    private val carRepository: CarRepository
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts UpgradeRecordViewModel or any of its supertypes; every other
        // requested class throws.
        if (modelClass.isAssignableFrom(UpgradeRecordViewModel::class.java)) {
            return UpgradeRecordViewModel(
                carRepository
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
