/*
 * Single-choice list of box types in which currentItem holds the choice: tapping the chosen row
 * clears it and tapping another row selects that one. Clicks and setSelectedItem both refresh only
 * the previous and new rows, which are found with indexOf. Only clicks call onItemClick, passing
 * the new choice or null. selectedItem exposes the current choice read-only.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.BoxTypeItem

/**
 * 筛选里的货车类型：仅单选，再次点击已选项则取消选择
 */
class FilterBoxTypeAdapter(
    private val items: List<BoxTypeItem>,
    selectedItem: BoxTypeItem? = null,
    private val onItemClick: (BoxTypeItem?) -> Unit
) : RecyclerView.Adapter<FilterBoxTypeAdapter.ViewHolder>() {

    private var currentItem: BoxTypeItem? = selectedItem

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = item.name ?: ""
        // Rows are compared by id, so a passed-in item that is a different object with the same id
        // still highlights.
        val isSelected = currentItem?.id == item.id
        if (isSelected) {
            holder.textView.setBackgroundResource(R.drawable.sp_cc000c_c4)
            holder.textView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.font_color_red))
        } else {
            holder.textView.setBackgroundResource(R.drawable.sp_252628_c4)
            holder.textView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.font_color_deep))
        }
        holder.itemView.setOnClickListener {
            val previousItem = currentItem
            // isSelected is the value captured when this row was bound, and it decides whether the
            // tap clears or selects.
            currentItem = if (isSelected) null else item
            // 仅刷新上一个和当前点击 item
            previousItem?.let { prev ->
                val prevIndex = items.indexOf(prev)
                if (prevIndex >= 0) notifyItemChanged(prevIndex)
            }
            notifyItemChanged(position)
            onItemClick(currentItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_selectable, parent, false)
        return ViewHolder(v)
    }

    val selectedItem: BoxTypeItem? get() = currentItem

    /**
     * onItemClick is not called here, so setting the choice from code raises no callback; passing
     * null clears the selection.
     */
    fun setSelectedItem(selectedItem: BoxTypeItem?) {
        val previousItem = currentItem
        currentItem = selectedItem
        previousItem?.let { prev ->
            val index = items.indexOf(prev)
            if (index >= 0) notifyItemChanged(index)
        }
        selectedItem?.let { cur ->
            val index = items.indexOf(cur)
            if (index >= 0) notifyItemChanged(index)
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tvFilterItem)
    }
}
