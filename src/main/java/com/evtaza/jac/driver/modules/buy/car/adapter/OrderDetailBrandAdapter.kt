/*
 * Shows brand names as tags through ListAdapter, which diffs each submitted list on a background
 * thread and binds each string to the tag text view.
 */
package com.evtaza.jac.driver.modules.buy.car.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.databinding.ItemDealerBrandTagBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class OrderDetailBrandAdapter : ListAdapter<String, OrderDetailBrandAdapter.BrandTagViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandTagViewHolder {
        val binding = ItemDealerBrandTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BrandTagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BrandTagViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Writes the given name into the tag view, replacing whatever a recycled view showed before.
     */
    inner class BrandTagViewHolder(private val binding: ItemDealerBrandTagBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(brandName: String) {
            binding.tvBrandTag.text = brandName
        }
    }

    /**
     * Strings have no separate identity, so both checks are plain value equality and two equal
     * names count as the same item.
     */
    class DiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
