/*
 * Row adapter for a list of strings that ignores each item's value: every row shows the same fixed
 * evaluation title and icon text.
 */
package com.evtaza.jac.driver.modules.order.adapter

import android.annotation.SuppressLint

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R

class MyOrderTimeAdapter(list: MutableList<String>? = null) : BaseQuickAdapter<String, BaseViewHolder>(
    R.layout.item_my_order_time_list, list
) {
    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvTitle, "评价")
        holder.setText(R.id.tvTitleIcon, "评")
    }
}
