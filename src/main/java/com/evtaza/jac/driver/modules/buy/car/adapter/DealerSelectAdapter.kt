/*
 * Lists dealers for the user to pick from. Submitted lists are diffed by id. Each row shows name
 * and address, plus a distance when location permission is set and a distance is present. A tap
 * hands the row's current item to onItemClick.
 */
package com.evtaza.jac.driver.modules.buy.car.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.databinding.ItemSelectDealerBinding
import com.evtaza.jac.driver.network.response.SelectDistributorResponseItem

class DealerSelectAdapter(
    private var hasLocationPermission: Boolean,
    private val onItemClick: (SelectDistributorResponseItem) -> Unit
) : ListAdapter<SelectDistributorResponseItem, DealerSelectAdapter.ViewHolder>(DiffCallback()) {

    /**
     * Does not notify the adapter, so rows already on screen keep their old distance text until
     * they are rebound.
     */
    fun setHasLocationPermission(hasLocationPermission: Boolean) {
        this.hasLocationPermission = hasLocationPermission
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSelectDealerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemSelectDealerBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The listener is set once per holder and reads the position at click time, so it reports
         * whichever item the holder shows then. NO_POSITION, as during a removal or a pending
         * update, drops the tap.
         */
        init {
            binding.root.setOnClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }?.let { position ->
                    onItemClick(getItem(position))
                }
            }
        }

        fun bind(item: SelectDistributorResponseItem) {
            binding.tvDealerName.text = item.dealerName
            // With permission and a distance of 2.5, the text is "2.5km | ". Otherwise the field
            // is cleared, so a recycled row keeps no stale distance.
            if (hasLocationPermission && item.distance != null) {
                binding.tvDistance.text = "${item.distance}km | "
            } else {
                binding.tvDistance.text = ""
            }
            binding.tvAddress.text = item.dealerAddress
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<SelectDistributorResponseItem>() {
        override fun areItemsTheSame(oldItem: SelectDistributorResponseItem, newItem: SelectDistributorResponseItem): Boolean {
            // Rows are matched by id, so a dealer with changed fields is rebound in place.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SelectDistributorResponseItem, newItem: SelectDistributorResponseItem): Boolean {
            return oldItem == newItem
        }
    }

}
