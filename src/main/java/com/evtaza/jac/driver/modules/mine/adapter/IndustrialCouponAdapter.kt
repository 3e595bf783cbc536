/*
 * Shows industrial coupon items in a RecyclerView list, one row per item passed to setData, with
 * name, face value, validity range and a status badge. Each row's remark starts collapsed to one
 * line. A set of item keys held by the adapter records which remarks the user expanded, so that
 * state survives scrolling and rebinding. bind fills the fixed fields and hands off to bindRemark.
 * bindRemark picks the toggle icon from that set and, when collapsed, waits for layout to learn
 * whether the text overflows before showing the expand icon.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemIndustrialCouponBinding
import com.evtaza.jac.driver.modules.mine.viewmodel.IndustrialCouponViewModel

class IndustrialCouponAdapter : RecyclerView.Adapter<IndustrialCouponAdapter.ViewHolder>() {

    /**
     * Replaced wholesale by setData. expandedItemKeys is not cleared there, so an item that keeps
     * the same key keeps its expanded remark across refreshes.
     */
    private var data: List<IndustrialCouponViewModel.IndustrialCouponItem> = emptyList()
    /**
     * Holds keys from itemKey rather than adapter positions, so the expanded state follows the
     * item and not the row slot it is drawn in.
     */
    private val expandedItemKeys = mutableSetOf<String>()

    fun setData(list: List<IndustrialCouponViewModel.IndustrialCouponItem>) {
        data = list
        // notifyDataSetChanged rebinds every visible row because no diffing is done.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemIndustrialCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    inner class ViewHolder(private val binding: ItemIndustrialCouponBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: IndustrialCouponViewModel.IndustrialCouponItem) {
            binding.tvCouponName.text = item.couponName
            bindRemark(item)

            // toLong drops the fraction without rounding, so 12.9 shows as 12.
            binding.tvFaceValue.text = item.faceValue.toLong().toString() // 简单处理，去除小数点

            val start = formatDate(item.validStartTime)
            val end = formatDate(item.validEndTime)
            // A blank start or end becomes an empty string, so the range can read with only one
            // side around the dash.
            binding.tvValidTime.text = "$start - $end"

            // Any status other than PENDING dims the whole row to half opacity. Statuses outside
            // the two mapped ones show their raw value as the label.
            if (item.status != "PENDING") {
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.text = when (item.status) {
                    "USED" -> "已核销"
                    "EXPIRED" -> "已过期"
                    else -> item.status
                }
                binding.root.alpha = 0.5f
            } else {
                // Visibility and alpha are reset here because a recycled row may still carry the
                // dimmed state of an earlier item.
                binding.tvStatus.visibility = View.GONE
                binding.root.alpha = 1.0f
            }
        }

        private fun bindRemark(item: IndustrialCouponViewModel.IndustrialCouponItem) {
            val remark = item.remark.trim()
            if (remark.isEmpty()) {
                binding.remarkContainer.visibility = View.GONE
                // Clearing the listener stops a recycled row from toggling an earlier item's key.
                binding.remarkContainer.setOnClickListener(null)
                return
            }

            binding.remarkContainer.visibility = View.VISIBLE
            binding.tvRemark.text = remark

            val key = itemKey(item)
            val expanded = expandedItemKeys.contains(key)
            binding.tvRemark.maxLines = if (expanded) Int.MAX_VALUE else 1
            binding.tvRemark.ellipsize = if (expanded) null else TextUtils.TruncateAt.END
            // While expanded the toggle is shown so the user can collapse. While collapsed it
            // starts hidden, and only the posted check below may reveal it.
            binding.ivRemarkToggle.visibility = if (expanded) View.VISIBLE else View.GONE
            binding.ivRemarkToggle.setImageResource(
                if (expanded) R.drawable.icon_industrialcoupon_up else R.drawable.icon_industrialcoupon_down
            )
            binding.ivRemarkToggle.contentDescription = if (expanded) "收起备注" else "展开备注"

            binding.remarkContainer.setOnClickListener {
                // A hidden toggle means the collapsed text fits on one line, so taps do nothing.
                if (binding.ivRemarkToggle.visibility != View.VISIBLE) return@setOnClickListener
                if (expandedItemKeys.contains(key)) expandedItemKeys.remove(key) else expandedItemKeys.add(key)
                // Rebinding only this remark applies the new state directly, without notifying the
                // adapter.
                bindRemark(item)
            }

            // 折叠状态下，待布局完成后判断备注是否超出一行，超出才显示展开按钮
            if (!expanded) {
                // The TextView has no layout until it has been measured, so the overflow check
                // waits for a posted callback.
                binding.tvRemark.post {
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@post
                    // The holder may have been rebound to another item, or the user may have
                    // expanded this remark, before the callback runs. These checks skip such stale
                    // callbacks.
                    if (binding.tvRemark.text.toString() != remark) return@post
                    if (expandedItemKeys.contains(key)) return@post
                    val layout = binding.tvRemark.layout ?: return@post
                    val overflow = layout.lineCount > 1 || layout.getEllipsisCount(0) > 0
                    if (overflow) {
                        binding.ivRemarkToggle.visibility = View.VISIBLE
                        binding.ivRemarkToggle.setImageResource(R.drawable.icon_industrialcoupon_down)
                        binding.ivRemarkToggle.contentDescription = "展开备注"
                    }
                }
            }
        }

        private fun itemKey(item: IndustrialCouponViewModel.IndustrialCouponItem): String {
            // An id of 0 is treated as absent, so the coupon code becomes the key. Two id-less
            // items with the same code share one expanded state.
            return if (item.id != 0L) item.id.toString() else item.couponCode
        }

        private fun formatDate(date: String): String {
            if (date.isBlank()) return ""
            // Keeps the text before the first space and swaps hyphens for dots, so 'yyyy-MM-dd
            // HH:mm' gives 'yyyy.MM.dd'. A value with no space is kept whole.
            return date.substringBefore(" ").replace("-", ".")
        }
    }
}
