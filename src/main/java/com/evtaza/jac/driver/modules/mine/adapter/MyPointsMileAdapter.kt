/*
 * Renders mileage-points rows with the plate number, the distance with a km suffix, the score with
 * a points suffix, and a received or unreceived label whose text color follows receiveStatus.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.MileagePointsDetailsVO

class MyPointsMileAdapter(list: MutableList<MileagePointsDetailsVO>? = null) :
    BaseQuickAdapter<MileagePointsDetailsVO, BaseViewHolder>(
        R.layout.item_my_points_mile,
        list
    ) {
    override fun convert(holder: BaseViewHolder, item: MileagePointsDetailsVO) {
        holder.run {
            setText(R.id.tv_item_my_points_mile_car_num, item.carNumber)
            setText(R.id.tv_item_my_points_mile_num, "${item.mileage}km")
            setText(R.id.tv_item_my_points_mile_score, "${item.score}积分")
            // Only the exact string "1" counts as received. Because the literal is on the left of
            // the comparison, a null or other value gives false instead of throwing.
            val status = "1" == item.receiveStatus
            setText(R.id.tv_item_my_points_mile_state, if (status) "已领取" else "未领取")
            // ContextCompat resolves the color resource the same way on every API level, using the
            // row's context.
            setTextColor(
                R.id.tv_item_my_points_mile_state,
                if (status) {
                    ContextCompat.getColor(context, R.color.color_252628)
                } else {
                    ContextCompat.getColor(context, R.color.color_FFCC000C)
                }
            )
        }
    }
}
