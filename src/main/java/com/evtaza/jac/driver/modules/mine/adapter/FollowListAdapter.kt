/*
 * Binds each follow entry to an item_my_follow_list row, showing its avatar, nickname and a
 * follow-state label, and hands avatar and follow-button taps to the optional callbacks. Both tap
 * handlers read the holder's current binding position at click time and ignore taps while the row
 * has no position. The adapter never changes flag itself. It passes the position to onFollowClick,
 * so the caller can update the item and refresh that one row.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.FollowResult
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class FollowListAdapter(
    list: MutableList<FollowResult.FollowItem>? = null,
    private val onAvatarClick: ((FollowResult.FollowItem) -> Unit)? = null,
    private val onFollowClick: ((position: Int, item: FollowResult.FollowItem) -> Unit)? = null
) : BaseQuickAdapter<FollowResult.FollowItem, BaseViewHolder>(R.layout.item_my_follow_list, list) {

    override fun convert(holder: BaseViewHolder, item: FollowResult.FollowItem) {
        // 头像
        val avatarPath = item.userPicUrl?.trim()?.takeIf { 
            it.isNotEmpty() && !it.equals("null", ignoreCase = true)
        }
        
        Glide.with(context)
            .load(avatarPath)
            .centerCrop()
            .placeholder(R.mipmap.wd_acsqxq_tx) // 占位图
            .error(R.mipmap.wd_acsqxq_tx)       // 错误图
            .fallback(R.mipmap.wd_acsqxq_tx)    // 空路径时用 error，但保险写上
            .into(holder.getView<ImageView>(R.id.iv_user_avatar))


        // 头像点击

        holder.getView<View>(R.id.iv_user_avatar).setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != -1) {
                // Only the item is passed on; the position check just drops taps on a row that is
                // being removed or is not yet laid out.
                onAvatarClick?.invoke(item)
            }
        }

        // 昵称
        holder.setText(R.id.tv_user_name, item.userName)

        // 关注状态按钮
        val btnFollow = holder.getView<TextView>(R.id.btn_follow)
        // Only flag 1 counts as followed; every other value shows the follow prompt.
        btnFollow.text = if (item.flag == 1) "已关注" else "+ 关注"

        btnFollow.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != -1) {
                // The position is read at tap time rather than at bind time, so it stays correct
                // after rows above are inserted or removed.
                onFollowClick?.invoke(pos, item)
            }
        }
    }
}
