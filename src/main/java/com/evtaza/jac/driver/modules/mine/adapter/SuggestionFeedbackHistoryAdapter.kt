/*
 * Binds each feedback record into a row holding its message, its creation time and up to four
 * image slots. Every slot is hidden first because holders are reused. A single image fills only
 * the fourth slot using fitCenter. Two or more images fill up to the first three slots using
 * centre crop, and their unused slots are kept invisible so spacing stays even.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.content.Context
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.FeedbackVo
import com.scwang.smart.refresh.layout.util.SmartUtil

@StabilityInferred(parameters = 0)
class SuggestionFeedbackHistoryAdapter(data: MutableList<FeedbackVo>? = null) :
    BaseQuickAdapter<FeedbackVo, BaseViewHolder>(R.layout.item_suggestion_feedback_history, data) {


    override fun convert(holder: BaseViewHolder, item: FeedbackVo) {

        // 设置文本
        holder.setText(
            R.id.tv_item_suggestion_feedback_history,
            item.message
        )
        // The order of these four views defines slot indexes 0 to 3 used below.
        val imgList = mutableListOf<ImageView>()
        imgList.add(holder.getView(R.id.iv_item_suggestion_feedback_history_1))
        imgList.add(holder.getView(R.id.iv_item_suggestion_feedback_history_2))
        imgList.add(holder.getView(R.id.iv_item_suggestion_feedback_history_3))
        imgList.add(holder.getView(R.id.iv_item_suggestion_feedback_history_4))
        // Resetting every slot first keeps images from a recycled row from showing when this
        // record has fewer or none.
        imgList.forEach {
            it.visibility = GONE
        }
        item.images?.let {
            if (it.isNotEmpty()) {
                if (it.size == 1) {
                    //显示最后一个
                    imgList[3].visibility = VISIBLE
                    Glide.with(context)
                        .load(it.elementAt(0))
                        .fitCenter()
                        .transform(
                            RoundedCorners(SmartUtil.dp2px(8f))
                        )
                        .error(R.mipmap.icon_head_pic).into(imgList[3])
                } else {
                    // More than three images are cut to three. For example, with two images, slots
                    // 0 and 1 show, slot 2 is INVISIBLE and slot 3 ends GONE.
                    val size = it.size.coerceAtMost(3)
                    for (i in 0 until size) {
                        imgList[i].visibility = VISIBLE
                        loadImage(context, it.elementAt(i), imgList[i])
                    }
                    //其余位置占位
                    for (index in size until 4) {
                        // INVISIBLE keeps the empty slots' space so the visible images keep their
                        // positions.
                        imgList[index].visibility = INVISIBLE
                    }
                    // The fourth slot is kept only for the single-image case, so it is hidden
                    // again after the placeholder loop.
                    imgList[3].visibility = GONE
                }
            }
        }
        // 设置时间
        holder.setText(
            R.id.tv_item_suggestion_feedback_history_time,
            item.createTime
        )
    }

    /**
     * Crops to fill the view before rounding the corners by 8dp, and falls back to the head
     * placeholder image when loading fails.
     */
    private fun loadImage(context: Context, imageUrl: String, imageView: ImageView) {
        Glide.with(context)
            .load(imageUrl)
            .transform(CenterCrop(), RoundedCorners(SmartUtil.dp2px(8f)))
            .error(R.mipmap.icon_head_pic)
            .into(imageView)
    }
}
