/*
 * Binds each authorized-car entry to a list row showing the plate number, the validity range, a
 * status badge with an action label chosen by the numeric status, and a photo loaded with Glide.
 * Row taps and action-button taps go to the two constructor callbacks, which default to no-ops, so
 * the hosting screen decides what revoking or deleting does.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.ItemTemp

class MyCarAuthorizationListAdapter(
    list: MutableList<ItemTemp>? = null,
    private val onRelieveClick: (ItemTemp, Int) -> Unit = { _, _ -> },
    private val onItemClick: (ItemTemp) -> Unit = { _ -> }
) :
    BaseQuickAdapter<ItemTemp, BaseViewHolder>(R.layout.item_my_authorization_car_list, list) {
    override fun convert(holder: BaseViewHolder, item: ItemTemp) {
        holder.run {
            setText(R.id.tv_carNum, item.carNumber)
            setText(R.id.tv_time_value, "${item.startTime} 至 ${item.endTime}")
            // Status 0 gets the green badge and the revoke label. Statuses 1 and 2 both get the
            // delete label, with orange and grey badges. Any other value sets none of the three,
            // so a recycled row keeps the previous item's status text and badge.
            when(item.status) {
                0 -> {
                    setText(R.id.tv_status, "生效中")
                    setText(R.id.tv_relieve, "解除授权")
                    setBackgroundResource(R.id.tv_status, R.mipmap.icon_authorization_green)
                }
                1 -> {
                    setText(R.id.tv_status, "未生效")
                    setText(R.id.tv_relieve, "删除")
                    setBackgroundResource(R.id.tv_status, R.mipmap.icon_authorization_orange)
                }
                2 -> {
                    setText(R.id.tv_status, "已失效")
                    setText(R.id.tv_relieve, "删除")
                    setBackgroundResource(R.id.tv_status, R.mipmap.icon_authorization_grey)
                }
            }
            // If the photo fails to load, icon_car is shown instead.
            Glide.with(context).load(item.photoUrl).centerCrop().error(R.mipmap.icon_car).into(getView<ImageView>(R.id.ivIcon))
            itemView.setOnClickListener {
                onItemClick(item)
            }
            getView<TextView>(R.id.tv_relieve).run {
                isClickable = true
                setOnClickListener {
                    // adapterPosition is read when the click happens, not at bind time, so the
                    // callback gets the row's current position after earlier rows are removed. It
                    // can be RecyclerView.NO_POSITION (-1) while the row is being detached.
                    onRelieveClick(item, holder.adapterPosition)
                }
            }
        }
    }
}
