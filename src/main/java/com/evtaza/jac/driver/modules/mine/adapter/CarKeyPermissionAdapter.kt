/*
 * Shows digital key permissions as toggle chips, with the selection flag kept on each Permission's
 * isChoice property. setList replaces the contents, and selectAll sets every flag. A tap flips one
 * flag, rebinds that row and then notifies the optional listener. Callers read the result back
 * through getSelectedItems or getSelectedTexts.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calleza.blekeylib.dk.bean.entity.Permission
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.view.SelectableTextView

/**
 * 授权分享：数字钥匙权限（Permission.isChoice 为选中），点击切换选中
 */
class CarKeyPermissionAdapter : RecyclerView.Adapter<CarKeyPermissionAdapter.Holder>() {

    interface OnItemClickListener {
        fun onItemClick(item: Permission, position: Int)
    }

    class Holder(val textView: SelectableTextView, root: android.view.View) : RecyclerView.ViewHolder(root)

    /**
     * Public and mutable, so changes made to it directly do not appear on screen until the caller
     * notifies the adapter.
     */
    val data: MutableList<Permission> = mutableListOf()
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun setList(list: List<Permission>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    fun selectAll() {
        data.forEach { it.isChoice = true }
        notifyDataSetChanged()
    }

    /**
     * The filter keeps list order, so the result follows display order.
     */
    fun getSelectedItems(): List<Permission> = data.filter { it.isChoice }

    /**
     * Permissions with a null description are dropped, so this list can be shorter than
     * getSelectedItems.
     */
    fun getSelectedTexts(): List<String> = getSelectedItems().mapNotNull { it.permissionDescription }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.item_selectable_text, parent, false)
        return Holder(root.findViewById(R.id.selectableTextView), root)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.textView.text = item.permissionDescription
        holder.textView.isSelectedState = item.isChoice
        holder.textView.setOnClickListener {
            // Read at tap time. The value is NO_POSITION while the row is being removed or an
            // adapter change has not yet been laid out, and the tap is then ignored.
            val index = holder.bindingAdapterPosition
            if (index == RecyclerView.NO_POSITION) return@setOnClickListener
            data[index].isChoice = !data[index].isChoice
            notifyItemChanged(index)
            // The listener receives the item after the toggle, so isChoice already holds the new
            // state.
            listener?.onItemClick(data[index], index)
        }
    }
}
