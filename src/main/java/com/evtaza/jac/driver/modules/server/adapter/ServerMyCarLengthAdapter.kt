/*
 * Lists length strings with an "m" suffix, in either single mode (selectedPosition) or multi mode
 * (the selectedPositions set), chosen by isMultiSelect. convert, the click handler, clearSelection
 * and getSelectedItems all check the mode and use only the matching state. setSelectedNames maps
 * strings back to indices by equality. The two states are kept apart, so switching modes does not
 * carry a selection across. Set isMultiSelect before selecting anything.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ServerMyCarLengthAdapter(list: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_my_car_length, list) {

    // 存储选中的位置集合，支持多选
    private val selectedPositions = mutableSetOf<Int>()

    /**
     * Changing this does not clear either state or redraw rows. The old mode's selection stays
     * stored but unused.
     */
    var isMultiSelect = false

    /**
     * Readable from outside but written only here. Only single mode reads it in convert.
     */
    var selectedPosition = -1
        private set

    var onItemClickListener: ((String, Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.text, item + "m")

        val container = holder.itemView
        val text = holder.getView<TextView>(R.id.text)

        // Which state decides the highlight depends on the mode at bind time.
        val isSelected = if (isMultiSelect) {
            selectedPositions.contains(holder.adapterPosition)
        } else {
            holder.adapterPosition == selectedPosition
        }

        if (isSelected) {
            container.setBackgroundResource(R.drawable.sp_cc000c_c4)
            text.setTextColor(ContextCompat.getColor(context, R.color.font_color_red))
        } else {
            container.setBackgroundResource(R.drawable.sp_252628_c4)
            text.setTextColor(ContextCompat.getColor(context, R.color.font_color_deep))
        }

        // In multi mode a click toggles only this row: clicking row 3 twice adds 3, then removes
        // it. In single mode the old and new rows are both redrawn.
        holder.itemView.setOnClickListener {
            if (isMultiSelect) {
                if (selectedPositions.contains(holder.adapterPosition)) {
                    selectedPositions.remove(holder.adapterPosition)
                } else {
                    selectedPositions.add(holder.adapterPosition)
                }
                notifyItemChanged(holder.adapterPosition)
            } else {
                val lastPosition = selectedPosition
                selectedPosition = holder.adapterPosition
                notifyItemChanged(lastPosition)
                notifyItemChanged(selectedPosition)
            }
            // Both modes report the clicked item and its position, even when the click has just
            // removed it from the selection.
            onItemClickListener?.invoke(item, holder.adapterPosition)
        }
    }

    fun clearSelection() {
        if (isMultiSelect) {
            // The copy is taken because the set is emptied before the notifications, and those
            // positions are still needed to repaint the rows.
            val copy = selectedPositions.toList()
            selectedPositions.clear()
            copy.forEach { notifyItemChanged(it) }
        } else {
            val last = selectedPosition
            selectedPosition = -1
            notifyItemChanged(last)
        }
    }

    /**
     * Reads only the single-mode state and ignores selectedPositions.
     */
    fun getSelectedItem(): String? {
        return if (selectedPosition != -1 && selectedPosition < data.size) {
            data[selectedPosition]
        } else null
    }

    fun getSelectedItems(): List<String> {
        return if (isMultiSelect) {
            // Results follow data order, not click order: positions {4, 1} give [data[1],
            // data[4]].
            data.filterIndexed { idx, _ -> selectedPositions.contains(idx) }
        } else {
            if (selectedPosition != -1 && selectedPosition < data.size)
                listOf(data[selectedPosition])
            else emptyList()
        }
    }

    /**
     * indexOf finds only the first equal string, so duplicate entries select only the first one.
     * Names that are not found are skipped. Multi mode replaces the whole set. Single mode uses
     * only names[0] and keeps the previous selection if the list is empty or has no match. Every
     * row is rebound.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedNames(names: List<String>) {
        if (isMultiSelect) {
            selectedPositions.clear()
            names.forEach { name ->
                val index = data.indexOf(name)
                if (index != -1) selectedPositions.add(index)
            }
            notifyDataSetChanged()
        } else {
            if (names.isNotEmpty()) {
                val index = data.indexOf(names[0])
                if (index != -1) {
                    selectedPosition = index
                    notifyDataSetChanged()
                }
            }
        }
    }
}
