/*
 * Renders an order's Optional entries as rows of category, a bar, then option name, plus a price,
 * through ListAdapter, so callers submit lists and DiffCallback decides what rebinds. Each bind
 * parses the price string, turns a missing, unparseable or zero value into the included-price
 * label, and picks the price color by whether that label was produced.
 */
package com.evtaza.jac.driver.modules.buy.car.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemOrderConfigBinding
import com.evtaza.jac.driver.network.response.Optional
import com.evtaza.jac.driver.utils.formatPriceWithCNY
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class OrderDetailConfigAdapter : ListAdapter<Optional, OrderDetailConfigAdapter.ViewHolder>(DiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            ItemOrderConfigBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemOrderConfigBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Optional) {
            binding.tvConfigName.text = "${item.category} | ${item.optionalName}"
            
            val priceText = formatOptionPrice(item.price.toDoubleOrNull())
            binding.tvConfigPrice.text = priceText
            
            // Compares against the same literal formatOptionPrice returns, so both must change
            // together.
            if (priceText == "价格已包含") {
                binding.tvConfigPrice.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_64656F))
            } else {
                binding.tvConfigPrice.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_252628))
            }
        }

        private fun formatOptionPrice(price: Double?): String {
            return if (price == null || price == 0.0) {
                "价格已包含"
            } else {
                formatPriceWithCNY(price)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<Optional>() {
        /**
         * optionalId ties an entry across old and new lists; a content change is decided by
         * Optional's equals.
         */
        override fun areItemsTheSame(oldItem: Optional, newItem: Optional): Boolean {
            return oldItem.optionalId == newItem.optionalId
        }

        override fun areContentsTheSame(oldItem: Optional, newItem: Optional): Boolean {
            return oldItem == newItem
        }
    }
}
