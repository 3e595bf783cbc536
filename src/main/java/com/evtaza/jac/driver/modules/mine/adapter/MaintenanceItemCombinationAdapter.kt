/*
 * Shows AssemblyCouponItem entries as rows with a name and a count, and passes a tapped row's item
 * to one callback supplied by the caller. setData replaces the whole list and redraws every row.
 * Each tap reads the callback at the moment of the click, so setOnWriteOffClickListener works
 * whether it is called before or after the data arrives.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.databinding.ItemMaintenanceItemCombinationBinding
import com.evtaza.jac.driver.network.response.AssemblyCouponItem

/**
 * 保养项目组合适配器
 */
class MaintenanceItemCombinationAdapter : RecyclerView.Adapter<MaintenanceItemCombinationAdapter.ViewHolder>() {

    private val data = mutableListOf<AssemblyCouponItem>()
    /**
     * Stays null until a listener is set; while null, row taps do nothing.
     */
    private var onWriteOffClick: ((AssemblyCouponItem) -> Unit)? = null

    fun setData(list: List<AssemblyCouponItem>?) {
        data.clear()
        // A null list leaves the adapter empty instead of failing.
        list?.let { data.addAll(it) }
        notifyDataSetChanged()
    }

    fun setOnWriteOffClickListener(listener: (AssemblyCouponItem) -> Unit) {
        onWriteOffClick = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMaintenanceItemCombinationBinding.inflate(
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

    /**
     * Declared inner so each holder can read the adapter's current onWriteOffClick.
     */
    inner class ViewHolder(private val binding: ItemMaintenanceItemCombinationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AssemblyCouponItem) {
            binding.apply {
                // A missing name shows as blank text rather than the word "null".
                tvItemName.text = item.assemblyName ?: ""
                tvExchangeTimes.text = item.assemblyCount.toString()

                // The listener is replaced on every bind, so a recycled row reports the item it
                // now shows.
                root.setOnClickListener {
                    onWriteOffClick?.invoke(item)
                }
            }
        }
    }
}
