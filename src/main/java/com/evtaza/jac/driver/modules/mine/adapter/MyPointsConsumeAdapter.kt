/*
 * Renders point-consumption entries from the nested PointConsume value type, with three text
 * fields and one background drawable per row.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R

class MyPointsConsumeAdapter(list: MutableList<PointConsume>?=null) : BaseQuickAdapter<MyPointsConsumeAdapter.PointConsume, BaseViewHolder>(R.layout.item_my_points_consume, list) {

    /**
     * Every field defaults to an empty string or 0. The id field is not read by convert.
     */
    data class PointConsume(
        val title: String = "",
        val content: String = "",
        val hint: String = "",
        val drawableId: Int = 0,
        val id: Int = 0
    )

    override fun convert(holder: BaseViewHolder, item: PointConsume) {
        holder.setText(R.id.tv_item_my_points_consume_title, item.title)
        holder.setText(R.id.tv_item_my_points_consume_content, item.content)
        holder.setText(R.id.tv_item_my_points_consume_hint, item.hint)
        /**
         * When drawableId keeps its default of 0, Android's setBackgroundResource(0) removes the
         * background instead of failing.
         */
        holder.setBackgroundResource(R.id.iv_item_my_points_consume_bg, item.drawableId)
    }
}
