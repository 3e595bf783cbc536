/*
 * Binds order rows from a list of OrderItem values for a purchased-vehicle order list, filling
 * each row's number, status text and colour, car image, options, price, quantity and time. The
 * row's status code drives three lookups that must stay in step: the status colour, whether the
 * action button shows, and the button's label and style. Both clicks are handed to callbacks the
 * caller supplies, and each bind reassigns every view property, so a recycled row never keeps
 * values from a previous order.
 */
package com.evtaza.jac.driver.modules.buy.car.adapter

import android.view.View
import android.widget.Button
import android.widget.ImageView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.buy.car.constant.OrderStatus
import com.evtaza.jac.driver.network.response.OrderItem
import com.evtaza.jac.driver.utils.formatPriceWithCNY

/**
 * The list may be null, and the base adapter owns it; onItemClick fires for taps on the whole row
 * and onButtonClick for taps on the action button, both receiving the bound item.
 */
@StabilityInferred(parameters = 0)
class VehicleOrderAdapter(
    list: MutableList<OrderItem>? = null,
    // 点击列表的回调
    private val onItemClick: ((OrderItem) -> Unit),
    // 点击按钮的回调
    private val onButtonClick: ((OrderItem) -> Unit)
) : BaseQuickAdapter<OrderItem, BaseViewHolder>(R.layout.item_vehicle_order, list) {

    /**
     * Runs for every row bind, including recycled views, so each view property is set on every
     * call, whatever the item's state.
     */
    override fun convert(holder: BaseViewHolder, item: OrderItem) {
        // 订单编号
        holder.setText(R.id.tv_order_number, "订单编号  ${item.parentOrderNumber}")
        // 订单状态
        holder.setText(R.id.tv_order_status, OrderStatus.getDescByCode(item.orderStatus))
        // getStatusColor returns a colour resource id, which ContextCompat turns into the actual
        // colour value.
        holder.setTextColor(R.id.tv_order_status, ContextCompat.getColor(context, getStatusColor(item.orderStatus)))

        val patternName: String? = item.patternName
        // A null pattern name is written as an empty string, which clears any text left by a
        // recycled row.
        holder.setText(R.id.tv_car_name, patternName ?: "")
        // 图片
        if (item.mainUrl.isNotEmpty()) {
            // 加载图片
            Glide.with(context).load(item.mainUrl)
                .into(holder.getView<ImageView>(R.id.iv_car_image))
        } else {
            // Clearing cancels any pending Glide load into this reused ImageView, so an earlier
            // order's image cannot arrive late, and the drawable is then blanked.
            Glide.with(context).clear(holder.getView<ImageView>(R.id.iv_car_image))
            holder.getView<ImageView>(R.id.iv_car_image).setImageDrawable(null)
        }

        // 选装配置
        val carType = item.optionalNames.joinToString(" | ")
        // For options ["A", "B"] this shows "A | B"; an empty list gives an empty string.
        holder.setText(R.id.tv_car_config, carType)

        // 价格
        holder.setText(R.id.tv_price, item.carPaymentPrice.formatPriceWithCNY())
        // 数量
        holder.setText(R.id.tv_quantity, "数量：×${item.num}")
        // 下单时间
        holder.setText(R.id.tv_order_time, "下单日期：${item.createTime}")

        // 文字内容和按钮是否显示
        // 按钮状态
        if (item.orderStatus != OrderStatus.CAR_CANCEL.code
            && item.orderStatus != OrderStatus.WAIT_APY_LEVEL_SMALL.code
            && item.orderStatus != OrderStatus.PAYED_LEVEL_ALREADY.code
            && item.orderStatus != OrderStatus.CAR_DELIVERY.code
            && item.orderStatus != OrderStatus.AUTHING.code
        ) {
            // The button is shown only for the five statuses that getButtonText maps to a
            // non-empty label, so adding a label there also needs a code here.
            holder.getView<Button>(R.id.btn_action).visibility = View.GONE
        } else {
            holder.getView<Button>(R.id.btn_action).visibility = View.VISIBLE
        }
        // 按钮状态1删除订单2支付小订3取消订购4去评价5取消退款
        holder.setText(
            R.id.btn_action,
            getButtonText(item.orderStatus)
        )
        // Cancelled orders get a red outline with red text and every other visible status gets
        // solid red with white text; both branches set both properties because the view is reused.
        if (item.orderStatus == OrderStatus.CAR_CANCEL.code) {
            holder.getView<Button>(R.id.btn_action)
                .setBackgroundResource(R.drawable.corner6_red_border)
            holder.getView<Button>(R.id.btn_action)
                .setTextColor(ContextCompat.getColor(context, R.color.font_color_red))
        } else {
            holder.getView<Button>(R.id.btn_action)
                .setBackgroundResource(R.drawable.corner6_red_solid)
            holder.getView<Button>(R.id.btn_action).setTextColor(ContextCompat.getColor(context, R.color.white))
        }

        // 点击事件
        holder.getView<View>(R.id.cons_item).setOnClickListener {
            // Listeners are reassigned on each bind so they capture the item currently shown
            // rather than one from an earlier bind.
            onItemClick(item)
        }

        // 点击按钮
        holder.getView<View>(R.id.btn_action).setOnClickListener {
            onButtonClick(item)
        }


    }

    /**
     * Null, unknown, CAR_LOCK, PAYED_LEVEL_BIG and REFUND_ING codes all fall through to the grey
     * of the else branch.
     */
    private fun getStatusColor(status: String?): Int {
        when (status) {
            OrderStatus.CAR_CANCEL.code, OrderStatus.SUCCESS.code, OrderStatus.CAR_FINISH.code -> {
                return R.color.color_989EA4
            }

            OrderStatus.CAR_WAIT_LOCK.code,
            OrderStatus.WAIT_APY_LEVEL_SMALL.code,
            OrderStatus.WAIT_APY_LEVEL_BIG.code,
            OrderStatus.WAIN_SIGN.code,
            OrderStatus.CAR_DELIVERY.code,
            OrderStatus.AUTHING.code,
            OrderStatus.CAR_ALREADY_WRITE_OFF.code,
            OrderStatus.PAYED_LEVEL_SMALL.code,
            OrderStatus.CAR_WAIT_WRITE_OFF.code,
            OrderStatus.PAYED_LEVEL_ALREADY.code -> {
                return R.color.color_f08847
            }

            OrderStatus.CAR_PREPARE.code,
            OrderStatus.CAR_ARRIVE.code,
            OrderStatus.PAY_FINAL.code,
            OrderStatus.SIGN_SUCCESS.code -> {
                return R.color.color_31D194
            }

            OrderStatus.FAIL.code -> {
                return R.color.font_color_red
            }

            else -> {
                return R.color.color_989EA4
            }
        }
    }

    /**
     * Returns an empty label for any status whose button is hidden by convert.
     */
    private fun getButtonText(status: String?): String {
        return when (status) {
            OrderStatus.CAR_CANCEL.code -> "删除订单"
            OrderStatus.WAIT_APY_LEVEL_SMALL.code -> "支付小订"
            OrderStatus.PAYED_LEVEL_ALREADY.code -> "取消订购"
            OrderStatus.CAR_DELIVERY.code -> "去评价"
            OrderStatus.AUTHING.code -> "取消退款"
            else -> ""
        }
    }
}
