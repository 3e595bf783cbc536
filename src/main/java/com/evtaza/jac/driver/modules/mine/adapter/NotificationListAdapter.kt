/*
 * Binds one row of the notification category list: typeName as title, content, and an absolute
 * send time. It picks an icon by exact match on typeName and shows an unread badge sized from
 * count.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.NotificationResponseItem
import com.evtaza.jac.driver.utils.DateKotlinUtils

class NotificationListAdapter @JvmOverloads constructor(
    data: MutableList<NotificationResponseItem>? = null
) : BaseQuickAdapter<NotificationResponseItem, BaseViewHolder>(R.layout.item_notification, data) {
    override fun convert(holder: BaseViewHolder, item: NotificationResponseItem) {
        holder.setText(R.id.tv_title,item.typeName)
        holder.setText(R.id.tv_content,item.content)
        // Unlike the detail list, which shows relative time, this row shows the full formatted
        // timestamp.
        holder.setText(R.id.tv_time,DateKotlinUtils.timestampToString(item.sendTime))
        // Matching is on the exact typeName text, so any unlisted or slightly different name falls
        // to the else branch. That branch reuses the icon_message_kyq drawable already assigned to
        // one of the listed types.
        when (item.typeName) {
             "金融锁车消息" ->{
                holder.setImageResource(R.id.ivIcon, R.mipmap.icon_message_jr)
             }
            "卡友圈消息" ->{
                holder.setImageResource(R.id.ivIcon, R.mipmap.icon_message_kyq)
            }
            "车辆升级消息" ->{
                holder.setImageResource(R.id.ivIcon, R.mipmap.icon_message_ota)
            }
            "服务站通知" ->{
                holder.setImageResource(R.id.ivIcon, R.mipmap.icon_message_fwz)
            }
            "控车指令消息" ->{
                holder.setImageResource(R.id.ivIcon, R.mipmap.icon_message_kc)
            }
            "工单服务" ->{
                holder.setImageResource(R.id.ivIcon, R.mipmap.wd_xx_icon_cdxx)
            }
            "系统消息" ->{
                holder.setImageResource(R.id.ivIcon, R.mipmap.icon_message_xt)
            }
            "车辆商城" ->{
                holder.setImageResource(R.id.ivIcon, R.mipmap.wd_xx_icon_cdsc)
            }else ->{
                holder.setImageResource(R.id.ivIcon, R.mipmap.icon_message_kyq)
            }
        }

        // The badge shows only for a positive count and is capped in text: 5 shows "5", 99 shows
        // "99", 150 shows "99+". Zero or negative counts hide it.
        if(item.count>0){
            holder.setVisible(R.id.tvreadnum,true)
            if(item.count>99){
                holder.setText(R.id.tvreadnum,"99+")
            }else{
                holder.setText(R.id.tvreadnum, "${item.count}")
            }
        }else{
            // Hiding here matters because holders are recycled and may still show a badge from a
            // previously bound item.
            holder.setVisible(R.id.tvreadnum,false)
        }

    }
}
