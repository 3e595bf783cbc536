/*
 * Shows a list of MaintainDetailItem rows that display only each item's itemsName. Lists come in
 * through ListAdapter's submitList, and DiffCallback compares the old and new lists on a
 * background thread. onCreateViewHolder inflates one row binding per holder, and onBindViewHolder
 * passes the item at that position to ViewHolder.bind. Two rows count as the same entry when their
 * vin values match, and a matched row is redrawn only when the two items are not equal by ==.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.databinding.ItemMaintainDetailBinding
import com.evtaza.jac.driver.network.response.MaintainDetailItem
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class MaintainDetailAdapter : ListAdapter<MaintainDetailItem, MaintainDetailAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params are built for the list.
        val binding = ItemMaintainDetailBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // getItem reads from the list last submitted to ListAdapter, since this adapter keeps no
        // list of its own.
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemMaintainDetailBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: MaintainDetailItem) {
            // 绑定维保项目名称
            binding.tvItemName.text = item.itemsName
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<MaintainDetailItem>() {
        override fun areItemsTheSame(
            oldItem: MaintainDetailItem,
            newItem: MaintainDetailItem
        ): Boolean {
            // 比较唯一标识（这里用vin）
            return oldItem.vin == newItem.vin
        }

        /**
         * Returning false for a matched pair makes the list rebind that row, so bind runs again
         * with the new item.
         */
        override fun areContentsTheSame(
            oldItem: MaintainDetailItem,
            newItem: MaintainDetailItem
        ): Boolean {
            // 比较内容是否完全一致
            return oldItem == newItem
        }
    }
}
