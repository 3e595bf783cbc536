/*
 * Turns category selections into RecyclerView rows of option name and price text. setData clears
 * the held list, flattens every selected option of every selection into a row, then calls
 * notifyDataSetChanged, and ViewHolder.bind sets the texts and picks the price color from the
 * price text.
 */
package com.evtaza.jac.driver.modules.buy.car.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemOrderConfigBinding
import com.evtaza.jac.driver.modules.buy.car.viewmodel.CategorySelectionResult
import com.evtaza.jac.driver.network.response.TruckConfigOption
import com.evtaza.jac.driver.utils.formatPriceWithCNY
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class OrderConfigAdapter : RecyclerView.Adapter<OrderConfigAdapter.ViewHolder>() {

    /**
     * One displayed row; priceText already holds either the included-price label or a formatted
     * price, and bind reads that string to choose the color.
     */
    data class OrderConfiguration(
        val imageUrl: String?,
        val name: String,
        val priceText: String, // "价格已包含" 或具体价格
        val isMainItem: Boolean // 标记是否是主商品
    )

    /**
     * Owned by the adapter and changed only in setData.
     */
    private val items = mutableListOf<OrderConfiguration>()

    fun setData(
        modelName: String?,
        modelImage: String?,
        basePrice: Double,
        categorySelections: List<CategorySelectionResult>
    ) {
        /**
         * Clearing first makes a repeated call replace rather than append; an empty
         * categorySelections leaves no rows.
         */
        items.clear()

        // Only the selected optional items are listed
        categorySelections.forEach { selection ->
            selection.selectedOptions.forEach { option: TruckConfigOption ->
                items.add(
                    OrderConfiguration(
                        imageUrl = option.homeUrl,
                        name = option.optionalName ?: "",
                        priceText = formatOptionPrice(option.price),
                        isMainItem = false
                    )
                )
            }
        }
        /**
         * A full refresh is needed because the list is edited in place with no per-item
         * notifications.
         */
        notifyDataSetChanged()
    }

    private fun formatOptionPrice(price: Double?): String {
        // Null and exactly 0.0 both give "价格已包含", while 1200.0 goes through formatPriceWithCNY.
        return if (price == null || price == 0.0) {
            "价格已包含"
        } else {
            formatPriceWithCNY(price)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOrderConfigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: ItemOrderConfigBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: OrderConfiguration) {
            binding.tvConfigName.text = item.name
            binding.tvConfigPrice.text = item.priceText

            // Matches the exact literal formatOptionPrice returns, so both must change together.
            if (item.priceText == "价格已包含") {
                binding.tvConfigPrice.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_64656F))
            } else {
                binding.tvConfigPrice.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_252628))
            }
        }
    }
    
    /**
     * Rows with equal names count as the same item; content changes compare every field.
     */
    class DiffCallback : DiffUtil.ItemCallback<OrderConfiguration>() {
        override fun areItemsTheSame(oldItem: OrderConfiguration, newItem: OrderConfiguration): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(oldItem: OrderConfiguration, newItem: OrderConfiguration): Boolean {
            return oldItem == newItem
        }
    }
}
