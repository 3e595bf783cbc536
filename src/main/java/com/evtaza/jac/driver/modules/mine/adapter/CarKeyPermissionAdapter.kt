package com.evtaza.jac.driver.modules.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.view.SelectableTextView
import com.calleza.blekeylib.dk.bean.entity.Permission

/**
 * 车权限
 */
class CarKeyPermissionAdapter(data: MutableList<Permission>? = null) :
  BaseQuickAdapter<Permission, BaseViewHolder>(
    R.layout.item_selectable_text, data
  ) {

  // 可选：点击监听
  private var onItemClickListener: OnItemClickListener? = null

  /**
   * Called after isChoice is flipped, so permission.isChoice already holds the new state.
   */
  interface OnItemClickListener {
    fun onItemClick(permission:Permission, position: Int)
  }

  /**
   * Selection lives on the Permission object itself, so it survives row recycling and is what
   * getSelectedItems reads.
   */
  override fun convert(holder: BaseViewHolder, item: Permission) {
    val textView = holder.getView<SelectableTextView>(R.id.selectableTextView)

    // 设置文字
    textView.text = item.permissionDescription

    // 设置选中状态
    textView.setSelectedState(item.isChoice)

    // 点击事件
    textView.setOnClickListener {
      // 切换选中状态
      item.isChoice = !item.isChoice

      // 更新UI
      textView.setSelectedState(item.isChoice)

      // 触发回调
      onItemClickListener?.onItemClick(item, holder.adapterPosition)
    }
  }

  fun setOnItemClickListener(listener: OnItemClickListener) {
    this.onItemClickListener = listener
  }

  /**
   * 获取所有选中的项
   */
  fun getSelectedItems(): List<Permission> {
    // Keeps data order; returns an empty list when nothing is chosen.
    return data.filter { it.isChoice }
  }

  /**
   * 获取所有选中的文本
   */
  fun getSelectedTexts(): List<String> {
    // toString() turns a null description into the text "null".
    return data.filter { it.isChoice }.map { it.permissionDescription.toString() }
  }

  /**
   * 清除所有选中状态
   */
  fun clearAllSelections() {
    // A full refresh, because every row's state may change.
    data.forEach { it.isChoice = false }
    notifyDataSetChanged()
  }

  /**
   * 选中所有
   */
  fun selectAll() {
    data.forEach { it.isChoice = true }
    notifyDataSetChanged()
  }
}
