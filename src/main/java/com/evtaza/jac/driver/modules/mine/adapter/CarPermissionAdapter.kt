package com.evtaza.jac.driver.modules.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.TextItem
import com.evtaza.jac.driver.view.SelectableTextView

/**
 * Same behaviour as CarKeyPermissionAdapter, but for TextItem and its isSelected flag.
 */
class CarPermissionAdapter(data: MutableList<TextItem>? = null) :
  BaseQuickAdapter<TextItem, BaseViewHolder>(
    R.layout.item_selectable_text, data
  ) {

  // 可选：点击监听
  private var onItemClickListener: OnItemClickListener? = null

  interface OnItemClickListener {
    /**
     * Called after isSelected is flipped, so item.isSelected already holds the new state.
     */
    fun onItemClick(item: TextItem, position: Int)
  }

  /**
   * Selection is stored on the TextItem, so rebinding a recycled row restores it.
   */
  override fun convert(holder: BaseViewHolder, item: TextItem) {
    val textView = holder.getView<SelectableTextView>(R.id.selectableTextView)

    // 设置文字
    textView.text = item.text

    // 设置选中状态
    textView.setSelectedState(item.isSelected)

    // 点击事件
    textView.setOnClickListener {
      // 切换选中状态
      item.isSelected = !item.isSelected

      // 更新UI
      textView.setSelectedState(item.isSelected)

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
  fun getSelectedItems(): List<TextItem> {
    // Keeps data order; returns an empty list when nothing is selected.
    return data.filter { it.isSelected }
  }

  /**
   * 获取所有选中的文本
   */
  fun getSelectedTexts(): List<String> {
    return data.filter { it.isSelected }.map { it.text }
  }

  /**
   * 清除所有选中状态
   */
  fun clearAllSelections() {
    // A full refresh, because every row's state may change.
    data.forEach { it.isSelected = false }
    notifyDataSetChanged()
  }

  /**
   * 选中所有
   */
  fun selectAll() {
    data.forEach { it.isSelected = true }
    notifyDataSetChanged()
  }
}
