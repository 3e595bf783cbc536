/*
 * Lists MaintenanceManualItem entries by title and passes a tapped entry to one registered
 * listener. In convert, an entry with a null or empty manualTitle is collapsed to a hidden
 * zero-size row instead of being removed, so row positions still match the supplied list. The
 * listener is read when a click happens, so one set after the rows are bound still receives
 * clicks.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.MaintenanceManualItem
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class MaintenanceManualAdapter (list: MutableList<MaintenanceManualItem>? = null) :
    BaseQuickAdapter<MaintenanceManualItem, BaseViewHolder>(
        R.layout.item_maintenance_manual,
        list
    )  {
    interface OnItemClickListener {
        fun onItemClick(item: MaintenanceManualItem)
    }
    /**
     * Stays null until setOnItemClickListener is called, and clicks do nothing while it is null.
     */
    private var itemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        itemClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: MaintenanceManualItem) {
        if ( item.manualTitle.isNullOrEmpty() ) {
            // Zero width and height stop the hidden row from taking up any space in the list.
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0,0)
            holder.itemView.visibility = View.GONE
            return
        }
        // Size and visibility are reset here because a recycled holder may have been collapsed by
        // the untitled branch above.
        holder.itemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        holder.itemView.visibility = View.VISIBLE
        holder.setText(R.id.tv_title, item.manualTitle)
        // 点击条目时回调
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(item)
        }
    }
}
