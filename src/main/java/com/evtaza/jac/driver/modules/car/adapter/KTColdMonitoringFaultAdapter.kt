/*
 * RecyclerView adapter for fault rows, each showing a fault name and an optional time. submitList
 * copies the given entries into its own list, so later changes to the caller's list do not show up
 * until it is submitted again. Every submit redraws all rows.
 */
package com.evtaza.jac.driver.modules.car.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.databinding.ItemFaultBinding
import com.evtaza.jac.driver.modules.car.data.KTColdFaultItem
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class KTColdMonitoringFaultAdapter : RecyclerView.Adapter<KTColdMonitoringFaultAdapter.ViewHolder>() {

    private val items = mutableListOf<KTColdFaultItem>()

    fun submitList(list: List<KTColdFaultItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = ItemFaultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemFaultBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: KTColdFaultItem) {
            val fault = item.fault ?: ""
            // A null or blank fault shows the fixed placeholder.
            binding.tvName.text = if (fault.isBlank()) "未知故障" else fault
            val formattedTime = item.time ?: ""
            binding.tvTime.text = formattedTime
            // Visibility is set on every bind because holders are recycled; a row without a time
            // would otherwise keep a visible view from an earlier row, and the reverse.
            binding.tvTime.visibility = if (formattedTime.isBlank()) View.GONE else View.VISIBLE
        }
    }
}
