/*
 * Binds financial appointment records into rows through the quick-adapter base class, showing the
 * submit date, review status, model, dealer, a car image and a loan summary line. The review
 * status code is mapped through FinancialReviewStatus, which supplies both the label and its color
 * resource. Missing text fields show as empty strings or as "--".
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.mine.constant.FinancialReviewStatus
import com.evtaza.jac.driver.network.response.FinancialAppointmentItem
import com.evtaza.jac.driver.utils.formatPriceInWan

/**
 * 金融申请列表适配器
 */
class FinancialApplicationAdapter(
  data: MutableList<FinancialAppointmentItem>? = null
) : BaseQuickAdapter<FinancialAppointmentItem, BaseViewHolder>(
  R.layout.item_financial_application,
  data
) {

  override fun convert(holder: BaseViewHolder, item: FinancialAppointmentItem) {
    // 绑定数据到视图
    holder.setText(R.id.tv_date, "提交日期  ${item.createTime ?: ""}")

    // The label and the color both come from this single lookup, so they always belong to the same
    // status.
    val status = FinancialReviewStatus.getByCode(item.reviewStatus)

    holder.setText(R.id.tv_status, status.desc)
    holder.setTextColor(R.id.tv_status, ContextCompat.getColor(context, status.colorRes))

    holder.setText(R.id.tv_car_title, item.modelName ?: "" )
    holder.setText(R.id.tv_dealer_name, item.dealerName ?: "")

    val imageView = holder.getView<ImageView>(R.id.iv_car_image)
    // A blank URL cancels any Glide request still attached to this recycled view and clears its
    // image, so a previous row's picture cannot show here.
    if (item.modelMainImgUrl.isNullOrBlank()) {
      Glide.with(context).clear(imageView)
      imageView.setImageDrawable(null)
    } else {
      Glide.with(context).load(item.modelMainImgUrl).into(imageView)
    }

    val formattedAmount = formatPriceInWan(item.loanAmount)
    // A null or blank down payment ratio shows as "--", and so does a null period count.
    val downScale = item.downScale?.takeIf { it.isNotBlank() } ?: "--"
    val periods = item.periods?.toString() ?: "--"

    holder.setText(
      R.id.tv_loan_info,
      "贷款金额：$formattedAmount  |  首付比例：$downScale  |  期数：$periods"
    )
  }
}
