/*
 * Single-choice grid of box lengths, each shown as its name plus an "m" suffix, with the chosen id
 * kept in selectedIds. A tap replaces the set with that one id, rebinds every row to restyle it
 * and reports the set. Tapping the chosen row again reports it again instead of clearing it.
 * clearSelection and setSelectedIds change the set from outside without calling
 * onSelectionChanged.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.BoxLengthEntity

/**
 * 筛选里的货车车长：仅单选；已选为红字 + sp_cc000c_c4
 */
class FilterBoxLengthAdapter(
    private val items: List<BoxLengthEntity>,
    /**
     * 已选ID集合；单选时最多 1 个。
     */
    val selectedIds: MutableSet<Int> = mutableSetOf(),
    private val onSelectionChanged: (Set<Int>) -> Unit
) : RecyclerView.Adapter<FilterBoxLengthAdapter.ViewHolder>() {

    fun clearSelection() {
        selectedIds.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Every given id is copied as is; the one-id limit is kept only by the click handler.
     */
    fun setSelectedIds(ids: Set<Int>) {
        selectedIds.clear()
        selectedIds.addAll(ids)
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.textView.text = "${item.name}m"

        // Selection is matched by id, so rows in items that share an id are highlighted together.
        if (selectedIds.contains(item.id)) {
            holder.textView.setBackgroundResource(R.drawable.sp_cc000c_c4)
            holder.textView.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.font_color_red)
            )
        } else {
            holder.textView.setBackgroundResource(R.drawable.sp_252628_c4)
            holder.textView.setTextColor(
                ContextCompat.getColor(holder.itemView.context, R.color.font_color_deep)
            )
        }

        // 允许重复点击（即使已经是选中状态也可再次触发）
        holder.itemView.setOnClickListener {
            selectedIds.clear()
            selectedIds.add(item.id)
            notifyDataSetChanged()
            // The callback receives the adapter's own mutable set, not a copy, so it also reflects
            // later taps.
            onSelectionChanged(selectedIds)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_filter_selectable, parent, false)
        return ViewHolder(v)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tvFilterItem)
    }
}
