/*
 * Shows or hides the work order card from the view model's latest work order: non-null data fills
 * the card and loads the vehicle photo, while null hides it.
 */
package com.evtaza.jac.driver.modules.server.fragment

import android.view.View
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import kotlinx.coroutines.flow.collectLatest

internal suspend fun ServerFragment.collectWorkOrderInfo() {
    viewModel.workOrderInfo.collectLatest { data ->
        if (data != null) {
            binding.layoutWorkOrder.visibility = View.VISIBLE
            // The photo comes from the current vehicle, not the work order, so a missing current
            // vehicle passes null to Glide.
            Glide.with(requireActivity())
                .load(viewModel.currentVehicle.value?.photoUrl)
                .into(binding.ivWorkOrderVehicle)
            binding.tvWorkOrderNo.text = data.woCode
            binding.tvWorkOrderPlate.text = data.carNumber
            binding.tvWorkOrderCompany.text = data.stationName
            binding.tvWorkOrderDate.text = data.orderTime
            binding.tvWorkOrderType.text = data.status
            // woType 1 or 11 marks the card as maintenance in white; every other value, including
            // unknown types, shows rescue in orange.
            if (data.woType == 1 || data.woType == 11) {
                binding.ivWorkOrderLogo.setImageResource(R.mipmap.icon_wb)
                binding.tvWorkOrderStatus.text = "维保"
                binding.tvWorkOrderStatus.setTextColor(resources.getColor(R.color.white))
                binding.tvWorkOrderStatus.setBackgroundResource(R.mipmap.icon_wb_bg)
            } else {
                binding.ivWorkOrderLogo.setImageResource(R.mipmap.icon_jy)
                binding.tvWorkOrderStatus.text = "救援"
                binding.tvWorkOrderStatus.setTextColor(resources.getColor(R.color.orange))
                binding.tvWorkOrderStatus.setBackgroundResource(R.mipmap.icon_jy_bg)
            }
        } else {
            // Null hides the whole card, and the views inside keep their previous texts.
            binding.layoutWorkOrder.visibility = View.GONE
        }
    }
}
