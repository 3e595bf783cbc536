/*
 * Lists usage videos with three row types: a title header, a large card with an embedded JzvdStd
 * player, and a small card with a still cover image. The base multi-item adapter chooses a layout
 * from each item's type, using the types registered in init, and convert switches on
 * holder.itemViewType to fill that layout. Both card types show title, subtitle, view count and an
 * optional brand tag; only the large card sets up playback.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import cn.jzvd.JzvdStd
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R

/**
 * Passing null starts the adapter with no data until a list is supplied.
 */
class UsageVideoAdapter : BaseMultiItemQuickAdapter<UsageVideoItem, BaseViewHolder>(null) {

    companion object {
        const val TYPE_HEADER = 0  // 标题
        const val TYPE_LARGE = 1   // 大卡片
        const val TYPE_SMALL = 2   // 小卡片
    }

    /**
     * Each type must be registered here before rows are created, so that the base adapter can find
     * its layout.
     */
    init {
        addItemType(TYPE_HEADER, R.layout.item_usage_video_header)
        addItemType(TYPE_LARGE, R.layout.item_usage_video_large)
        addItemType(TYPE_SMALL, R.layout.item_usage_video_small)
    }

    override fun convert(holder: BaseViewHolder, item: UsageVideoItem) {
        when (holder.itemViewType) {
            TYPE_HEADER -> {
                // 标题：只设置文本
                holder.setText(R.id.tvTitle, item.title)
            }
            TYPE_LARGE -> {
                // Card fields are filled only when content is present.
                item.content?.let { content ->
                    holder.setText(R.id.tvTitle, content.title)
                    holder.setText(R.id.tvSubTitle, content.subTitle)
                    // A null view count is shown as 0.
                    holder.setText(R.id.tvViewNum, "${content.viewNum ?: 0}")

                    // 品牌标签
                    val tvBrand = holder.getView<TextView>(R.id.tvBrand)
                    // A null or empty brand name hides the tag. GONE is set explicitly because row
                    // views are reused.
                    if (content.brandName?.isNotEmpty() == true) {
                        tvBrand.visibility = View.VISIBLE
                        tvBrand.text = content.brandName
                    } else {
                        tvBrand.visibility = View.GONE
                    }

                    // 设置大卡片视频播放器
                    val videoPlayer = holder.getView<JzvdStd>(R.id.videoPlayer)
                    // A null URL or title is passed to the player as an empty string.
                    videoPlayer.setUp(
                        content.videoUrl ?: "",
                        content.title ?: ""
                    )

                    // 加载封面图
                    Glide.with(context)
                        .load(content.coverImage)
                        .into(videoPlayer.posterImageView)
                }
            }
            // The small card fills the same text fields as the large one but has no player.
            TYPE_SMALL -> {
                item.content?.let { content ->
                    holder.setText(R.id.tvTitle, content.title)
                    holder.setText(R.id.tvSubTitle, content.subTitle)
                    holder.setText(R.id.tvViewNum, "${content.viewNum ?: 0}")

                    // 品牌标签
                    val tvBrand = holder.getView<TextView>(R.id.tvBrand)
                    if (content.brandName?.isNotEmpty() == true) {
                        tvBrand.visibility = View.VISIBLE
                        tvBrand.text = content.brandName
                    } else {
                        tvBrand.visibility = View.GONE
                    }

                    // 加载封面图
                    val ivCover = holder.getView<ImageView>(R.id.ivCover)
                    // Glide loads coverImage into the plain ImageView using the adapter's context.
                    Glide.with(context)
                        .load(content.coverImage)
                        .into(ivCover)
                }
            }
        }
    }
}
