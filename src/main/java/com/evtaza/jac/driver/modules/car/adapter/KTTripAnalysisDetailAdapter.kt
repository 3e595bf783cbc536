/*
 * Shows a list of trip records, each row with start and end times, a score, start and end
 * addresses, a distance, and either fuel or electricity consumption. Callers pass the whole list
 * plus a vehicle type through submitList, which replaces the rows and redraws them all. That one
 * type applies to every row: "0" shows the fuel fields and any other value shows the electricity
 * fields. Each holder's bind formats the times, picks which address text to show and shortens it
 * to a region summary. A tap on a row passes the item at the holder's current position to the
 * click callback.
 */
package com.evtaza.jac.driver.modules.car.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.databinding.AdapterTripAnalysisDeatilItemBinding
import com.evtaza.jac.driver.modules.car.data.KTTripAnalysisItem
import com.evtaza.jac.driver.utils.StringUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 行程分析 RecyclerView Adapter
 * 对应布局：adapter_trip_analysis_deatil_item.xml
 */
class KTTripAnalysisDetailAdapter(private val onItemClick: (KTTripAnalysisItem) -> Unit) :
    RecyclerView.Adapter<KTTripAnalysisDetailAdapter.TripViewHolder>() {

    /**
     * Filled only by submitList, and indexed by holder positions both when binding and when
     * handling taps.
     */
    private val items = mutableListOf<KTTripAnalysisItem>()
    private var vehicleType: String = "1"  // 默认电车

    /**
     * 格式化时间戳为 HH:mm
     */
    private fun formatTime(timestamp: Long): String {
        // Zero or negative timestamps show "--". Other values are read as epoch milliseconds and
        // formatted in the device's default time zone and locale.
        if (timestamp <= 0) return "--"
        val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
        return sdf.format(Date(timestamp))
    }

    private fun formatIntegerText(value: String?): String {
        return StringUtils.getShowVehicleStatus(value.orEmpty())
    }

    /**
     * Uses startLocation when it has non-blank text, otherwise falls back to startLocal, which may
     * itself be null or blank.
     */
    private fun displayStartLocation(item: KTTripAnalysisItem): String? {
        return item.startLocation.takeIf { !it.isNullOrBlank() } ?: item.startLocal
    }

    private fun displayEndLocation(item: KTTripAnalysisItem): String? {
        return item.endLocation.takeIf { !it.isNullOrBlank() } ?: item.endLocal
    }

    /**
     * Strips administrative levels off the front of the address one by one and keeps the last two
     * found. For example, "广东省深圳市南山区科技园" gives province "广东省", then city "深圳市", then district
     * "南山区", and returns "深圳市 · 南山区".
     */
    private fun buildLocationSummary(rawAddress: String?): String {
        val address = rawAddress.orEmpty().trim()
        if (address.isBlank()) return "暂无位置信息"

        val municipalities = setOf("北京市", "上海市", "天津市", "重庆市", "香港特别行政区", "澳门特别行政区")
        val provinceRegex = Regex("^(.*?(省|自治区|特别行政区|市))")
        val province = provinceRegex.find(address)?.value.orEmpty()
        var remain = address.removePrefix(province)
        // For the listed municipalities and special regions, the province match already names the
        // city, so the city step is skipped. For example, "北京市朝阳区…" yields "北京市 · 朝阳区".
        val city = if (!municipalities.contains(province)) {
            Regex("^(.*?(市|州|盟|地区))").find(remain)?.value.orEmpty()
        } else {
            ""
        }
        remain = if (city.isNotBlank()) remain.removePrefix(city) else remain
        val district = Regex("^(.*?(区|县|旗|新区|自治县|自治旗|市))").find(remain)?.value.orEmpty()

        val parts = mutableListOf<String>()
        if (province.isNotBlank()) parts.add(province)
        if (city.isNotBlank() && city != province) parts.add(city)
        if (district.isNotBlank() && !parts.contains(district)) parts.add(district)

        // When no level matched, parts is empty, so the trimmed address itself is returned.
        return parts.takeLast(2).joinToString(" · ").ifBlank { address }
    }

    /**
     * Replaces the list rather than merging into it. notifyDataSetChanged rebinds every row, so a
     * changed vehicle type also reaches rows already on screen.
     */
    fun submitList(data: List<KTTripAnalysisItem>, newVehicleType: String) {
        vehicleType = newVehicleType
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripViewHolder {
        val binding = AdapterTripAnalysisDeatilItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TripViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TripViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class TripViewHolder(private val binding: AdapterTripAnalysisDeatilItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.setOnClickListener {
                // bindingAdapterPosition is NO_POSITION while the holder's item is removed or not
                // yet laid out, so such taps are ignored. The item is read from the list at tap
                // time, not bind time.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClick(items[pos])
                }
            }
        }

        fun bind(item: KTTripAnalysisItem) {
            binding.apply {
                // 时间
                tvStartTime.text = formatTime(item.startTime)
                tvEndTime.text = formatTime(item.endTime)

                // 分数
                tvDuration.text = item.tripScore.toString()

                val startAddress = displayStartLocation(item)
                val endAddress = displayEndLocation(item)

                tvStartLocation.text = buildLocationSummary(startAddress)
                // The address line shows the full text while the location line above shows the
                // short summary. Both fall back to the same placeholder.
                tvStartAddress.text = startAddress.takeIf { !it.isNullOrBlank() } ?: "暂无位置信息"
                tvEndLocation.text = buildLocationSummary(endAddress)
                tvEndAddress.text = endAddress.takeIf { !it.isNullOrBlank() } ?: "暂无位置信息"

                // 距离
                tvDistance.text = item.tripLen

                val zeroText = "0"

                // 根据车辆类型显示不同字段
                if (vehicleType == "0") {
                    // 油车
                    llConsumeElectricity.visibility = View.GONE
                    llAverageElectricity.visibility = View.GONE
                    llConsumeOil.visibility = View.VISIBLE
                    llAverageOil.visibility = View.VISIBLE

                    // Both branches set all four rows' visibility because holders are reused
                    // across binds. A blank consumption value shows "0", while the average is
                    // shown as received.
                    tvConsumeOil.text = item.tripOil.ifBlank { item.tripOil.ifBlank { zeroText } }
                    tvAverageOil.text = item.avgOil
                } else {
                    // 电车
                    llConsumeElectricity.visibility = View.VISIBLE
                    llAverageElectricity.visibility = View.VISIBLE
                    llConsumeOil.visibility = View.GONE
                    llAverageOil.visibility = View.GONE

                    tvConsumeElectricity.text = item.tripPower.ifBlank { item.tripPower.ifBlank { zeroText } }
                    tvAverageElectricity.text = item.avgPower
                }
            }
        }
    }
}
