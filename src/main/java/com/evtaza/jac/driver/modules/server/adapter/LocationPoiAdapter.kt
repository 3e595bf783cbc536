/*
 * Lists PoiInfo entries, each with a title, a subtitle made of distance and snippet, and a
 * highlight on the row at selectedPosition. Changing selectedPosition refreshes only the old and
 * new rows, and convert compares each row's adapter position against it.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemLocationPoiBinding
import com.evtaza.jac.driver.modules.server.viewmodel.PoiInfo

class LocationPoiAdapter : BaseQuickAdapter<PoiInfo, BaseViewHolder>(R.layout.item_location_poi) {

    /**
     * Starts at 0, so the first row is highlighted until this is set; an out-of-range value is
     * stored but refreshes no row.
     */
    var selectedPosition: Int = 0
        set(value) {
            val old = field
            field = value
            if (old in 0 until itemCount) {
                notifyItemChanged(old)
            }
            if (value in 0 until itemCount) {
                notifyItemChanged(value)
            }
        }

    override fun convert(holder: BaseViewHolder, item: PoiInfo) {
        val binding = ItemLocationPoiBinding.bind(holder.itemView)

        binding.title.text = item.title

        // 副标题：距离 | snippet
        val distanceText = when {
            // A zero or negative distance drops the distance part entirely; 1500 becomes 1.5 with
            // the km suffix, while exactly 1000 stays in metres.
            item.distance <= 0 -> ""
            item.distance > 1000 -> "%.1fkm内".format(item.distance / 1000.0)
            else -> "${item.distance}m内"
        }
        val subTitle = if (distanceText.isNotEmpty()) {
            "$distanceText | ${item.snippet}"
        } else {
            item.snippet
        }
        binding.tvSubTitle.text = subTitle

        // 选中状态样式
        val isSelected = holder.bindingAdapterPosition == selectedPosition
        binding.layoutRoot.setBackgroundResource(
            if (isSelected) R.drawable.bg_car_item_selected else R.drawable.bg_car_item_normal
        )
        binding.ivSelected.visibility = if (isSelected) View.VISIBLE else View.GONE
    }
}
