/*
 * Binds vehicle examination records into data-binding rows showing the car number, the last
 * examination time and a labelled fault count.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.annotation.SuppressLint

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemCarPhysicalExaminationBinding
import com.evtaza.jac.driver.network.response.CarExaminationItem

@SuppressLint("SetTextI18n")
class CarPhysicalExaminationAdapter :
    BaseQuickAdapter<CarExaminationItem, BaseDataBindingHolder<ItemCarPhysicalExaminationBinding>>(R.layout.item_car_physical_examination) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemCarPhysicalExaminationBinding>,
        item: CarExaminationItem
    ) {
        // A holder without a binding is skipped, leaving that row unfilled.
        val binding = holder.dataBinding ?: return

        binding.tvCarNumber.text = item.carNum ?: ""
        // Missing values fall back to "--" for the time and 0 for the fault count, so no row shows
        // "null".
        binding.tvLastCheckTime.text = item.lastPhyExaTime ?: "--"
        binding.tvFaultCount.text = "故障数量: ${item.faultNumber ?: 0}"
    }
}
