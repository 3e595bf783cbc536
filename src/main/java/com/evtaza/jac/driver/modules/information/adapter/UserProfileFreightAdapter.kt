/*
 * Shows a user's freight postings in a RecyclerView, where each row is drawn as either a goods
 * listing or a vehicle listing depending on the item's type. setData replaces the whole list and
 * addData appends a page, and both keep dataList in step with the adapter's notifications.
 * FreightHolder.bind sends a row to bindGoods or bindCar, then fills the spec and publish-time
 * fields that both kinds share. The private helpers turn nullable or blank strings into display
 * text with fallbacks, and row taps go to the onItemClick callback given at construction.
 */
package com.evtaza.jac.driver.modules.information.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.databinding.ItemPersonalFreightBinding
import com.evtaza.jac.driver.network.response.VehicleCargoMutualAidItem
import java.math.BigDecimal

class UserProfileFreightAdapter(
    private val onItemClick: (VehicleCargoMutualAidItem) -> Unit,
) : RecyclerView.Adapter<UserProfileFreightAdapter.FreightHolder>() {

    /**
     * Backing list owned by the adapter; only setData and addData change it, so positions match
     * what was last notified.
     */
    private val dataList = ArrayList<VehicleCargoMutualAidItem>()

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<VehicleCargoMutualAidItem>?) {
        dataList.clear()
        if (list != null) {
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun addData(list: List<VehicleCargoMutualAidItem>?) {
        // Null or empty pages return before any notify call, so no zero-length range is announced.
        if (list.isNullOrEmpty()) return
        // The old size is the first new position: appending 10 items to 20 notifies positions 20
        // through 29.
        val start = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FreightHolder {
        val binding = ItemPersonalFreightBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FreightHolder(binding)
    }

    override fun onBindViewHolder(holder: FreightHolder, position: Int) {
        holder.bind(dataList[position])
    }

    override fun getItemCount(): Int = dataList.size

    inner class FreightHolder(
        private val binding: ItemPersonalFreightBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: VehicleCargoMutualAidItem) {
            // The listener is reset on every bind so a recycled view reports the item it now
            // shows.
            binding.root.setOnClickListener { onItemClick(item) }
            // Only type 0 counts as goods; every other value, including unknown ones, is drawn as
            // a vehicle listing.
            if (item.type == TYPE_GOODS) bindGoods(item) else bindCar(item)
            binding.tvCarSpec.text = buildCarSpec(item)
            binding.tvPublishTime.text = "发布时间：${safeText(item.createTime)}"
        }

        private fun bindCar(item: VehicleCargoMutualAidItem) {
            binding.tvTagType.text = "车源"
            binding.tvCategory.text = safeText(item.locationCityStr, "车源")
            binding.tvTitle.text = buildStartTitle(item.startFreeTime, "空闲")
            binding.tvStartLoc.text = buildLocation(item.locationCityStr, item.locationAreaStr)
            binding.tvEndLoc.text = buildLocation(item.seekCityStr, item.seekAreaStr)
            // The price views are hidden here because bindGoods shows them, and a recycled row may
            // have last shown a goods item.
            binding.tvPriceLabel.isVisible = false
            binding.tvPriceValue.isVisible = false
            binding.tvCurrency.isVisible = false
        }

        private fun bindGoods(item: VehicleCargoMutualAidItem) {
            binding.tvTagType.text = "货源"
            binding.tvCategory.text = safeText(item.goodsInfo, "货源")
            binding.tvTitle.text = buildStartTitle(item.startDeliverTime, "开始接货")
            binding.tvStartLoc.text = buildLocation(item.deliverCityStr, item.deliverAreaStr)
            binding.tvEndLoc.text = buildLocation(item.receiptCityStr, item.receiptAreaStr)
            binding.tvPriceLabel.isVisible = true
            binding.tvPriceValue.isVisible = true
            // The currency sign appears only with a positive freight; zero or negative freight
            // shows the negotiable text instead of a number.
            binding.tvCurrency.isVisible = item.freight > 0.0
            binding.tvPriceValue.text = if (item.freight > 0.0) formatAmount(item.freight) else "面议"
        }
    }

    private fun buildCarSpec(item: VehicleCargoMutualAidItem): String {
        // A length already ending with the metre unit is kept as is, otherwise the unit is
        // appended, so "4.2" becomes "4.2米"; a blank length stays blank and is dropped by the
        // filter below.
        val dimension = safeText(item.boxLengthCodeStr).let {
            when {
                it.isBlank() -> it
                it.endsWith("米") -> it
                else -> "${it}米"
            }
        }
        val boxType = safeText(item.boxTypeCodeStr)
        // Blank parts are removed before joining, so a missing length gives just the box type with
        // no leading space, and both missing give an empty string.
        return listOf(dimension, boxType)
            .filter { it.isNotBlank() }
            .joinToString(" ")
    }

    private fun buildLocation(city: String?, area: String?): String {
        val parts = listOf(safeText(city), safeText(area))
            .filter { it.isNotBlank() }
        // Both city and area blank gives the unknown-address text; only one present gives that
        // part alone, with no separator.
        if (parts.isEmpty()) return "未知地址"
        return parts.joinToString(" · ")
    }

    private fun buildStartTitle(startTime: String?, fallback: String): String {
        val value = safeText(startTime)
        // With a time the result is the time, a space, then the label; without one it is the label
        // alone.
        return if (value.isBlank()) fallback else "$value $fallback"
    }

    private fun formatAmount(amount: Double): String {
        // BigDecimal.valueOf goes through the double's shortest string form, and
        // stripTrailingZeros with toPlainString drops zeros without scientific notation: 12.50
        // shows as 12.5 and 100.0 as 100.
        val decimal = BigDecimal.valueOf(amount).stripTrailingZeros()
        return decimal.toPlainString()
    }

    private fun safeText(value: String?, fallback: String = ""): String {
        // Whitespace-only strings count as missing, so "  " returns the fallback, which defaults
        // to an empty string.
        return value?.takeIf { it.isNotBlank() } ?: fallback
    }

    private companion object {
        const val TYPE_GOODS = 0
    }
}
