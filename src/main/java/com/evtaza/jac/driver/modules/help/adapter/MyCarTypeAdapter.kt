/*
 * Single-choice list of strings built on the item_my_car_type layout, with the label in tvCarName.
 * A selected index decides which row is bound in the highlighted style. A click updates the index,
 * rebinds the old and new rows, and then reports the item and its position through
 * onItemClickListener. getSelectedItem returns null until a row has been chosen.
 */
package com.evtaza.jac.driver.modules.help.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R

class MyCarTypeAdapter(list: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_car_type, list) {

    // 选中的位置
    private var selectedPosition = -1

    // 选中的数据
    fun getSelectedItem(): String? {
        // Returns null when the index is -1; otherwise it returns the entry in data at that index.
        return if (selectedPosition == -1) null else data[selectedPosition]
    }

    // 取消选择
    fun clearSelection() {
        val currentSelectPosition = selectedPosition
        selectedPosition = -1
        notifyItemChanged(currentSelectPosition)
    }

    // 点击回调
    var onItemClickListener: ((String, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvCarName, item)
        val itemView = holder.itemView
        val textView = holder.getView<TextView>(R.id.tvCarName)
        // Only the row whose adapter position equals selectedPosition gets the red text and
        // sp_cc000c_c4 background.
        if (holder.adapterPosition == selectedPosition) {
            itemView.setBackgroundResource(R.drawable.sp_cc000c_c4)
            textView.setTextColor(ContextCompat.getColor(context, R.color.font_color_red))
        } else {
            itemView.setBackgroundResource(R.drawable.sp_252628_c4)
            textView.setTextColor(ContextCompat.getColor(context, R.color.font_color_deep))
        }
        holder.itemView.setOnClickListener {
            val currentSelectPosition = selectedPosition
            selectedPosition = holder.adapterPosition
            notifyItemChanged(currentSelectPosition)
            notifyItemChanged(selectedPosition)
            // The listener gets the tapped string and the position it now holds as selected.
            onItemClickListener?.invoke(item, selectedPosition)
        }
    }
}
