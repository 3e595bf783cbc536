/*
 * Applies Bluetooth key statuses for a fixed car list to MyCarFragment, but only while the
 * syncVersion captured at construction still equals the fragment's current sync counter. On
 * success it rebuilds, shows and saves the display list on the UI thread. On failure it logs the
 * error and falls back to locally stored statuses.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.util.Log
import com.evtaza.jac.driver.listener.BluetoothKeyStatusListener
import com.evtaza.jac.driver.network.response.CarsItem

class Manufacturer20KeyStatusListener(
    private val syncVersion: Int,
    private val fragment: MyCarFragment,
    private val cars: List<CarsItem>
) : BluetoothKeyStatusListener {

    override fun onSuccess(map: Map<String, Int>?) {
        if (syncVersion != fragment.manufacturer20StatusSyncVersion.get()) {
            return
        }
        if (!fragment.isAdded) {
            return
        }

        fragment.activity?.runOnUiThread {
            // Checked again on the UI thread because the fragment may detach, or a newer sync may
            // start, between the callback and this runnable.
            if (!fragment.isAdded || syncVersion != fragment.manufacturer20StatusSyncVersion.get()) {
                return@runOnUiThread
            }

            val keyStatuses = map ?: emptyMap()
            // Keys go through the fragment's normalizedVin extension before
            // buildManufacturer20DisplayList looks them up.
            val normalizedStatuses = keyStatuses.mapKeys { with(fragment) { it.key.normalizedVin() } }
            val updatedCars = fragment.buildManufacturer20DisplayList(cars, normalizedStatuses)
            fragment.setCarListIfChanged(updatedCars)
            fragment.saveManufacturer20KeyStatuses(updatedCars)
        }
    }

    override fun onFailed(error: String?) {
        Log.e("MyCarFragment", "sync manufacturer 20 key status failed: $error")
        fragment.showManufacturer20LocalKeyStatuses(cars, syncVersion)
    }
}
