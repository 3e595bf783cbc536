/*
 * Shows box types as rows with an image and name, and keeps one selected row, drawn with a red
 * background and red text. A click moves the selection, redraws the old and new rows so convert
 * repaints them, then reports the item and its position to onItemClickListener. setSelected finds
 * a row by id, setSelectedItem takes an index, and clearSelection resets to none. The selection is
 * stored as an index into data, not as an item.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.BoxTypeItem
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ServerCarTypeAdapter(list: MutableList<BoxTypeItem>? = null) :
    BaseQuickAdapter<BoxTypeItem, BaseViewHolder>(R.layout.item_my_car_type, list) {

    /**
     * -1 means nothing is selected. Because this is an index, it points at whatever item sits
     * there after data changes.
     */
    private var selectedPosition = -1
    var onItemClickListener: ((BoxTypeItem, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: BoxTypeItem) {
        holder.setText(R.id.tvCarName, item.name)
        // Glide shows img_cls while loading and again if the load fails.
        Glide.with(context)
            .load(item.image)
            .fitCenter()
            .placeholder(R.mipmap.img_cls)
            .error(R.mipmap.img_cls)
            .into(holder.getView<ImageView>(R.id.ivIcon))

        val container = holder.itemView
        // Rows are recycled, so both branches must set the background and the text color, or a
        // reused row would keep an old highlight.
        if (holder.adapterPosition == selectedPosition) {
            container.setBackgroundResource(R.drawable.sp_cc000c_c4)
            holder.getView<TextView>(R.id.tvCarName).setTextColor(ContextCompat.getColor(context, R.color.font_color_red))
        } else {
            container.setBackgroundResource(R.drawable.sp_252628_c4)
            holder.getView<TextView>(R.id.tvCarName).setTextColor(ContextCompat.getColor(context, R.color.font_color_deep))
        }

        // adapterPosition is read when the click happens, not at bind time, so it is the row's
        // current place. Moving from 2 to 5 redraws rows 2 and 5. The listener fires only after
        // the state is updated.
        holder.itemView.setOnClickListener {
            val oldPos = selectedPosition
            selectedPosition = holder.adapterPosition
            notifyItemChanged(oldPos)
            notifyItemChanged(selectedPosition)
            onItemClickListener?.invoke(item, selectedPosition)
        }
    }

    fun clearSelection() {
        val oldPos = selectedPosition
        selectedPosition = -1
        notifyItemChanged(oldPos)
    }

    fun getSelectedItem(): BoxTypeItem? {
        // Returns null for -1, for empty data, and for an index left past the end after data
        // shrinks.
        return if (selectedPosition != -1 && data.isNotEmpty() && selectedPosition < data.size) {
            data[selectedPosition]
        } else null
    }

    fun setSelected(item: BoxTypeItem?) {
        if (item == null) {
            clearSelection()
            return
        }
        // Matches by id rather than by equality. An unknown id leaves the current selection
        // unchanged.
        val index = data.indexOfFirst { it.id == item.id }
        if (index != -1) {
            setSelectedItem(index)
        }
    }

    /**
     * The position is not range-checked, so callers pass a valid index or -1.
     */
    fun setSelectedItem(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }
}
