/*
 * Fills each item_spare_part row from a SparePartItem. A null text field is shown as empty text
 * and a null stock as 0.
 */
package com.evtaza.jac.driver.modules.server.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.SparePartItem
import com.evtaza.jac.driver.utils.RegexValidator

class SparePartAdapter : BaseQuickAdapter<SparePartItem, BaseViewHolder>(R.layout.item_spare_part) {
    override fun convert(holder: BaseViewHolder, item: SparePartItem) {
        holder.setText(R.id.tvSparePartName, item.sparePartName ?: "")
        holder.setText(R.id.tvSparePartCode, "备案代码: ${item.sparePartCode ?: ""}")
        holder.setText(R.id.tvStock, "备件数量: ${item.stock ?: 0}")
        holder.setText(R.id.tvStockName, item.stockName ?: "")
        // Only stockType "1" gets the first label; any other value, null included, gets the
        // second.
        holder.setText(R.id.tvStockType, if (item.stockType == "1") "服务站" else "经销商")
        holder.setText(R.id.tvStockAddress, item.stockAddress ?: "")
        // The phone number is formatted by RegexValidator.handlePhone.
        holder.setText(R.id.tvLinkPhone, RegexValidator.handlePhone(item.linkPhone))
    }
}
