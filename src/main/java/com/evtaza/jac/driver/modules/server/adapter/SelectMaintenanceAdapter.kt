/*
 * Shows MaintainItem rows through data binding, with maintainItemName and a checkbox that reflects
 * isSelected. The checkbox only mirrors the item's flag, and nothing here changes isSelected, so a
 * new state appears only after the item changes and the row is rebound.
 */
package com.evtaza.jac.driver.modules.server.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemSelectMaintenanceBinding
import com.evtaza.jac.driver.network.response.MaintainItem

class SelectMaintenanceAdapter : BaseQuickAdapter<MaintainItem, BaseDataBindingHolder<ItemSelectMaintenanceBinding>>(
    R.layout.item_select_maintenance
) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemSelectMaintenanceBinding>,
        item: MaintainItem
    ) {
        val binding = holder.dataBinding
        if (binding != null){
            binding.tvMaintenanceName.text = item.maintainItemName
            binding.cbCheck.isChecked = item.isSelected
        }
    }
}
