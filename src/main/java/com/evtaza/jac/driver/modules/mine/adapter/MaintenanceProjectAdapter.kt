/*
 * Shows GoodsMaintenanceItem entries as numbered rows with a project name and a frequency text.
 * setData replaces the list and redraws everything. The row number comes from the row's position,
 * not from the item.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.databinding.ItemMaintenanceProjectBinding
import com.evtaza.jac.driver.network.response.GoodsMaintenanceItem

/**
 * 保养项目适配器
 */
class MaintenanceProjectAdapter : RecyclerView.Adapter<MaintenanceProjectAdapter.ViewHolder>() {

    private val data = mutableListOf<GoodsMaintenanceItem>()

    fun setData(list: List<GoodsMaintenanceItem>?) {
        data.clear()
        // A null list leaves the adapter empty instead of failing.
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMaintenanceProjectBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Numbering starts at one, so position 0 shows "1" and position 4 shows "5".
        holder.bind(data[position], position + 1)
    }

    override fun getItemCount(): Int = data.size

    /**
     * A plain nested class, because binding needs nothing from the adapter.
     */
    class ViewHolder(private val binding: ItemMaintenanceProjectBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: GoodsMaintenanceItem, serialNumber: Int) {
            binding.apply {
                tvSerialNumber.text = serialNumber.toString()
                // Null fields show as blank text rather than the word "null".
                tvProjectName.text = item.maintenanceText ?: ""
                tvFrequency.text = item.maintenanceNum ?: ""
            }
        }
    }
}
