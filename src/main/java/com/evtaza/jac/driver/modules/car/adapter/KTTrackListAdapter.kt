/*
 * RecyclerView adapter for trip cards, showing a time range, start and end places, mileage and
 * average speed. Raw strings from each TripItem pass through two helpers. One trims times to
 * minute precision. The other rounds numeric text to whole numbers. submitItems replaces the whole
 * list and redraws every row. A click reports the item and its current adapter position to the
 * single listener.
 */
package com.evtaza.jac.driver.modules.car.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.databinding.ItemTrackCardBinding
import com.evtaza.jac.driver.modules.buy.car.activity.TextConcatenator
import com.evtaza.jac.driver.modules.car.data.KTAllTrackResponse
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import kotlin.math.roundToInt

@NBSInstrumented
class KTTrackListAdapter : RecyclerView.Adapter<KTTrackListAdapter.TrackViewHolder>() {

    private val items: MutableList<KTAllTrackResponse.TripItem> = mutableListOf()
    /**
     * Read at click time rather than at bind time, so a listener set after rows are bound still
     * receives clicks.
     */
    private var onItemClickListener: ((KTAllTrackResponse.TripItem, Int) -> Unit)? = null

    // 将时间字符串截取到分钟（前 16 个字符）
    private fun formatTimeToMinute(time: String?): String {
        if (time.isNullOrBlank()) return ""
        // 安全截断至前 16 个字符，避免异常长度导致崩溃
        return if (time.length > 16) time.substring(0, 16) else time
    }

    // 数值字符串允许float浮点型，取整数显示，空则返回 0
    private fun formatInt(value: String?): String {
        if (value.isNullOrBlank()) return "0"
        return try {
            // Trims first, so " 12.6 " becomes 13; roundToInt rounds halves up, so 12.5 also gives
            // 13.
            value.trim().toDouble().roundToInt().toString()
        } catch (_: NumberFormatException) {
            // Text that is not a number is shown unchanged, while null or blank text gives "0".
            value
        }
    }

    fun submitItems(newItems: List<KTAllTrackResponse.TripItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (KTAllTrackResponse.TripItem, Int) -> Unit) {
        onItemClickListener = listener
    }

    inner class TrackViewHolder(private val binding: ItemTrackCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: KTAllTrackResponse.TripItem) {
            // 时间范围
            TextConcatenator.setConcatenatedText(formatTimeToMinute(item.startTimeFormat), " ~ ", formatTimeToMinute(item.endTimeFormat), binding.tvTimeRange)
            // 起点终点
            binding.tvStartLocation.text = item.startLocation?.takeIf { it.isNotBlank() } ?: "--"
            // Null or blank places fall back to "--".
            binding.tvEndLocation.text = item.endLocation?.takeIf { it.isNotBlank() } ?: "--"
            // 行驶里程与平均速度（允许浮点数，显示取整并保留单位）
            binding.tvMileage.text = "${formatInt(item.drivingMileage)}" + "km"
            binding.tvAvgSpeed.text = "${formatInt(item.averageSpeed)}" + "km/h"
            binding.root.setOnClickListener {
                // Read when clicked, since the position may have changed after binding;
                // NO_POSITION means the row is being removed or awaits layout, so the click is
                // dropped.
                val pos = bindingAdapterPosition
                if (pos != RecyclerView.NO_POSITION) {
                    onItemClickListener?.invoke(item, pos)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrackViewHolder {
        val binding = ItemTrackCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TrackViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TrackViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
