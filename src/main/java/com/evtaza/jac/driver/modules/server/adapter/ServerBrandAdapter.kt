/*
 * Shows BrandDictResponseItem names as chips that can be selected several at a time. Selection is
 * kept as a set of adapter positions, not on the items. Tapping a row flips its position in the
 * set, redraws that row, and then calls the listener with the item, the position and the new
 * state. setSelectedNames rebuilds the set by looking up each name in data, and
 * getSelectedBrandNames maps the set back to names joined by commas.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.annotation.SuppressLint
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.BrandDictResponseItem
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class ServerBrandAdapter(list:  MutableList<BrandDictResponseItem>? = null) :
    BaseQuickAdapter<BrandDictResponseItem, BaseViewHolder>(
        R.layout.item_my_car_length,
        list
    ) {

    // 条目点击回调（条目、位置、是否选中）
    private var onItemClickListener: ((item: BrandDictResponseItem, position: Int, isChecked: Boolean) -> Unit)? = null

    // 记录所有选中项的位置（使用Set避免重复）
    private val selectedPositions = mutableSetOf<Int>()

    /**
     * 清空所有选中状态
     */
    @SuppressLint("NotifyDataSetChanged")
    fun clearSelection() {
        // Every row is redrawn because any of them may have been highlighted.
        selectedPositions.clear()
        notifyDataSetChanged()
    }
    /**
     * 获取当前的点击监听器
     */
    fun getItemClickListener(): ((
        BrandDictResponseItem,
        Int,
        Boolean
    ) -> Unit)? {
        return onItemClickListener
    }
    // 获取所有选中项的品牌名称（逗号分隔）
    fun getSelectedBrandNames(): String {
        // Order follows the list, not the order of selection: with names A, B, C and
        // selectedPositions {2, 0}, the result is "A,C".
        return data.filterIndexed { index, _ -> index in selectedPositions }
            .joinToString(",") { it.name }
    }

    /**
     * 设置条目点击监听器
     */
    fun setOnItemClickListener(onItemClickListener:((
        item: BrandDictResponseItem,
        position: Int,
        isChecked: Boolean
    ) -> Unit)?) {
        this.onItemClickListener = onItemClickListener
    }

    // 根据名称集合设置选中项
    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedNames(names: List<String>) {
        selectedPositions.clear()
        if (names.isNotEmpty()) {
            names.forEach { name ->
                val position = data.indexOfFirst { it.name == name }
                if (position != -1) {
                    selectedPositions.add(position)
                }
            }
        }
        // This runs even when names is empty, so rows highlighted earlier are cleared.
        notifyDataSetChanged()
    }

    override fun convert(
        holder: BaseViewHolder,
        item: BrandDictResponseItem
    ) {
        holder.setText(R.id.text, item.name)
        // 设置选中状态样式
        val itemLayout = holder.itemView
        val textView = holder.getView<android.widget.TextView>(R.id.text)
        // The check uses the holder's position rather than the item, so highlighting depends only
        // on the row's index.
        if (selectedPositions.contains(holder.adapterPosition)) {
            itemLayout.setBackgroundResource(R.drawable.sp_cc000c_c4)
            textView.setTextColor(ContextCompat.getColor(context, R.color.font_color_red))
        } else {
            itemLayout.setBackgroundResource(R.drawable.sp_ffffff_c4)
            textView.setTextColor(ContextCompat.getColor(context, R.color.font_color_deep))
        }

        holder.itemView.setOnClickListener {
            // The position is read when the click happens rather than captured at bind time, so it
            // reflects any moves since the row was bound.
            val currentPosition = holder.adapterPosition
            NBSActionInstrumentation.onClickEventEnter(it)
            if (selectedPositions.contains(currentPosition)) {
                selectedPositions.remove(currentPosition)
            } else {
                selectedPositions.add(currentPosition)
            }
            // Only this row is redrawn, and convert then applies the colours that match its new
            // state.
            notifyItemChanged(currentPosition)
            // isChecked is the state after the toggle: it is true when the position was just
            // added.
            onItemClickListener?.invoke(item, currentPosition, selectedPositions.contains(currentPosition))

            NBSActionInstrumentation.onClickEventExit()
        }
    }
}
