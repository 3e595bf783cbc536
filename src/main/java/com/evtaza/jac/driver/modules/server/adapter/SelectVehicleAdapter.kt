/*
 * Lists CarsItem vehicles by car number and VIN, and marks the rows whose carId equals
 * selectedCarId. Selection is kept as a single id in the adapter, not as a flag on each item.
 * setSelectedCarId replaces the id and redraws every row, because the previously and newly
 * selected rows are not tracked by position.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemSelectVehicleBinding
import com.evtaza.jac.driver.network.response.CarsItem

class SelectVehicleAdapter( selectedCarId: String = "" ) :
    BaseQuickAdapter<CarsItem, BaseDataBindingHolder<ItemSelectVehicleBinding>>(
        R.layout.item_select_vehicle
    ) {
    /**
     * Starts from the constructor value and changes only through setSelectedCarId.
     */
    private var selectedCarId: String = selectedCarId


    fun setSelectedCarId(carId: String) {
        this.selectedCarId = carId
        notifyDataSetChanged()
    }
    override fun convert(
        holder: BaseDataBindingHolder<ItemSelectVehicleBinding>,
        item: CarsItem
    ) {
        val binding = holder.dataBinding
        if (binding == null) return
        binding.tvCarNumber.text = item.carNumber
        binding.tvChassisNum.text  = "VIN码: ${item.chassisNum}"
        val isSelected = item.carId == selectedCarId
        binding.ivCheck.visibility = if(isSelected) View.VISIBLE else View.GONE
        if (isSelected) {
            binding.root.setBackgroundResource(R.drawable.shape_conner_4_e6_bg)
            // The tint is cleared on the selected background because a recycled row may still
            // carry the tint set in the other branch.
            binding.root.backgroundTintList = null
        } else {
            binding.root.setBackgroundResource(R.drawable.sp_mine_rectangle_radius8)
            // The unselected background gets a fixed tint parsed from a hex string, and it is set
            // on each bind so that a reused row loses the selected look.
            binding.root.backgroundTintList = android.content.res.ColorStateList.valueOf(
                android.graphics.Color.parseColor("#F7F8FA")
            )
        }
    }
}
