package com.evtaza.jac.driver.network.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TruckConfigCategory(
    val categoryId: Int,
    val categoryName: String?,
    val isPaymentOptional: Boolean,
    val multiSelect: Boolean,
    val optionList: List<TruckConfigOption>?
) : Parcelable {

    /**
     * Lấy phần tử có defaultSelected = true.
     * Nếu mảng null hoặc không có phần tử nào => trả về null.
     */
    fun getDefaultSelectedOption(): TruckConfigOption? =
        optionList?.firstOrNull { it.defaultSelected }

    /**
     * Unlike getDefaultSelectedOption, this returns every option with defaultSelected set. It
     * gives an empty list, never null, when optionList is null or nothing matches.
     */
    fun getDefaultSelectedOptions(): List<TruckConfigOption> =
        optionList?.filter { it.defaultSelected } ?: emptyList()
}
