/*
 * Renders a user's posts in a RecyclerView in one of two row layouts, chosen once by editorMode: a
 * compact editor layout with a single cover image, or a moment layout with a member badge, up to
 * three image slots and a Compose-drawn strip of topic chips. The top-level composables draw those
 * chips and are hosted in each moment row's ComposeView through bindTopic, which keeps the last
 * topic list on the row's tag to skip redundant setContent calls. setData and addData load pages,
 * while updateLikeStatus and applyDetailResult patch one row in place by post id. Shared helpers
 * normalise blank text, counts, relative times and the preview image list.
 */
package com.evtaza.jac.driver.modules.information.adapter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evtaza.jac.driver.network.response.InvitationListNoAuthItem
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemEditorPostBinding
import com.evtaza.jac.driver.databinding.ItemPostMultiImageBinding
import com.evtaza.jac.driver.modules.information.activity.PostDetailResult
import com.evtaza.jac.driver.ui.components.memberLevelBadgeRes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/*
    主题列表:
 */
val rowModifier = Modifier.padding(horizontal = 6.dp, vertical = 4.dp)
/**
 * The style and padding values are top-level, so every chip reuses the same instances.
 */
val topicHashStyle = TextStyle(color = Color(0xFFCC000C), fontSize = 12.sp, fontWeight = FontWeight.Bold)
val topicNameStyle = TextStyle(color = Color(0xFF252628), fontSize = 12.sp)
@Composable
fun ChildTopicItem(text: String) {
    // Each topic renders as a pill: a bold hash mark, a small gap, then the name on one line, cut
    // with an ellipsis when too long.
    Surface(
        modifier = Modifier,
        shape = RoundedCornerShape(999.dp),
        color = Color(0xFFF5F6F8)
    ) {

        Row(
            modifier = rowModifier,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 这里的 # 会加粗显示
            Text(text = "#", style = topicHashStyle)
            Spacer(modifier = Modifier.width(2.dp))
            Text(
                text = text,
                style = topicNameStyle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
fun TopicListContent(data: List<InvitationListNoAuthItem.TopicDto>?) {
    // 在列表体部分，如果列表为空，直接不绘制 (不占用位置)
    if (data.isNullOrEmpty()) return

    FlowRow(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        data.forEach { item ->
            // 使用 item.topicId 确保 Compose 高效刷新 (Recomposition)
            key(item.topicId) {
                // Topics with a null or empty name still get a key group but draw nothing, so they
                // leave no gap in the flow.
                if (!item.topicName.isNullOrEmpty()) {
                    ChildTopicItem(item.topicName)
                }
            }
        }
    }
}

/**
 * 用户主页帖子适配器（支持列表展示和编辑模式两种布局）
 */
class UserProfilePostAdapter(
    private val editorMode: Boolean,
    private val onPostClick: (InvitationListNoAuthItem) -> Unit,
    private val onImageClick: (List<String>, Int) -> Unit = { _, _ -> }
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Rows are replaced by copies rather than changed in place, and each changed position is
    // notified on its own through notifyItemChanged.
    private val dataList = mutableListOf<InvitationListNoAuthItem>()

    companion object {
        /** The default image tap of the list: nothing opens (UserProfilePostFunction). */
        @JvmStatic
        fun ignoreImageClick(images: List<String>, index: Int) {}

        const val VIEW_TYPE_MOMENT = 2
        const val VIEW_TYPE_EDITOR = 1

        // Durations in milliseconds used by toRelativeTime; DAY works out to 86,400,000.
        const val MINUTE = 60 * 1000L
        const val HOUR = 60 * MINUTE
        const val DAY = 24 * HOUR
    }

    override fun getItemCount(): Int = dataList.size

    // The type depends only on editorMode, so every row of one adapter uses the same layout and
    // the holder pool never mixes the two.
    override fun getItemViewType(position: Int): Int {
        return if (editorMode) {
            VIEW_TYPE_EDITOR
        } else {
            VIEW_TYPE_MOMENT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_EDITOR) {
            val binding = ItemEditorPostBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            EditorPostHolder(binding)
        } else {
            val binding = ItemPostMultiImageBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            MomentPostHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = dataList[position]
        // The when matches on holder class rather than view type; both branches bind the same
        // item.
        when (holder) {
            is EditorPostHolder -> holder.bind(data)
            is MomentPostHolder -> holder.bind(data)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<InvitationListNoAuthItem>?) {
        dataList.clear()
        list?.let { dataList.addAll(it) }
        notifyDataSetChanged()
    }

    fun addData(list: List<InvitationListNoAuthItem>?) {
        if (list.isNullOrEmpty()) return
        val start = dataList.size
        dataList.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }

    fun updateLikeStatus(postId: Long, isLiked: Boolean, likeCount: Int) {
        val index = dataList.indexOfFirst { it.id == postId }
        // Only the first row with a matching id is updated; an id not in the list is ignored
        // without any notify.
        if (index == -1) return
        // Negative counts are clamped, so a likeCount of -1 is stored as 0.
        dataList[index] = dataList[index].copy(
            isLiked = isLiked,
            likeCount = likeCount.coerceAtLeast(0)
        )
        notifyItemChanged(index)
    }

    /**
     * 详情页回传后同步到列表行
     */
    fun applyDetailResult(result: PostDetailResult) {
        val index = dataList.indexOfFirst { it.id == result.postId }
        if (index == -1) return
        val old = dataList[index]
        // Each null field in the result keeps the old value, so a result carrying only isLiked
        // leaves every count unchanged; non-null counts are clamped at 0.
        val updated = old.copy(
            isLiked = result.isLiked ?: old.isLiked,
            likeCount = result.likeCount?.coerceAtLeast(0) ?: old.likeCount,
            commentNum = result.commentCount?.coerceAtLeast(0) ?: old.commentNum,
            viewCount = result.viewCount?.coerceAtLeast(0) ?: old.viewCount
        )
        dataList[index] = updated
        notifyItemChanged(index)
    }

    private fun bindTopic(itemView: View, composeView: ComposeView, topicList: List<InvitationListNoAuthItem.TopicDto>?) {
        val newList = topicList.orEmpty()
        // The row's tag holds the last bound topic list; anything else there, including null,
        // reads as an empty list.
        val oldList = itemView.tag as? List<InvitationListNoAuthItem.TopicDto> ?: emptyList()

        val oldIds = oldList.map { it.topicId }
        val newIds = newList.map { it.topicId }
        // Lists with the same topicId sequence in the same order skip setContent, so the Compose
        // content is not rebuilt on every rebind.
        if (oldIds == newIds) return

        // A copy is stored so later changes to the caller's list do not alter what the next bind
        // compares against.
        itemView.tag = newList.toList()
        composeView.setContent {
            MaterialTheme {
                // The raw, possibly null list is passed; TopicListContent draws nothing for null
                // or empty.
                TopicListContent(topicList)
            }
        }
    }

    private fun previewImages(item: InvitationListNoAuthItem): List<String> {
        // The order is imageList entries first, then coverImage, then displayPhoto, with blank
        // values skipped at each step.
        val images = mutableListOf<String>().apply {
            addAll((item.imageList ?: emptyList()).filter { it.isNotBlank() })
            item.coverImage?.takeIf { it.isNotBlank() }?.let { add(it) }
            item.displayPhoto?.takeIf { it.isNotBlank() }?.let { add(it) }
        }
        // distinct keeps the first occurrence: imageList [a, b], cover a and photo c give [a, b,
        // c].
        return images.distinct()
    }

    private fun parseTime(raw: String): Long? {
        val formats = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy/MM/dd HH:mm:ss")
        for (fmt in formats) {
            // The patterns are tried in order; a parse failure is swallowed by runCatching and the
            // next pattern is tried, so null comes back only when all three fail.
            val ms = runCatching {
                SimpleDateFormat(fmt, Locale.getDefault()).parse(raw)?.time
            }.getOrNull()
            if (ms != null) return ms
        }
        return null
    }

    private fun safeText(value: String?, fallback: String = ""): String {
        // Null, empty and whitespace-only values all return the fallback.
        return if (value.isNullOrBlank()) fallback else value
    }

    private fun toCountText(value: Int?): String {
        // A null count shows as 0.
        return (value ?: 0).toString()
    }

    private fun toRelativeTime(raw: String?): String {
        // A missing time shows the same text as a post under one minute old.
        if (raw.isNullOrBlank()) return "刚刚"
        // Text that matches none of the patterns is shown exactly as received.
        val timeMs = parseTime(raw) ?: return raw
        val diff = System.currentTimeMillis() - timeMs
        // A time later than now is also shown raw rather than as a negative age.
        if (diff < 0) return raw
        // Ages use integer division: a diff of 5,400,000 ms, 90 minutes, passes HOUR and shows 1
        // hour; ages of 30 days or more fall to an absolute month-day and time.
        return when {
            diff < MINUTE -> "刚刚"
            diff < HOUR -> "${diff / MINUTE}分钟前"
            diff < DAY -> "${diff / HOUR}小时前"
            diff < 30 * DAY -> "${diff / DAY}天前"
            else -> SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(timeMs))
        }
    }

    inner class EditorPostHolder(private val binding: ItemEditorPostBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: InvitationListNoAuthItem) {
            // Click listeners are reassigned on each bind so a recycled row reports its current
            // item.
            binding.root.setOnClickListener { onPostClick(item) }

            binding.tvItemName.text = safeText(item.authorName, "江淮卡友主编")

            val introduction = safeText(item.authorIntroduction, "")
            binding.tvItemDesc.isVisible = introduction.isNotBlank()
            binding.tvItemDesc.text = introduction

            // The title falls back to previewContent, so a post with no title shows that text in
            // both the title and the content.
            binding.tvItemTitle.text = safeText(item.title, safeText(item.previewContent, ""))
            binding.tvItemContent.text = safeText(item.previewContent, "")

            binding.tvItemTime.text = toRelativeTime(item.createTime)
            binding.tvItemViews.text = toCountText(item.viewCount)
            binding.tvItemComments.text = toCountText(item.commentNum)
            binding.tvItemLikes.text = toCountText(item.likeCount)

            // The tag takes memberLevelName, else memberLevel, else tags, with each blank value
            // counting as absent; if all are blank the tag view is hidden.
            val tagSource = safeText(
                item.memberLevelName,
                safeText(item.memberLevel, safeText(item.tags, ""))
            )
            binding.tvItemTag.isVisible = tagSource.isNotBlank()
            binding.tvItemTag.text = tagSource

            Glide.with(binding.ivItemAvatar)
                .load(item.authorAvatar)
                .centerCrop()
                .placeholder(R.mipmap.wd_acsqxq_tx)
                .error(R.mipmap.wd_acsqxq_tx)
                .into(binding.ivItemAvatar)

            val images = previewImages(item)
            // The cover is the first preview image, which is the first non-blank imageList entry
            // when there is one.
            val coverUrl = images.firstOrNull().orEmpty()
            binding.ivItemCover.isVisible = coverUrl.isNotBlank()
            if (coverUrl.isNotBlank()) {
                Glide.with(binding.ivItemCover)
                    .load(coverUrl)
                    .centerCrop()
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(binding.ivItemCover)
                // Tapping the cover passes the whole preview list with index 0, so the handler
                // receives every image, not only the cover.
                binding.ivItemCover.setOnClickListener { onImageClick(images, 0) }
                return
            }
            // Reached only without a cover; clearing the listener stops a recycled row from
            // opening the previous post's images.
            binding.ivItemCover.setOnClickListener(null)
        }
    }

    inner class MomentPostHolder(private val binding: ItemPostMultiImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InvitationListNoAuthItem) {
            binding.root.setOnClickListener { onPostClick(item) }

            binding.tvItemName.text = safeText(item.authorName, "卡友")
            binding.tvItemTitle.text = safeText(item.title, safeText(item.previewContent, ""))
            binding.tvItemContent.text = safeText(item.previewContent, "")
            binding.tvItemTime.text = toRelativeTime(item.createTime)
            binding.tvItemViews.text = toCountText(item.viewCount)
            binding.tvItemComments.text = toCountText(item.commentNum)
            binding.tvItemLikes.text = toCountText(item.likeCount)

            val introduction = safeText(item.authorIntroduction, "")
            binding.tvItemDesc.isVisible = introduction.isNotBlank()
            binding.tvItemDesc.text = introduction

            // Tags are split on both the ASCII and the full-width comma, and the first non-blank
            // piece is shown untrimmed: "a, b" gives "a", while ", b" gives " b".
            val tagText = safeText(item.tags, "")
                .split(",", "，")
                .firstOrNull { it.isNotBlank() }
                .orEmpty()
            binding.tvEssenceTag.isVisible = tagText.isNotBlank()
            binding.tvEssenceTag.text = tagText

            // Visibility is set here because bindTopic may return early without touching the view.
            binding.composeTopic.isVisible = !item.topicList.isNullOrEmpty()
            bindTopic(itemView, binding.composeTopic, item.topicList)

            Glide.with(binding.ivItemAvatar)
                .load(item.authorAvatar)
                .centerCrop()
                .placeholder(R.mipmap.wd_acsqxq_tx)
                .error(R.mipmap.wd_acsqxq_tx)
                .into(binding.ivItemAvatar)

            // A null from memberLevelBadgeRes hides the badge with GONE, so it takes no space.
            val vipIcon = memberLevelBadgeRes(item.memberLevelCode)
            if (vipIcon == null) {
                binding.ivItemVip.visibility = View.GONE
            } else {
                binding.ivItemVip.visibility = View.VISIBLE
                binding.ivItemVip.setImageResource(vipIcon)
            }

            bindImages(item)
        }

        private fun bindImages(item: InvitationListNoAuthItem) {
            val images = previewImages(item)

            binding.clImagesContainer.isVisible = images.isNotEmpty()
            // With no images the whole container is hidden and the slots are left as they are.
            if (images.isEmpty()) return

            val views = listOf(binding.ivPic1, binding.ivPic2, binding.ivPic3)
            views.forEachIndexed { index, imageView ->
                val hasImage = index < images.size
                // Empty slots use INVISIBLE rather than GONE, so they keep their space in the
                // layout.
                imageView.visibility = if (hasImage) View.VISIBLE else View.INVISIBLE
                if (hasImage) {
                    Glide.with(imageView)
                        .load(images[index])
                        .centerCrop()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher)
                        .into(imageView)
                    imageView.setOnClickListener {
                        // Each slot passes the full list and its own index, so images beyond the
                        // third are still in the list given to onImageClick.
                        onImageClick(images, index)
                    }
                } else {
                    imageView.setOnClickListener(null)
                }
            }

            // The frame around the third slot follows the same three-image rule and also forwards
            // index 2, so taps on the frame itself open the third image.
            binding.flPic3.visibility = if (images.size >= 3) View.VISIBLE else View.INVISIBLE
            if (images.size >= 3) {
                binding.flPic3.setOnClickListener {
                    onImageClick(images, 2)
                }
            } else {
                binding.flPic3.setOnClickListener(null)
            }
            // With five images the label reads "+2", counting the images not shown in the three
            // slots; with three or fewer it is hidden and emptied.
            binding.tvMorePicsCount.isVisible = images.size > 3
            binding.tvMorePicsCount.text = if (images.size > 3) {
                "+${images.size - 3}"
            } else {
                ""
            }
        }
    }
}
