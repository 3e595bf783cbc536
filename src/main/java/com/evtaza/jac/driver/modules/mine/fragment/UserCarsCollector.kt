/*
 * Sends userCarList emissions to one of two screens, chosen by the constructor used. On the mine
 * page, a non-null value shows either the car list or the empty text and then stops the refresh.
 * On the car page, it either clears to the empty view or shows a display list with online and
 * total counts.
 */
package com.evtaza.jac.driver.modules.mine.fragment

import android.view.View
import com.evtaza.jac.driver.network.response.UserCars
import kotlinx.coroutines.flow.FlowCollector

/**
 * userCarList 收集，供我的页（[owner]）或我的车辆页（[fragment]）使用，二者只有一个非空。
 */
internal class UserCarsCollector private constructor(
    private val owner: MineFragment?,
    private val fragment: MyCarFragment?,
) : FlowCollector<UserCars?> {

    constructor(owner: MineFragment) : this(owner, null)

    constructor(fragment: MyCarFragment) : this(null, fragment)

    override suspend fun emit(value: UserCars?) {
        // owner is checked first; each public constructor sets exactly one of the two, so only one
        // branch runs.
        if (owner != null) emitToMine(owner, value) else if (fragment != null) emitToMyCars(fragment, value)
    }

    private fun emitToMine(owner: MineFragment, value: UserCars?) {
        if (value != null) {
            // A null or empty list falls through to the elvis branch, which hides both the list
            // and the add button.
            value.list?.takeIf { it.isNotEmpty() }?.let {
                owner.binding.tvCarEmpty.visibility = View.GONE
                owner.binding.llCarList.visibility = View.VISIBLE
                owner.adapter.setNewData(it.toMutableList())
                owner.binding.ivAdd.visibility = View.VISIBLE
            } ?: let {
                owner.binding.tvCarEmpty.visibility = View.VISIBLE
                owner.binding.llCarList.visibility = View.GONE
                owner.binding.ivAdd.visibility = View.GONE
            }
            // A null emission skips this, so refreshing is stopped only for real data.
            owner.stopRefreshing()
        }
    }

    /** 有车辆时展示列表与统计，否则清空列表并显示空视图。 */
    private fun emitToMyCars(fragment: MyCarFragment, carList: UserCars?) {
        val list = carList?.list
        // Null data and an empty list both clear the adapter, so cars from an earlier emission are
        // not left on screen.
        if (carList == null || list.isNullOrEmpty()) {
            fragment.adapter.setNewData(null)
            fragment.binding.tvEmpty.visibility = View.VISIBLE
            fragment.binding.llData.visibility = View.GONE
            return
        }
        fragment.binding.tvEmpty.visibility = View.GONE
        fragment.binding.llData.visibility = View.VISIBLE
        val displayList = fragment.buildManufacturer20DisplayList(list)
        fragment.setCarListIfChanged(displayList)
        // The online and total counts come from the response fields, not from the list's size.
        fragment.binding.tvOnline.text = carList.onlineNum.toString()
        fragment.binding.tvCarSum.text = carList.total.toString()
        // Key statuses are synced from the raw list, not from displayList.
        fragment.syncManufacturer20KeyStatuses(list)
    }
}
