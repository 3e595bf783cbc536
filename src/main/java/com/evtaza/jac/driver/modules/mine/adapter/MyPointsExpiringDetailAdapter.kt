/*
 * Shows each expiring-points record as its remaining credits, an acquired date cut to its first
 * ten characters, and an expiry text. When an input is empty, the matching view is set to an empty
 * string, so a recycled row never keeps stale text.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.QueryMyPointsExpiringDetailResponse

/**
 * 积分过期
 */
class MyPointsExpiringDetailAdapter(list: MutableList<QueryMyPointsExpiringDetailResponse>? = null) :
    BaseQuickAdapter<QueryMyPointsExpiringDetailResponse, BaseViewHolder>(
        R.layout.item_my_points_expiring_detail,
        list
    ) {
    override fun convert(holder: BaseViewHolder, item: QueryMyPointsExpiringDetailResponse) {
        // A timestamp shaped like yyyy-MM-dd HH:mm:ss (19 characters) keeps only its yyyy-MM-dd
        // part. A value of exactly 10 characters or fewer gives an empty string, so the time view
        // is cleared.
        val time: String = if (item.createTime.length > 10) {
            item.createTime.substring(0, 10)
        } else {
            ""
        }
        holder.run {
            setText(R.id.tv_item_my_points_detail, item.remainingCredits.toString())
            if (time.isEmpty()) {
                setText(R.id.tv_item_my_points_detail_time, "")
            } else {
                setText(R.id.tv_item_my_points_detail_time, "$time 获得")
            }
            // expireTime is shown as given, followed by the expiry suffix. It is not trimmed or
            // parsed.
            if (item.expireTime.isEmpty()) {
                setText(R.id.tv_item_my_points_detail_num, "")
            } else {
                setText(R.id.tv_item_my_points_detail_num, "${item.expireTime}后过期")
            }
        }
    }
}
