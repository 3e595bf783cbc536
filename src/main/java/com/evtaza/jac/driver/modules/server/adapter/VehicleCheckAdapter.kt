/*
 * Shows maintenance manual entries as a list of titles and reports taps through one listener. Rows
 * are inflated from item_vehicle_check, and convert fills each title and binds its tap. The tap
 * reads the listener when it fires, so a listener set after binding still applies.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.MaintenanceManualItem

class VehicleCheckAdapter(
    list: MutableList<MaintenanceManualItem>? = null
) : BaseQuickAdapter<MaintenanceManualItem, BaseViewHolder>(0, list) {
    interface OnItemClickListener {
        fun onItemClick(item: MaintenanceManualItem)
    }

    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: MaintenanceManualItem) {
        holder.setText(R.id.tv_title, item.manualTitle)
        // 绑定点击事件
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_vehicle_check, parent, false)
        return BaseViewHolder(view)
    }
}
