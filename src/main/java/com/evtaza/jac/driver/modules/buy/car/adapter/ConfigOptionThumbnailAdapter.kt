/*
 * Shows configuration options as a row of round thumbnails and highlights one of them. Items
 * arrive through ListAdapter list submission and are diffed by DiffCallback, while the highlight
 * is tracked separately as an index. A tap reports the position and option to onItemClick but does
 * not move the highlight; the caller must call setSelectedPosition for that.
 */
package com.evtaza.jac.driver.modules.buy.car.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemConfigOptionThumbnailBinding
import com.evtaza.jac.driver.network.response.TruckConfigOption
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ConfigOptionThumbnailAdapter(
    private val onItemClick: (position: Int, option: TruckConfigOption) -> Unit
) : ListAdapter<TruckConfigOption, ConfigOptionThumbnailAdapter.ViewHolder>(
    DiffCallback()
) {

    /**
     * Starts at 0, so the first thumbnail is highlighted before any choice. Being an index, it
     * stays on the same position when a new list is submitted.
     */
    private var selectedPosition = 0

    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        // Only the old and new rows are rebound. For example, moving from 0 to 2 redraws rows 0
        // and 2, and choosing the current row redraws nothing.
        if (oldPosition != position) {
            notifyItemChanged(oldPosition)
            notifyItemChanged(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemConfigOptionThumbnailBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(
            getItem(position),
            position == selectedPosition)
    }

    @NBSInstrumented
    inner class ViewHolder(
        private val binding: ItemConfigOptionThumbnailBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // The position is read at tap time so it reflects later inserts or removals, and
                // taps resolving to NO_POSITION are ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClick(position, getItem(position))
                }
            }
        }

        fun bind(item: TruckConfigOption, isSelected: Boolean) {
            binding.viewSelectedBg.visibility = if (isSelected) View.VISIBLE else View.GONE

            val imageUrl = item.homeUrl
            if (imageUrl.isNullOrEmpty()) {
                // A missing image shows the grey circle, which Glide also uses while loading and
                // on failure.
                binding.ivThumbnail.setImageResource(R.drawable.bg_circle_gray)
            } else {
                Glide.with(binding.ivThumbnail)
                    .load(imageUrl)
                    .placeholder(R.drawable.bg_circle_gray)
                    .error(R.drawable.bg_circle_gray)
                    .circleCrop()
                    .into(binding.ivThumbnail)
            }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<TruckConfigOption>() {
        override fun areItemsTheSame(oldItem: TruckConfigOption, newItem: TruckConfigOption): Boolean {
            // Rows with the same id count as the same item. TruckConfigOption equality then
            // decides whether that row is rebound.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TruckConfigOption, newItem: TruckConfigOption): Boolean {
            return oldItem == newItem
        }
    }
}
