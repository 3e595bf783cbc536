/*
 * Lists maintenance coupons in a RecyclerView and draws each row in one of two modes, chosen by
 * the adapter-wide isSystemCoupon flag. In system mode the row is driven by cumStatus and the info
 * fields, and bind returns early. Otherwise the row is driven by status codes, which choose
 * between an activate button, a give button, or a used or expired stamp. Row, activate and give
 * taps go to callbacks the host registers through the setters, and a missing callback makes the
 * tap do nothing. Because holders are recycled, bind first clears the button listener and hides
 * the button and stamp before applying the item's state.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.annotation.SuppressLint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemMaintenanceCouponBinding
import com.evtaza.jac.driver.modules.buy.car.activity.TextConcatenator
import com.evtaza.jac.driver.network.response.MaintenanceCouponItem

/**
 * 维保券列表适配器
 */
class MaintenanceCouponAdapter : RecyclerView.Adapter<MaintenanceCouponAdapter.ViewHolder>() {

    private companion object {
        /**
         * Names longer than this are cut by formatCouponName.
         */
        const val MAX_NAME_LENGTH = 4
    }

    /**
     * A private copy that setData clears and refills, so later changes to the caller's list do not
     * reach the adapter until setData is called again.
     */
    private val data = mutableListOf<MaintenanceCouponItem>()
    private var onItemClick: ((MaintenanceCouponItem) -> Unit)? = null
    private var onActivateClick: ((MaintenanceCouponItem) -> Unit)? = null
    private var onGiveClick: ((MaintenanceCouponItem) -> Unit)? = null
    private var isSystemCoupon: Boolean = false

    fun setData(list: List<MaintenanceCouponItem>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Each setter replaces any earlier callback, so only the latest one is invoked.
     */
    fun setOnActivateClickListener(listener: (MaintenanceCouponItem) -> Unit) {
        this.onActivateClick = listener
    }

    fun setOnGiveClickListener(listener: (MaintenanceCouponItem) -> Unit) {
        this.onGiveClick = listener
    }

    fun setOnItemClickListener(listener: (MaintenanceCouponItem) -> Unit) {
        this.onItemClick = listener
    }

    /**
     * Setting the flag does not notify the adapter, so it only affects rows bound afterwards.
     * Setting it before setData applies it to the whole list.
     */
    fun setSystemCoupon(isSystemCoupon: Boolean) {
        this.isSystemCoupon = isSystemCoupon
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMaintenanceCouponBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(data[position])
    }

    override fun getItemCount(): Int = data.size

    /**
     * 格式化券名称：如果超过指定长度，截取后添加省略号
     */
    private fun formatCouponName(name: String?): String {
        val safeName = name ?: ""
        // Null becomes empty. 'ABCDEFG' becomes 'ABCD....' with four dots, while names of four
        // characters or fewer are kept as they are.
        return if (safeName.length > MAX_NAME_LENGTH) {
            "${safeName.take(MAX_NAME_LENGTH)}...."
        } else {
            safeName
        }
    }

    inner class ViewHolder(private val binding: ItemMaintenanceCouponBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The root click listener is registered once in init and reads this field, so a tap
         * reports the item most recently bound to this holder.
         */
        private var currentItem: MaintenanceCouponItem? = null

        init {
            binding.root.setOnClickListener {
                currentItem?.let { item ->
                    onItemClick?.invoke(item)
                }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: MaintenanceCouponItem) {
            currentItem = item

            // Only some branches below set the button and the stamp, so without this reset a
            // recycled row could keep a previous item's button or listener.
            binding.btnActivate.setOnClickListener(null)
            binding.btnActivate.visibility=View.GONE
            binding.ivStatus.visibility = View.GONE
            // System coupons take a separate layout path and return before the status-code logic.
            if (isSystemCoupon) {
                // 系统券样式
                binding.itemRoot.setBackgroundResource(R.mipmap.wd_quan_bg_xtq)

                val isUsed = item.cumStatus == "2" // 已完成
                val isExpired = item.cumStatus == "3" // 已过期
                val isAvailable = item.cumStatus == "1" // 可兑换

                // cumStatus values other than 1, 2 and 3 fall through to the last branch, with
                // full opacity and no stamp.
                if (isAvailable) {
                    binding.btnActivate.visibility = View.GONE
                    binding.root.alpha = 1.0f
                } else if (isUsed) {
                    binding.btnActivate.visibility = View.GONE
                    binding.ivStatus.visibility = View.VISIBLE
                    binding.ivStatus.setImageResource(R.mipmap.icon_usedstatus)
                    binding.root.alpha = 0.5f
                } else if (isExpired) {
                    binding.btnActivate.visibility = View.GONE
                    binding.ivStatus.visibility = View.VISIBLE
                    binding.ivStatus.setImageResource(R.mipmap.icon_expiredstatus)
                    binding.root.alpha = 0.5f
                } else {
                    binding.btnActivate.visibility = View.GONE
                    binding.root.alpha = 1.0f
                }

                // 根据 cumStatus 显示不同的可兑换次数
                val countText = when (item.cumStatus) {
                    "1" -> "(可兑换1次)"    // 可兑换
                    "2" -> "(可兑换0次)"    // 已完成
                    "3" -> "(可兑换1次)"    // 已过期
                    else -> ""
                }

                // 设置 tvLocation（地区/分类）
                val locationText = if (item.giveBranchType == "1") {
                    "经销商兑换$countText"
                } else {
                    "服务站兑换$countText"
                }
                // countText is appended to the chosen prefix. For example, cumStatus '2' adds
                // '(可兑换0次)', and an unknown cumStatus adds nothing. Any giveBranchType other than
                // '1', including null, takes the second prefix.
                binding.tvLocation.text = locationText

                // 设置 tvName（券名称）
                val couponName = formatCouponName(item.infoName)
                // Uses the same four-character cut as the non-system path.
                binding.tvName.text = couponName

                // 设置 tvDesc（规格/描述）
                binding.tvDesc.text = item.infoContent ?: ""

                // 设置 tvPhone（手机号/用途）
                binding.tvPhone.text = item.applicable ?: ""

                // 设置 tvTime（时间）
                binding.tvTime.text = item.infoValidDate ?: ""

                // Returning here also skips the non-system location text, the time handling and
                // the phone masking below.
                return
            }


            // 状态判断
            val status = item.status
            // A status code outside all four lists reaches the else branch, which shows no button
            // and keeps full opacity.
            val isActivatable = status == "2600"  // 可激活
            val isUsed = status in listOf("2602", "2701")  // 已用完
            val isExpired = status in listOf("2603", "2702")  // 已过期
            val isGivable = status in listOf("2601", "2700")  // 可赠送/未使用

            // 判断是否显示组合券标签 (3801)
            if (item.goodsTicketType == "3801") {
                binding.tvCouponZh.visibility = View.VISIBLE
                binding.tvCouponZh.text = "组合券"
            }else{
                // INVISIBLE rather than GONE keeps the label's space, so rows stay aligned whether
                // or not the tag shows.
                binding.tvCouponZh.visibility = View.INVISIBLE
                binding.tvCouponZh.text = "组合券"
            }

            when {
                isActivatable -> {
                    binding.btnActivate.visibility = View.VISIBLE
                    binding.btnActivate.text = "激活"
                    // 0xFFFFFFFF is opaque white in ARGB. toInt is needed because that literal is
                    // outside the Int range.
                    binding.btnActivate.setTextColor(0xFFFFFFFF.toInt())
                    binding.btnActivate.setBackgroundResource(R.drawable.shape_round_button)
                    binding.tvTimeDesc.text = "激活时间"
                    binding.root.alpha = 1.0f

                    // The listener captures this bind's item. It is cleared at the start of the
                    // next bind of this holder.
                    binding.btnActivate.setOnClickListener {
                        Log.d("MaintenanceCouponAdapter", "激活按钮被点击, item id: ${item.id}, onActivateClick: ${onActivateClick != null}")
                        onActivateClick?.invoke(item)
                    }
                }
                isGivable -> {
                    binding.btnActivate.visibility = View.VISIBLE
                    binding.btnActivate.text = "赠送"
                    binding.btnActivate.setTextColor(0xFFFFFFFF.toInt())
                    binding.btnActivate.setBackgroundResource(R.drawable.shape_round_button)
                    binding.tvTimeDesc.visibility = View.VISIBLE
                    binding.tvTimeDesc.text = "使用时间"
                    binding.root.alpha = 1.0f

                    binding.btnActivate.setOnClickListener {
                        Log.d("MaintenanceCouponAdapter", "赠送按钮被点击, item id: ${item.id}, onGiveClick: ${onGiveClick != null}")
                        onGiveClick?.invoke(item)
                    }
                }
                isUsed -> {
                    binding.btnActivate.visibility = View.GONE
                    binding.ivStatus.visibility = View.VISIBLE
                    binding.ivStatus.setImageResource(R.mipmap.icon_usedstatus)
                    binding.tvTimeDesc.visibility = View.VISIBLE
                    binding.tvTimeDesc.text = "激活时间"
                    binding.root.alpha = 0.5f
                }
                isExpired -> {
                    binding.btnActivate.visibility = View.GONE
                    binding.ivStatus.visibility = View.VISIBLE
                    binding.ivStatus.setImageResource(R.mipmap.icon_expiredstatus)
                    binding.tvTimeDesc.visibility = View.VISIBLE
                    binding.tvTimeDesc.text = "激活时间"
                    binding.root.alpha = 0.5f
                }
                else -> {
                    binding.btnActivate.visibility = View.GONE
                    binding.root.alpha = 1.0f
                }
            }

            // 设置券信息
            binding.tvLocation.text = "服务站兑换(可兑换${item.count}次)"

            // Type 1, or type 2 without an order number, gets the fixed label. Anything else uses
            // goodsTypeName, or empty when that is null.
            val name = when {
                item.type == 1 -> "维保券"
                item.type == 2 && item.orderNumber.isNullOrEmpty() -> "维保券"
                else -> item.goodsTypeName ?: ""
            }
            binding.tvName.text = formatCouponName(name)
            binding.tvDesc.text = item.specName ?: ""

            // 处理时间显示
            val timeText = if (!item.start.isNullOrEmpty() && !item.end.isNullOrEmpty()) {
                // Runs only when both ends are present. The first ten characters keep the date
                // part, so 'yyyy-MM-dd HH:mm:ss' gives 'yyyy-MM-dd'.
                val startDate = item.start!!.substring(0, 10)
                val endDate = item.end!!.substring(0, 10)
                "$startDate - $endDate"
            } else {
                "激活时间不限制"
            }

            // This runs after the status branch and overrides the tvTimeDesc visibility set there,
            // hiding the label whenever there is no range.
            if (timeText.equals("激活时间不限制")) {
                binding.tvTimeDesc.visibility = View.INVISIBLE // 隐藏文字但占位
            } else {
                binding.tvTimeDesc.visibility = View.VISIBLE
            }
            binding.tvTime.text = timeText

            // 手机号掩码: 中间字符换成 ****
            val phone = item.userAccount
            // Only an 11-character value is masked, and characters at indices 3 to 6 are replaced.
            // So 'abcdefghijk' is passed to TextConcatenator as 'abc', '****' and 'hijk', together
            // with the target view.
            if (!phone.isNullOrEmpty() && phone.length == 11) {
                val head = phone.take(3)
                val tail = phone.substring(7, 11)
                TextConcatenator.setConcatenatedText(head, "****", tail, binding.tvPhone)

            } else {
                // Null, empty or other-length values are shown unchanged.
                binding.tvPhone.text = item.userAccount
            }
        }
    }
}
