/*
 * Binds InvitationItem rows into one of two card layouts, fixed per adapter instance by Style: a
 * news card with a single cover image, or a moment card with up to three thumbnails. convert sends
 * each row to bindNews or bindMoment. Both share the avatar, topic and bottom-action binders, and
 * every click is handed to the callbacks given at construction. A like toggle changes the bound
 * item in place and then asks for that row to be rebound, so the visible state comes from the
 * item's own fields. The safeText extension turns null or blank strings into a fallback
 * throughout.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.common.UserCommon
import com.evtaza.jac.driver.network.response.InvitationItem

/**
 * The layout resource is picked once in the super constructor from style, so one adapter never
 * mixes the two card shapes; every other style gets the multi-image layout.
 */
class MyCollectionAdapter(
    private val style: Style,
    private val onLikeClick: (InvitationItem, Int) -> Unit,
    private val onItemClick: (InvitationItem) -> Unit = {},
    private val onImageClick: (imageUrls: List<String>, index: Int) -> Unit = { _, _ -> },
    private val onFocusClick: ((InvitationItem, Int) -> Unit)? = null
) : BaseQuickAdapter<InvitationItem, BaseViewHolder>(
    if (style == Style.NEWS) R.layout.item_my_collection_news else R.layout.item_post_multi_image
) {
    enum class Style { MOMENT, NEWS }

    // Computed once per adapter on first access: getUserId() is used unless it is blank, then
    // getID(); a non-numeric result such as "" or "abc" gives null.
    private val currentUserId: Long? by lazy {
        val userId = UserCommon.getUserId().ifBlank { UserCommon.getID() }
        userId.toLongOrNull()
    }

    override fun convert(holder: BaseViewHolder, item: InvitationItem) {
        if (style == Style.NEWS) {
            bindNews(holder, item)
        } else {
            bindMoment(holder, item)
        }
        // Set on every bind because holders are recycled and the listener must capture the item
        // now shown, not one bound earlier.
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    private fun bindMoment(holder: BaseViewHolder, item: InvitationItem) {
        bindAvatar(holder.getView(R.id.iv_item_avatar), holder.getView(R.id.iv_item_vip), item)
        // A blank or null userName falls back to the fixed anonymous label.
        holder.setText(R.id.tv_item_name, item.userName.safeText("匿名用户"))

        // Only the first non-blank tag is shown
        val tag = item.tags.safeText()
            .split(",", "，")
            .firstOrNull { it.isNotBlank() }
            .orEmpty()
        // Split on both the ASCII and the full-width comma, without trimming, so ",A,B" shows "A"
        // and " A" keeps its leading space.
        val tagView = holder.getView<TextView>(R.id.tv_essence_tag)
        tagView.visibility = if (tag.isBlank()) View.GONE else View.VISIBLE
        tagView.text = tag

        // The title falls back to previewContent, so a post with no title shows the same text in
        // title and content.
        holder.setText(R.id.tv_item_title, item.title.safeText(item.previewContent.safeText()))
        holder.setText(R.id.tv_item_content, item.previewContent.safeText())
        bindTopic(holder.itemView, holder.getView(R.id.compose_topic), item.topicList)
        bindImages(holder, item, includeCover = false)
        bindBottomActions(holder, item)
    }

    private fun bindNews(holder: BaseViewHolder, item: InvitationItem) {
        bindAvatar(holder.getView(R.id.iv_item_avatar), holder.getView(R.id.iv_item_vip), item)
        holder.setText(R.id.tv_item_name, item.userName.safeText("示例卡友主编"))

        // Fallback chain: the whole tags string (not split here), else memberLevelName, else
        // memberLevel, else empty, which hides the chip.
        val chip = item.tags.safeText(item.memberLevelName.safeText(item.memberLevel.safeText()))
        val tvTag = holder.getView<TextView>(R.id.tv_item_tag)
        tvTag.visibility = if (chip.isBlank()) View.GONE else View.VISIBLE
        tvTag.text = chip

        // The fallback is a non-blank string, so desc is never blank and the view always ends up
        // visible.
        val desc = item.authorIntroduction.safeText("了解示例最新动态")
        val tvDesc = holder.getView<TextView>(R.id.tv_item_desc)
        tvDesc.visibility = if (desc.isBlank()) View.GONE else View.VISIBLE
        tvDesc.text = desc

        holder.setText(R.id.tv_item_title, item.title.safeText(item.previewContent.safeText()))
        // The text is assigned first and then read back, so visibility follows the same safeText
        // result.
        holder.getView<TextView>(R.id.tv_item_content).apply {
            text = item.previewContent.safeText()
            visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        }
        bindTopic(holder.getView(R.id.tv_item_topic), item)
        bindNewsCover(holder.getView(R.id.iv_item_cover), item)
        bindBottomActions(holder, item)
    }

    private fun bindImages(holder: BaseViewHolder, item: InvitationItem, includeCover: Boolean) {
        val imageUrls = if (includeCover) buildInformationImages(item) else buildMomentImages(item)
        val container = holder.getView<View>(R.id.cl_images_container)
        // Only three slots exist; extra URLs are counted in tv_more_pics_count rather than shown.
        val imageViews = listOf<ImageView>(
            holder.getView(R.id.iv_pic_1),
            holder.getView(R.id.iv_pic_2),
            holder.getView(R.id.iv_pic_3)
        )
        val flPic3 = holder.getView<View>(R.id.fl_pic_3)
        val tvMore = holder.getView<TextView>(R.id.tv_more_pics_count)

        container.visibility = if (imageUrls.isEmpty()) View.GONE else View.VISIBLE
        // With no images the container is hidden and the slots keep whatever a recycled holder
        // last showed.
        if (imageUrls.isEmpty()) return

        // Unused slots become INVISIBLE, not GONE, so filled slots keep their width; their
        // listeners are cleared so a reused view does not open stale images.
        imageViews.forEachIndexed { index, imageView ->
            if (index < imageUrls.size) {
                imageView.visibility = View.VISIBLE
                Glide.with(imageView)
                    .load(imageUrls[index])
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(imageView)
                // The full list and slot index are passed, so a viewer can page past the third
                // image. With 5 URLs, slot 2 sends (all five, 2).
                imageView.setOnClickListener {
                    onImageClick(imageUrls, index)
                }
            } else {
                imageView.visibility = View.INVISIBLE
                imageView.setOnClickListener(null)
            }
        }
        // Example: 5 URLs give a visible third frame and "+2"; 2 URLs hide the third frame and the
        // counter.
        val hasThirdSlot = imageUrls.size >= 3
        flPic3.visibility = if (hasThirdSlot) View.VISIBLE else View.INVISIBLE
        tvMore.visibility = if (imageUrls.size > 3) View.VISIBLE else View.GONE
        tvMore.text = if (imageUrls.size > 3) "+${imageUrls.size - 3}" else ""
    }

    // imageList comes first, then cover and display photo; distinct keeps the first occurrence, so
    // a cover already in imageList is not repeated.
    private fun buildMomentImages(item: InvitationItem): List<String> {
        return buildList {
            addAll(item.imageList.orEmpty())
            add(item.coverImage)
            add(item.displayPhoto)
        }.filterNotNull().filter { it.isNotBlank() }.distinct()
    }

    // Cover first, so the news cover view shows coverImage when present. For cover "a" and
    // imageList ["a","b"] the result is ["a","b"].
    private fun buildInformationImages(item: InvitationItem): List<String> {
        return buildList {
            add(item.coverImage)
            add(item.displayPhoto)
            addAll(item.imageList.orEmpty())
        }
            .filterNotNull()
            .filter { it.isNotBlank() }
            .distinct()
    }

    private fun bindNewsCover(imageView: ImageView, item: InvitationItem) {
        val imageUrls = buildInformationImages(item)
        imageView.visibility = if (imageUrls.isEmpty()) View.GONE else View.VISIBLE
        // The listener is cleared before returning so a recycled cover view with no image cannot
        // open an older post's images.
        if (imageUrls.isEmpty()) {
            imageView.setOnClickListener(null)
            return
        }
        Glide.with(imageView)
            .load(imageUrls.first())
            .centerCrop()
            .placeholder(R.mipmap.ic_launcher)
            .error(R.mipmap.ic_launcher)
            .into(imageView)
        // The click always starts the viewer at index 0 but passes every collected image.
        imageView.setOnClickListener { onImageClick(imageUrls, 0) }
    }

    private fun bindTopic(topicView: TextView, item: InvitationItem) {
        // Takes the first topic whose name is not blank, skipping earlier unnamed ones, and shows
        // it as "# name".
        val topicName = item.topicList?.firstOrNull { !it.topicName.isNullOrBlank() }?.topicName
            .safeText()
        topicView.visibility = if (topicName.isBlank()) View.GONE else View.VISIBLE
        topicView.text = if (topicName.isBlank()) "" else "# $topicName"
    }

    private fun bindTopic(
        rootView: View,
        topicView: ComposeView,
        topicList: List<InvitationItem.TopicItem>?
    ) {
        // A null list is treated as empty for the comparison below.
        val resolvedTopics = topicList.orEmpty()
        // The root view's tag holds the last bound topics; skip recomposition when the ids are unchanged
        val previousTopicSignature = (rootView.tag as? List<InvitationItem.TopicItem>)
            .orEmpty()
            .map { it.topicId }
        val nextTopicSignature = resolvedTopics.map { it.topicId }
        // When both the old and the new list are empty the signatures match, so nothing is
        // composed for a row that never had topics.
        if (previousTopicSignature == nextTopicSignature) return
        // A copy is stored so later changes to the item's list do not alter the saved signature.
        rootView.tag = resolvedTopics.toList()

        topicView.setContent {
            MaterialTheme {
                TopicListContent(list = topicList)
            }
        }
    }

    private fun bindBottomActions(holder: BaseViewHolder, item: InvitationItem) {
        // Every field is reset on each bind because holders are reused across items.
        holder.setText(R.id.tv_item_time, item.createTime.safeText())
        holder.setText(R.id.tv_item_views, item.views.toString())
        holder.setText(R.id.tv_item_comments, item.commentNum.toString())

        val tvLikes = holder.getView<TextView>(R.id.tv_item_likes)
        // A negative count shows as 0; the icon and colour below both follow pointLikeFlag.
        tvLikes.text = item.pointLikeNum.coerceAtLeast(0).toString()
        tvLikes.setCompoundDrawablesWithIntrinsicBounds(
            if (item.pointLikeFlag) R.mipmap.ioc_zx_like else R.mipmap.ioc_zx_unlike,
            0,
            0,
            0
        )
        tvLikes.setTextColor(
            ContextCompat.getColor(
                context,
                if (item.pointLikeFlag) R.color.font_color_red else R.color.font_color_shallow
            )
        )
        tvLikes.setOnClickListener {
            toggleLike(holder, item)
        }
    }

    private fun bindFollowButton(holder: BaseViewHolder, item: InvitationItem) {
        val tvFollow = holder.getView<TextView>(R.id.tv_follow)
        val authorId = item.userId
        val handler = onFocusClick
        // Hidden without a handler, for unknown authors and for the current user's own posts
        val shouldShowFollow = handler != null && authorId != null && authorId != currentUserId

        if (!shouldShowFollow) {
            tvFollow.visibility = View.GONE
            tvFollow.setOnClickListener(null)
            return
        }

        tvFollow.visibility = View.VISIBLE
        applyCollectionFollowButtonStyle(tvFollow, item.focusFlag)
        tvFollow.setOnClickListener {
            val nextFocusFlag = if (!item.focusFlag) 1 else 0
            handler.invoke(item, nextFocusFlag)
            updateFollowState(authorId, nextFocusFlag == 1)
        }
    }

    private fun applyCollectionFollowButtonStyle(textView: TextView, focusFlag: Boolean) {
        val density = textView.context.resources.displayMetrics.density
        val strokeWidth = density.toInt().coerceAtLeast(1)
        val colorDefaultText = -14342616
        val colorDefaultBg = -1
        val colorDefaultBorder = -6775132
        val colorFocusedText = -6775132
        val colorFocusedBg = -657158
        val colorFocusedBorder = -657158

        val textColor = if (focusFlag) colorFocusedText else colorDefaultText
        val bgColor = if (focusFlag) colorFocusedBg else colorDefaultBg
        val borderColor = if (focusFlag) colorFocusedBorder else colorDefaultBorder

        textView.text = if (focusFlag) "已关注" else "+ 关注"
        textView.background = android.graphics.drawable.GradientDrawable().apply {
            shape = android.graphics.drawable.GradientDrawable.RECTANGLE
            cornerRadius = 4 * density
            setColor(bgColor)
            setStroke(strokeWidth, borderColor)
        }
        textView.setTextColor(textColor)
    }

    private fun updateFollowState(authorId: Long, focusFlag: Boolean) {
        data.forEachIndexed { index, current ->
            if (current.userId == authorId) {
                val next = current.copy(focusFlag = focusFlag)
                data.set(index, next)
                notifyItemChanged(index)
            }
        }
    }

    // The callback gets the requested state (1 to like, 0 to unlike) before the item changes.
    // Example: unliked with 5 likes sends 1, then the item becomes liked with 6; unliking at 0
    // stays at 0.
    private fun toggleLike(holder: BaseViewHolder, item: InvitationItem) {
        val nextLiked = if (!item.pointLikeFlag) 1 else 0
        onLikeClick(item, nextLiked)
        item.pointLikeFlag = !item.pointLikeFlag
        item.pointLikeNum = if (item.pointLikeFlag) {
            item.pointLikeNum + 1
        } else {
            (item.pointLikeNum - 1).coerceAtLeast(0)
        }
        // A position of -1 means the holder is no longer bound, so no row is refreshed then;
        // otherwise the row is rebound from the changed item.
        holder.bindingAdapterPosition.takeIf { it >= 0 }?.let(::notifyItemChanged)
    }

    // The default avatar resource is used while loading and when profilePhoto fails to load.
    private fun bindAvatar(avatarView: ImageView, vipBadgeView: ImageView, item: InvitationItem) {
        Glide.with(avatarView)
            .load(item.profilePhoto)
            .centerCrop()
            .placeholder(R.mipmap.wd_acsqxq_tx)
            .error(R.mipmap.wd_acsqxq_tx)
            .into(avatarView)

        val vipBadgeRes = memberLevelBadgeRes(item.memberLevelCode)
        if (vipBadgeRes == null) {
            vipBadgeView.visibility = View.GONE
        } else {
            vipBadgeView.visibility = View.VISIBLE
            vipBadgeView.setImageResource(vipBadgeRes)
        }
    }

    // Only codes 1 to 4 map to a badge; null or any other code hides it.
    private fun memberLevelBadgeRes(memberLevelCode: Int?): Int? = when (memberLevelCode) {
        1 -> R.mipmap.icon_vip_1
        2 -> R.mipmap.icon_vip_2
        3 -> R.mipmap.icon_vip_3
        4 -> R.mipmap.icon_vip_4
        else -> null
    }

    // Whitespace-only text counts as blank, so "  " returns the fallback just as null does.
    private fun String?.safeText(fallback: String = ""): String {
        return this?.takeIf { it.isNotBlank() } ?: fallback
    }
}
