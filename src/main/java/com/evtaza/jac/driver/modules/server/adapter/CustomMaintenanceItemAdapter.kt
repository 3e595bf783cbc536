/*
 * Fills each row of the custom maintenance detail list with the item's name through data binding.
 * A holder without a binding is skipped.
 */
package com.evtaza.jac.driver.modules.server.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemCustomMaintenanceDetailBinding
import com.evtaza.jac.driver.network.response.CustomMaintainItem

class CustomMaintenanceItemAdapter :
    BaseQuickAdapter<CustomMaintainItem, BaseDataBindingHolder<ItemCustomMaintenanceDetailBinding>>(
        R.layout.item_custom_maintenance_detail
    ) {

    override fun convert(
        holder: BaseDataBindingHolder<ItemCustomMaintenanceDetailBinding>,
        item: CustomMaintainItem
    ) {
        val binding = holder.dataBinding ?: return

        // A null name shows as empty text, so a recycled row does not keep an earlier name.
        binding.tvItemName.text = item.maintainItemName ?: ""
    }

}
