/*
 * Renders truck patterns as a single-choice list, with the selected row chosen by list position. A
 * row tap reports its position and item to onItemClick but does not move the selection. The caller
 * must call setSelectedPosition, which notifies the old and new rows. onBindViewHolder then
 * redraws each one by comparing its position with selectedPosition. Because selection is held as
 * an index, it stays with the index, not the item, when the list changes.
 */
package com.evtaza.jac.driver.modules.buy.car.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemTruckPatternBinding
import com.evtaza.jac.driver.network.response.TruckPatternItem
import com.evtaza.jac.driver.utils.formatPrice

/**
 * 车辆型号适配器
 */
class TruckPatternAdapter(
    private val onItemClick: (Int, TruckPatternItem) -> Unit
) : ListAdapter<TruckPatternItem, TruckPatternAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Defaults to 0, so the first row appears selected before any call to setSelectedPosition.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        // Example: with 0 selected, setSelectedPosition(2) rebinds rows 0 and 2; passing the
        // current position notifies nothing.
        if (oldPosition != position) {
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
        }
    }

    inner class ViewHolder(private val binding: ItemTruckPatternBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                val position = adapterPosition
                // Guards against NO_POSITION while the row is being removed or is awaiting layout,
                // which would make getItem fail.
                if (position != RecyclerView.NO_POSITION) {
                    val item = getItem(position)
                    onItemClick(position, item)
                }
            }
        }

        fun bind(item: TruckPatternItem, isSelected: Boolean) {
            binding.apply {
                // 型号名称
                tvPatternName.text = item.patternName ?: ""

                // 单选按钮
                if (isSelected) {
                    // The radio shows the selected icon or nothing, while cardView.isSelected
                    // drives any selected-state styling of the card.
                    ivRadio.setImageResource(R.mipmap.ic_selected)
                } else {
                    ivRadio.setImageDrawable(null)
                }
                if (isSelected == true) {
                    cardView.isSelected = true
                } else {
                    cardView.isSelected = false
                }
                // 亮点标签
                if (!item.highlights.isNullOrEmpty()) {
                    chipGroupHighlights.visibility = View.VISIBLE
                    chipGroupHighlights.text = item.highlights
                } else {
                    // Empty highlights use INVISIBLE, which keeps the row's space, while empty
                    // usages below use GONE, which collapses it.
                    chipGroupHighlights.visibility = View.INVISIBLE
                }

                // 用途标签
                if (!item.useages.isNullOrEmpty()) {
                    chipGroupUsages.visibility = View.VISIBLE
                    // Usage labels are joined with single spaces, e.g. ["a", "b"] becomes "a b".
                    chipGroupUsages.text = item.useages.joinToString(" ")
                } else {
                    chipGroupUsages.visibility = View.GONE
                }

                // 价格
                if (item.displayPrice > 0) {
                    tvPrice.visibility = View.VISIBLE
                    tvPrice.text = formatPrice(item.displayPrice)
                } else {
                    tvPrice.visibility = View.GONE
                }
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<TruckPatternItem>() {
        override fun areItemsTheSame(
            oldItem: TruckPatternItem,
            newItem: TruckPatternItem
        ): Boolean {
            // Items are the same row when their patternId matches.
            return oldItem.patternId == newItem.patternId
        }

        override fun areContentsTheSame(
            oldItem: TruckPatternItem,
            newItem: TruckPatternItem
        ): Boolean {
            // Any field difference reported by equals makes DiffUtil rebind the row.
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTruckPatternBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The selected state is derived from the position alone, not from the item's patternId.
        holder.bind(getItem(position), position == selectedPosition)
    }
}
