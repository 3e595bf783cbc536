/*
 * Shows nearby dealers. Each row has a name, an address line, a type tag and a horizontal nested
 * list of brand tags. Taps on the row, ivShopNavi, ivShopCall and tvOrderDrive go to one
 * OnDealerClickListener with a type code. Each holder gets its brand adapter once in
 * onCreateViewHolder, and bind reuses it, so recycling only resubmits the inner list. Neither
 * setter notifies the adapter: the permission flag is read at bind time and the listener at tap
 * time.
 */
package com.evtaza.jac.driver.modules.buy.car.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.databinding.ItemNeaybyDealerBinding
import com.evtaza.jac.driver.network.response.SelectDistributorResponseItem

class NearbyDealerAdapter(private var hasLocationPermission: Boolean) :
    ListAdapter<SelectDistributorResponseItem, NearbyDealerAdapter.ViewHolder>(DiffCallback()) {

    /**
     * type tells which control was hit: 0 for the whole row, 1 for ivShopNavi, 2 for ivShopCall and
     * 3 for tvOrderDrive.
     */
    interface OnDealerClickListener {
        fun onDealerItemClick(type: Int, item: SelectDistributorResponseItem)
    }

    /**
     * Null means taps are ignored. Handlers read it when the tap happens, so a listener set late
     * still applies to rows already bound.
     */
    private var onDealerClickListener: OnDealerClickListener? = null

    fun setHasLocationPermission(hasLocationPermission: Boolean) {
        this.hasLocationPermission = hasLocationPermission
    }

    fun setOnDealerItemClickListener(onDealerClickListener: OnDealerClickListener?) {
        this.onDealerClickListener = onDealerClickListener
    }

    class DiffCallback : DiffUtil.ItemCallback<SelectDistributorResponseItem>() {
        override fun areItemsTheSame(oldItem: SelectDistributorResponseItem, newItem: SelectDistributorResponseItem): Boolean {
            // Matched by dealerCode rather than id, so entries sharing a code count as the same
            // row.
            return oldItem.dealerCode == newItem.dealerCode
        }

        override fun areContentsTheSame(oldItem: SelectDistributorResponseItem, newItem: SelectDistributorResponseItem): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNeaybyDealerBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )

        // 初始化品牌标签 Adapter（只初始化一次）
        val brandAdapter = DealerBrandAdapter()
        binding.rvBrandTags.apply {
            layoutManager = LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            // With no item animator, a recycled row's brand tags are swapped without animation.
            setItemAnimator(null)
            adapter = brandAdapter
        }

        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ViewHolder(private val binding: ItemNeaybyDealerBinding) : RecyclerView.ViewHolder(binding.root) {

        init {
            // 点击事件监听
            binding.root.setOnClickListener {
                // Read at click time so the reported item matches what the holder shows after
                // moves. NO_POSITION drops the tap.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onDealerClickListener?.onDealerItemClick(0, getItem(pos))
                }
            }
        }

        fun bind(dealer: SelectDistributorResponseItem) {
            binding.tvDealerName.text = dealer.dealerName

            // isEmpty is true for a null or empty distance; then only the address shows and the
            // navigation icon is hidden. With distance "1.8" and permission, the line reads "1.8km
            // | " followed by the address. Without permission it is the address alone, though the
            // icon still shows.
            if(TextUtils.isEmpty(dealer.distance)){
                binding.tvDealerAddress.setText("" + dealer.dealerAddress)
                binding.ivShopNavi.visibility = View.GONE
            }else {
                if (hasLocationPermission) {
                    binding.tvDealerAddress.text = dealer.distance + "km | " + dealer.dealerAddress
                } else {
                    binding.tvDealerAddress.text = dealer.dealerAddress
                }
                binding.ivShopNavi.visibility = View.VISIBLE
                // These handlers capture this dealer, so each rebind replaces them with ones for
                // the new item.
                binding.ivShopNavi.setOnClickListener {
                    onDealerClickListener?.onDealerItemClick(1, dealer)
                }
            }

            binding.ivShopCall.setOnClickListener {
                onDealerClickListener?.onDealerItemClick(2, dealer)
            }

            binding.tvOrderDrive.setOnClickListener {
                onDealerClickListener?.onDealerItemClick(3, dealer)
            }

            // 设置标签文本
            binding.tvDealerTag.text = dealer.type

            // 设置品牌标签（复用已初始化的 Adapter）
            val brandAdapter = binding.rvBrandTags.adapter as DealerBrandAdapter
            // The cast holds because onCreateViewHolder installs a DealerBrandAdapter on every
            // holder's rvBrandTags.
            brandAdapter.submitList(dealer.brand)

        }

    }

}
