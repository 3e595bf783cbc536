/*
 * Binds each InvitationItem into a row of a BaseQuickAdapter list: author avatar and member badge,
 * signature, title and preview text, topics or a Q&A category drawn with Compose, a tag, the like
 * state and up to three thumbnails. The adapter does not act on taps itself. It forwards them to
 * the constructor callbacks, so the host decides what delete, like, open, image and avatar taps
 * do. The isQa flag swaps topic chips for a category line and hides the signature. Because rows
 * are recycled, most binders set both the shown and the hidden state of their views and clear
 * listeners they no longer need.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.InvitationItem

/**
 * onLikeClick receives the item and the requested state, 1 to like or 0 to unlike. onImageClick
 * receives the whole image list and the tapped index.
 */
class MyPublicationAdapter(
        private val onDeleteClick: (InvitationItem) -> Unit,
        private val onLikeClick: (InvitationItem, Int) -> Unit,
        private val onItemClick: (InvitationItem) -> Unit,
        private val onImageClick: (List<String>, Int) -> Unit,
        private val onAvatarClick: (InvitationItem) -> Unit,
        private val isQa: Boolean
) : BaseQuickAdapter<InvitationItem, BaseViewHolder>(R.layout.dynamic_list_list) {

    /**
     * The strategy is set once per holder, so the composition inside composeView_topic is disposed
     * when the row detaches from the window or is released from the recycled view pool.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder = super.onCreateViewHolder(parent, viewType)
        holder.getView<ComposeView>(R.id.composeView_topic).setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        return holder
    }

    override fun convert(holder: BaseViewHolder, item: InvitationItem) {
        bindAvatar(holder, item)
        bindSignature(holder, item)
        // safeText swaps a null or blank userName for the fixed placeholder name.
        holder.setText(R.id.tv_name, item.userName.safeText("匿名用户"))

        // The preview falls back in order: previewContent, then content, then title. For example,
        // a blank preview with content "Hi" gives "Hi".
        val previewContent = item.previewContent.safeText()
                .ifBlank { item.content.safeText() }
                .ifBlank { item.title.safeText() }
        // A blank title shows the preview instead, so a post with only content shows the same text
        // in both views.
        holder.setText(R.id.tv_title, item.title.safeText(previewContent))
        holder.setText(R.id.tv_content, previewContent)
        holder.setText(R.id.tv_time, item.createTime ?: "")
        holder.setText(R.id.tv_view_count, item.views.toString())

        bindTopic(holder, item)
        bindTag(holder, item)
        bindLikeState(holder, item)
        bindImages(holder, item)

        holder.getView<TextView>(R.id.btn_delete).setOnClickListener { onDeleteClick(item) }
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    private fun bindAvatar(holder: BaseViewHolder, item: InvitationItem) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        Glide.with(ivAvatar)
                .load(item.profilePhoto)
                .centerCrop()
                .placeholder(R.mipmap.wd_acsqxq_tx)
                .error(R.mipmap.wd_acsqxq_tx)
                .into(ivAvatar)

        val ivVip = holder.getView<ImageView>(R.id.iv_vip)
        // Only member levels 1 to 4 have a badge. Null or any other level hides the badge view.
        val memberLevelBadgeRes = memberLevelBadgeRes(item.memberLevelCode)
        if (memberLevelBadgeRes == null) {
            ivVip.visibility = View.GONE
        } else {
            ivVip.visibility = View.VISIBLE
            ivVip.setImageResource(memberLevelBadgeRes)
        }

        ivAvatar.setOnClickListener { onAvatarClick(item) }
        ivVip.setOnClickListener { onAvatarClick(item) }
    }

    private fun bindImages(holder: BaseViewHolder, item: InvitationItem) {
        val imageList = buildMomentImages(item)
        val imageViews = listOf(
                holder.getView<ImageView>(R.id.iv_pic_1),
                holder.getView<ImageView>(R.id.iv_pic_2),
                holder.getView<ImageView>(R.id.iv_pic_3)
        )
        val flMoreImage = holder.getView<View>(R.id.fl_pic_3)
        val tvMoreCount = holder.getView<TextView>(R.id.tv_more_pics_count)
        val container = holder.getView<View>(R.id.cl_images_container)

        // With no images the whole container is hidden, and the listeners are cleared so a
        // recycled row cannot open the previous item's images.
        if (imageList.isEmpty()) {
            container.visibility = View.GONE
            imageViews.forEach { it.setOnClickListener(null) }
            return
        }

        container.visibility = View.VISIBLE

        imageViews.forEachIndexed { index, imageView ->
            if (index < imageList.size) {
                imageView.visibility = View.VISIBLE
                Glide.with(imageView)
                        .load(imageList[index])
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView)
                // Each slot captures its own index, and the host gets the full list so it can page
                // past the three thumbnails.
                imageView.setOnClickListener { onImageClick(imageList, index) }
            } else {
                imageView.visibility = View.INVISIBLE
                imageView.setOnClickListener(null)
            }
        }

        // The third frame appears once there are at least three images, and the count overlay
        // appears only beyond three. For example, five images show "+2".
        flMoreImage.visibility = if (imageList.size >= 3) View.VISIBLE else View.INVISIBLE
        tvMoreCount.visibility = if (imageList.size > 3) View.VISIBLE else View.GONE
        tvMoreCount.text = if (imageList.size > 3) "+${imageList.size - 3}" else ""
    }

    /**
     * The list is built from imageList, then coverImage and displayPhoto, with nulls, blanks and
     * repeats dropped in first-seen order. For example, ["a","b"] with cover "a" and no display
     * photo gives ["a","b"].
     */
    private fun buildMomentImages(item: InvitationItem): List<String> {
        return (item.imageList.orEmpty() + listOf(item.coverImage, item.displayPhoto))
                .filterNotNull()
                .filter { it.isNotBlank() }
                .distinct()
    }

    private fun bindLikeState(holder: BaseViewHolder, item: InvitationItem) {
        val like = holder.getView<TextView>(R.id.tv_like_count)
        like.text = item.pointLikeNum.toString()
        like.setCompoundDrawablesWithIntrinsicBounds(
                if (item.pointLikeFlag) R.mipmap.ioc_zx_like else R.mipmap.ioc_zx_unlike,
                0,
                0,
                0
        )
        like.setTextColor(
                ContextCompat.getColor(
                        context,
                        if (item.pointLikeFlag) R.color.font_color_red else R.color.font_color_shallow
                )
        )
        // The lambda reads item.pointLikeFlag when the tap happens and asks for the opposite
        // state. The adapter never changes the item, so the host must update the item and rebind
        // the row.
        like.setOnClickListener { onLikeClick(item, if (item.pointLikeFlag) 0 else 1) }
    }

    private fun bindSignature(holder: BaseViewHolder, item: InvitationItem) {
        val tvSignature = holder.getView<TextView>(R.id.tv_signature)
        val signature = item.authorIntroduction?.takeIf { it.isNotBlank() } ?: ""
        // In Q&A mode the signature stays hidden whatever it holds, though its text is still set
        // below.
        if (isQa) {
            tvSignature.visibility = View.GONE
        }else{
            tvSignature.visibility = if (signature.isNotBlank()) View.VISIBLE else View.GONE
        }
        tvSignature.text = signature
    }

    private fun bindTag(holder: BaseViewHolder, item: InvitationItem) {
        // Tags are split on both the ASCII and the full-width comma, and the first non-blank piece
        // is shown. For example, ",hot,new" gives "hot". Pieces are not trimmed, so " hot" keeps
        // its leading space.
        val tagText = item.tags.safeText()
                .split(",", "，")
                .firstOrNull { it.isNotBlank() }
                .orEmpty()

        val tvTag = holder.getView<TextView>(R.id.tv_essence_tag)
        tvTag.visibility = if (tagText.isBlank()) View.GONE else View.VISIBLE
        tvTag.text = tagText
    }

    private fun bindTopic(holder: BaseViewHolder, item: InvitationItem) {
        val composeView = holder.getView<ComposeView>(R.id.composeView_topic)

        // Q&A rows recompose the category on every bind and do not check the cached tag.
        if (isQa) {
            composeView.setContent {
                MaterialTheme {
                    CategoryContent(item.qaName)
                }
            }
            return
        }

        // The last bound topics are cached in the item view's tag; skip recomposition if the ids are unchanged
        val newTopics = item.topicList ?: emptyList()
        // The tag is a per-holder value. The cast yields an empty list when it holds nothing or
        // something else.
        val lastTopics = (holder.itemView.tag as? List<InvitationItem.TopicItem>) ?: emptyList()
        val oldIds = lastTopics.map { it.topicId }
        val newIds = newTopics.map { it.topicId }
        // The ids are compared in order, so the same topics in a new order still count as a
        // change.
        if (oldIds == newIds) return

        // toList stores a separate list, so later changes to item.topicList do not alter what the
        // next comparison sees.
        holder.itemView.tag = newTopics.toList()
        composeView.setContent {
            MaterialTheme {
                TopicListContent(item.topicList)
            }
        }
    }

    private fun memberLevelBadgeRes(level: Int?): Int? {
        return when (level) {
            1 -> R.mipmap.icon_vip_1
            2 -> R.mipmap.icon_vip_2
            3 -> R.mipmap.icon_vip_3
            4 -> R.mipmap.icon_vip_4
            else -> null
        }
    }

    /**
     * A non-blank receiver is returned unchanged, surrounding whitespace included.
     */
    private fun String?.safeText(default: String = ""): String {
        return if (this.isNullOrBlank()) default else this
    }
}
