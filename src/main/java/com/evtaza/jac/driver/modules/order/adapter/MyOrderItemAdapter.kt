/*
 * Binds each order list row and routes taps to a detail screen. Binding fills the row's text
 * fields, colours the status by woStatus, and marks the row as maintenance or rescue by woType.
 * Tapping the detail area opens the matching detail activity with the work order code under the
 * key "woCode". The type test in binding and in the click handler must stay the same, or a row
 * labelled one type would open the other screen.
 */
package com.evtaza.jac.driver.modules.order.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.order.activity.MaintenanceWorkOrderDetailActivity
import com.evtaza.jac.driver.modules.order.activity.RescueWorkOrderDetailActivity
import com.evtaza.jac.driver.modules.order.utils.OrderUtils
import com.evtaza.jac.driver.network.response.ItemOrder

class MyOrderItemAdapter(list: MutableList<ItemOrder>? = null) : BaseQuickAdapter<ItemOrder, BaseViewHolder>(
    R.layout.item_my_order_list, list
) {
    @SuppressLint("ResourceAsColor")
    override fun convert(holder: BaseViewHolder, item: ItemOrder) {
        holder.setText(R.id.tvOrderNum, "工单编号  " + (item.woCode ?: ""))
        // Null fields render as empty text rather than the word null.
        holder.setText(R.id.tvCarCode, "${item.carNumber?:""}")

        holder.setText(R.id.companyName, "${item.stationName ?: ""}")
        holder.setText(R.id.time, "提交日期   ${item.orderTime ?: ""}")
        holder.setText(R.id.tvStatus, "${item.status?:""}")

        // 根据工单状态设置颜色
        val tvStatus = holder.getView<TextView>(R.id.tvStatus)
        // A null woStatus is passed as 0, so the colour is whatever OrderUtils returns for status
        // 0.
        val color = OrderUtils.getStatusColor(item.woStatus ?: 0)
        tvStatus.setTextColor(color)

        //tvOrderNum 工单标题图标
        val tvOrderNum = holder.getView<TextView>(R.id.tvOrderNum)

        // Types 1 and 11 are maintenance; every other value, including null, is treated as rescue.
        if (item.woType == 1 || item.woType == 11) {
            //维保工单
            holder.setText(R.id.tvType, "维保")
            holder.setTextColor(R.id.tvType, ContextCompat.getColor(context, R.color.white))
            holder.setBackgroundResource(R.id.tvType, R.mipmap.icon_wb_bg)
            // Both branches set the label text, colours and icon, so a recycled holder never keeps
            // the previous row's type styling.
            tvOrderNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_wb, 0, 0, 0)
        } else {
            //救援工单
            holder.setText(R.id.tvType, "救援")
            holder.setTextColor(R.id.tvType, ContextCompat.getColor(context, R.color.orange))
            holder.setBackgroundResource(R.id.tvType, R.mipmap.icon_jy_bg)
            tvOrderNum.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_jy, 0, 0, 0)
        }
        // A new listener is set on each bind and replaces the one from the row this holder showed
        // before, so the captured item always matches the row.
        holder.getView<LinearLayout>(R.id.llDetail).setOnClickListener {
            val context: Context = it.getContext()
            if (item.woType == 1 || item.woType == 11) {
                //维保工单
                val intent = Intent(context, MaintenanceWorkOrderDetailActivity::class.java)
                intent.putExtra("woCode", item.woCode)
                context.startActivity(intent)
            } else {
                val intent = Intent(context, RescueWorkOrderDetailActivity::class.java)
                intent.putExtra("woCode", item.woCode)
                context.startActivity(intent)
            }
        }

    }
}
