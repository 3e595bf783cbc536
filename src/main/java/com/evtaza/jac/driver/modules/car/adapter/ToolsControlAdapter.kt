/*
 * Binds a list of tool titles into item_car_tools rows, showing each title with a top icon chosen
 * by exact title match and forwarding taps on the title text to onToolItemClickListener. A private
 * helper can size one row's width from the screen width and the item count. setNewData clears the
 * flag that helper sets.
 */
package com.evtaza.jac.driver.modules.car.adapter

import android.content.Context
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R

class ToolsControlAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_car_tools, data) {

    /**
     * Receives the tapped row's title and its holder; while it is null, taps do nothing.
     */
    var onToolItemClickListener: ((title: String, holder: BaseViewHolder) -> Unit)? = null

    private var itemWidth: Int = 0
    private var isWidthCalculated = false

    /**
     * 计算并设置单个item的宽度
     */
    private fun calculateItemWidth(holder: BaseViewHolder) {
        val context = holder.itemView.context
        val screenWidth = context.resources.displayMetrics.widthPixels

        // 可用总宽度 = 屏幕宽度 - 左右Margin
        val availableWidth = screenWidth - dpToPx(10, context)

        // For example, a screen 1080 px wide at density 3 gives 1080 - 30 = 1050 px; with 4 items
        // each gets 1050 / 5 = 210, and with 3 items each gets 350.
        val totalMargin = if (data.size == 4) {
            // 当只有4个item时，按5个item的宽度进行分配
            availableWidth.div(5)
        } else {
            // 否则，按实际条目数均分
            if (data.isNotEmpty()) {
                // 单个宽度 = 可用宽度 / 实际条目数量
                availableWidth.div(data.size)
            } else {
                // 如果没有数据，使用可用总宽度
                availableWidth
            }
        }

        itemWidth = totalMargin
        // 设置布局参数
        holder.itemView.layoutParams.width = itemWidth

        isWidthCalculated = true
    }

    /**
     * dp转px工具方法
     */
    private fun dpToPx(dp: Int, context: Context): Int {
        // The result is truncated toward zero, so 10 dp at density 2.75 gives 27 px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * 更新数据时重置宽度计算标志
     */
    override fun setNewData(data: MutableList<String>?) {
        super.setNewData(data)
        isWidthCalculated = false
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.name, item)
        when (item) {
            "预约管理" -> {
                holder.getView<TextView>(R.id.name)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_tool1, 0, 0)
            }

            "冷链监控" -> {
                holder.getView<TextView>(R.id.name)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_tool2, 0, 0)
            }

            "远程限速" -> {
                holder.getView<TextView>(R.id.name)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_tool3, 0, 0)
            }

            "直流充电倍率" -> {
                holder.getView<TextView>(R.id.name)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.icon_tool4, 0, 0)
            }
        }

        // The listener sits on the name TextView rather than the whole item view, so only taps on
        // the text reach the callback.
        holder.getView<TextView>(R.id.name).setOnClickListener {
            onToolItemClickListener?.invoke(item, holder)
        }
    }

}
