/*
 * Works the same way as the key permission chips, but for remote control permissions held as
 * TextItem entries, each with its own isSelected flag. setList replaces the contents, and
 * selectAll marks every entry. A tap flips one entry, redraws that row and reports it to the
 * listener set through setOnItemClickListener.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.TextItem
import com.evtaza.jac.driver.view.SelectableTextView

/**
 * 授权分享：远程控车权限，点击切换选中
 */
class CarPermissionAdapter : RecyclerView.Adapter<CarPermissionAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(item: TextItem, position: Int)
    }

    class Holder(val textView: SelectableTextView, root: android.view.View) : RecyclerView.ViewHolder(root)

    /**
     * The adapter's own list backs getItemCount and binding, and setList clears it before copying
     * in the new entries.
     */
    val data: MutableList<TextItem> = mutableListOf()
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setList(list: List<TextItem>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun selectAll() {
        data.forEach { it.isSelected = true }
        notifyDataSetChanged()
    }

    fun getSelectedItems(): List<TextItem> = data.filter { it.isSelected }

    /**
     * Every selected entry contributes its text, so the size matches getSelectedItems.
     */
    fun getSelectedTexts(): List<String> = getSelectedItems().map { it.text }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_selectable_text, parent, false)
        return Holder(root.findViewById(R.id.selectableTextView), root)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.textView.text = item.text
        holder.textView.isSelectedState = item.isSelected
        // A new listener is set on every bind, so a recycled view acts on the position it holds
        // when tapped rather than the one it was first bound to.
        holder.textView.setOnClickListener {
            val index = holder.bindingAdapterPosition
            // Taps on a row with no adapter position, such as one being removed, are skipped.
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            data[index].isSelected = !data[index].isSelected
            notifyItemChanged(index)
            // Called after notifyItemChanged, with isSelected already flipped.
            listener?.onItemClick(data[index], index)
        }
    }
}
