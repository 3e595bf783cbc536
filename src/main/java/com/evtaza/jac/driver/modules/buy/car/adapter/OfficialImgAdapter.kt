/*
 * Loads each image URL in the list into iv_image with Glide, using a cross-fade. The URL is passed
 * to onItemClick when cardView_image is tapped; with no callback the tap does nothing.
 */
package com.evtaza.jac.driver.modules.buy.car.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R

class OfficialImgAdapter(
    list: MutableList<String>? = null,
    private val onItemClick: ((imgUrl: String) -> Unit)? = null
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_official_img, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
        val imgView = holder.getView<ImageView>(R.id.iv_image)
        Glide.with(context)
            .load(item)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(imgView)

        // Set on every convert, so the listener captures the URL of the item now bound rather than
        // one from a recycled row.
        holder.getView<View>(R.id.cardView_image).setOnClickListener {
            onItemClick?.invoke(item)
        }
    }
}
