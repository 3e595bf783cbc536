/*
 * Shows brand names as tags. Each list given to updateData or submitList is diffed against the
 * current one by DiffCallback, and each holder puts the brand's name into tvBrandTag.
 */
package com.evtaza.jac.driver.modules.buy.car.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.databinding.ItemDealerBrandTagBinding
import com.evtaza.jac.driver.network.response.Brand

class DealerBrandAdapter : ListAdapter<Brand, DealerBrandAdapter.BrandTagViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrandTagViewHolder {
        val binding = ItemDealerBrandTagBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BrandTagViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BrandTagViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    fun updateData(newData: List<Brand>) {
        // 用新数据替换当前列表（currentList 为只读列表）
        submitList(newData.toList())
    }

    /**
     * 使用 DiffUtil 比对数据
     */
    class DiffCallback : DiffUtil.ItemCallback<Brand>() {
        /**
         * Rows with equal id count as the same brand, so a changed name rebinds that row in place
         * instead of removing it and inserting it again.
         */
        override fun areItemsTheSame(oldItem: Brand, newItem: Brand): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * Decides whether a matched row must be rebound, so it depends wholly on how Brand defines
         * equals.
         */
        override fun areContentsTheSame(oldItem: Brand, newItem: Brand): Boolean {
            return oldItem == newItem
        }
    }

    class BrandTagViewHolder(private val binding: ItemDealerBrandTagBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(brand: Brand) {
            binding.tvBrandTag.text = brand.name
        }

    }

}
