/*
 * Binds each IntegralDetailVO to a points-history row. The item name, the date and the amount are
 * copied into three text views without any formatting.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.IntegralDetailVO

class MyPointsDetailAdapter(list: MutableList<IntegralDetailVO>? = null) : BaseQuickAdapter<IntegralDetailVO, BaseViewHolder>(R.layout.item_my_points_detail, list) {

    override fun convert(holder: BaseViewHolder, item: IntegralDetailVO) {
        holder.run {
            setText(R.id.tv_item_my_points_detail, item.integralItem)
            setText(R.id.tv_item_my_points_detail_time, item.integralDate)
            setText(R.id.tv_item_my_points_detail_num, item.integralNum)
        }
    }
}
