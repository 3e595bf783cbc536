package com.evtaza.jac.driver.modules.mine.fragment

import android.view.View
import com.evtaza.jac.driver.network.response.UserCars
import kotlinx.coroutines.flow.FlowCollector

internal class UserCarsCollector(private val owner: MineFragment) : FlowCollector<UserCars?>{
    override suspend fun emit(value: UserCars?) {
        // Null emissions are skipped, leaving the views and the refresh indicator untouched.
        if (value != null) {
            value.list?.let {
                owner.binding.tvCarEmpty.visibility = View.GONE
                owner.binding.llCarList.visibility = View.VISIBLE
                owner.adapter.setNewData(it)
                owner.binding.ivAdd.visibility = View.VISIBLE
            } ?: let {
                owner.binding.tvCarEmpty.visibility = View.VISIBLE
                owner.binding.llCarList.visibility = View.GONE
                owner.binding.ivAdd.visibility = View.GONE
            }
            owner.stopRefreshing()
        }
    }
}
