/*
 * Holds one category's choice as a Parcelable value: its id, its name, whether payment is
 * optional, and the options picked in it.
 */
package com.evtaza.jac.driver.modules.buy.car.viewmodel

import android.os.Parcelable
import com.evtaza.jac.driver.network.response.TruckConfigOption
import kotlinx.parcelize.Parcelize

@Parcelize
data class CategorySelectionResult(
    val categoryId: Int,
    val categoryName: String,
    val isPaymentOptional: Boolean,
    val selectedOptions: List<TruckConfigOption>
) : Parcelable
