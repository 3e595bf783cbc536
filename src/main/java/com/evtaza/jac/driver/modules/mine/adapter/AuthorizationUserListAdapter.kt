/*
 * Binds authorization records into list rows through the quick-adapter base class, which inflates
 * the given layout and calls convert once per bound row. Each row shows name, phone, validity
 * range, a status badge and an avatar, and the action button's label depends on the status. Clicks
 * are not handled here: the host sets onItemClick and onRelieveClick, and the adapter passes each
 * one the item and its current position.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.RequestActhorizedResult

class AuthorizationUserListAdapter(list: MutableList<RequestActhorizedResult.Item>? = null) :
    BaseQuickAdapter<RequestActhorizedResult.Item, BaseViewHolder>(
        layoutResId = R.layout.item_my_authorization_car_list,
        data = list
    ) {

    // 定义点击回调
    var onItemClick: ((item: RequestActhorizedResult.Item, position: Int) -> Unit)? = null
    /**
     * Called from the action button, whose label reads either release or delete, so the host must
     * check item.status to know which action was meant.
     */
    var onRelieveClick: ((item: RequestActhorizedResult.Item, position: Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: RequestActhorizedResult.Item) {
        // 绑定数据到视图
        holder.setText(R.id.tv_carNum, item.name)
        holder.setText(R.id.tv_phone, item.phone)
        holder.setText(R.id.tv_time_value, "${item.startTime} 至 ${item.endTime}")
        // 0-生效中。1-已失效， 2-未生效
        when(item.status){
            0 -> {
                holder.setText(R.id.tv_status, "生效中")
                holder.setText(R.id.tv_relieve, "解除授权")
                holder.setBackgroundResource(R.id.tv_status,R.mipmap.icon_authorization_green)
            }
            1 -> {
                holder.setText(R.id.tv_status, "已失效")
                holder.setText(R.id.tv_relieve, "删除授权")
                holder.setBackgroundResource(R.id.tv_status,R.mipmap.icon_authorization_grey)
            }
            2 -> {
                holder.setText(R.id.tv_status, "未生效")
                holder.setText(R.id.tv_relieve, "解除授权")
                holder.setBackgroundResource(R.id.tv_status,R.mipmap.icon_authorization_orange)
            }
        }
        // circleCrop after centerCrop gives a round avatar, and a failed or missing URL falls back
        // to the default head picture.
        Glide.with(context).load(item.userPicUrl)
            .centerCrop()
            .circleCrop()
            .error(R.mipmap.icon_head_pic)
            .into(holder.getView<ImageView>(R.id.ivIcon))

        // 设置点击事件
        holder.itemView.setOnClickListener {
            // The position is read when the click happens, not when the row was bound, so it
            // reflects any moves since binding.
            onItemClick?.invoke(item, holder.adapterPosition)
        }

        holder.getView<TextView>(R.id.tv_relieve).setOnClickListener {
            onRelieveClick?.invoke(item, holder.adapterPosition)
        }
    }
}
