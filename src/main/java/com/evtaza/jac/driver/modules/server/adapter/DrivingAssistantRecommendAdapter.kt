/*
 * Shows recommendation rows from a list that submitList replaces wholesale, formatting each item's
 * fields and showing "--" for any null. The ViewHolder fills the views in bind, but its click
 * handler reads the item from the adapter's data list at tap time. A tap therefore always uses the
 * current list, not the item captured when the row was bound. The tap opens
 * DrivingAssistantDetailActivity with that row's vin.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.databinding.ItemDrivingAssistantRecommendBinding
import com.evtaza.jac.driver.modules.server.activity.DrivingAssistantDetailActivity
import com.evtaza.jac.driver.network.response.DrivingAssistantRecommendItem
import java.text.DecimalFormat

class DrivingAssistantRecommendAdapter : RecyclerView.Adapter<DrivingAssistantRecommendAdapter.ViewHolder>() {

    private val data = mutableListOf<DrivingAssistantRecommendItem>()
    /**
     * Up to two fraction digits with trailing zeros dropped, so 12.5 shows as "12.5" and 12.0 as
     * "12".
     */
    private val mileageFormatter = DecimalFormat("0.##")

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<DrivingAssistantRecommendItem>) {
        // The caller's elements are copied into the adapter's own list, so later changes to the
        // passed list are not seen until submitList runs again; every row is then rebound.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDrivingAssistantRecommendBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    inner class ViewHolder(private val binding: ItemDrivingAssistantRecommendBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                val ctx = binding.root.context
                // The position can be NO_POSITION after a removal or during a layout pass;
                // indexing data with it would throw, so the tap is ignored.
                val pos = bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val vin = data[pos].vin
                // A null vin is passed on as an empty string.
                DrivingAssistantDetailActivity.start(ctx, vin ?: "")
            }
        }

        fun bind(item: DrivingAssistantRecommendItem) {
            binding.tvCarNumber.text = item.carNumber ?: "--"
            binding.tvProjectCount.text = item.nextCount ?: "--"
            val remaining = item.remainingMileage
            binding.tvRemainingMileage.text = remaining?.let { mileageFormatter.format(it.toDouble()) } ?: "--"
            // 日期以 "20" 开头时去掉世纪前缀
            var truncated = item.nextDate
            // Only values longer than four characters that start with "20" lose their first two
            // characters, so a five-character value beginning "20" keeps its last three.
            if (truncated != null && truncated.length > 4 && truncated.startsWith("20")) {
                truncated = truncated.substring(2)
            }
            binding.tvNextDate.text = truncated ?: "--"
        }
    }
}
