/*
 * Lists fault records as numbered lines in item_vehicle_check_fault.
 */
package com.evtaza.jac.driver.modules.server.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.FaultItem

class VehicleCheckFaultAdapter :
    BaseQuickAdapter<FaultItem, BaseViewHolder>(R.layout.item_vehicle_check_fault) {
    override fun convert(
        holder: BaseViewHolder,
        item: FaultItem
    ) {
        // layoutPosition starts at zero, so the first row shows 1.
        val position = holder.layoutPosition + 1
        // Nulls fall back to defaults: row 0 with no code and description X shows "1.: X".
        val code = item.faultCode ?: ""
        val desc = item.faultDesc ?: "未知故障"

        holder.setText(
            R.id.tvFaultDesc,
            "$position.$code: $desc"
        )
    }
}
