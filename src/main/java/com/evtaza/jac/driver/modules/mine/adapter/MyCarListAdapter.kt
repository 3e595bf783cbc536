/*
 * Lists the user's cars as rows with the plate number and a Glide-loaded photo, but reports no
 * more than two rows to the RecyclerView.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.CarsItem

class MyCarListAdapter(list: MutableList<CarsItem>?=null) : BaseQuickAdapter<CarsItem, BaseViewHolder>(R.layout.item_my_car_list, list) {

    // Shows at most two cars
    override fun getItemCount(): Int {
        // For example, a base count of 5 returns 2, a count of 1 returns 1 and a count of 0
        // returns 0.
        return Math.min(2, super.getItemCount())
    }

    override fun convert(holder: BaseViewHolder, item: CarsItem) {
        holder.setText(R.id.tv_vin, item.carNumber)
        val imageView = holder.getView<ImageView>(R.id.ivIcon)
        Glide.with(context).load(item.photoUrl).centerCrop().into(imageView)
    }
}
