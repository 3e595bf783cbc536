/*
 * Binds each IntegralTaskPageVO row of a points-to-earn list: title, explanation, a styled
 * multi-line points breakdown, a growth-value breakdown and an action button. Every color and
 * button drawable is picked from currentMemberLevelCode when a row binds, so it must be set before
 * binding, and rows already bound keep their old styling until they are rebound. convert drives
 * each bind: it passes the detail lists to initPointsView and initGrowthView, which build
 * SpannableStringBuilder text with each value highlighted, then styles the button through
 * setupButtonStyle. Clicks leave the adapter only through the two nullable callback fields.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.network.response.GrowthDetail
import com.evtaza.jac.driver.network.response.IntegralTaskPageVO
import com.evtaza.jac.driver.network.response.PointDetail

/**
 * 待获取积分适配器
 */
class MyPointsToGetAdapter(data: MutableList<IntegralTaskPageVO>? = null) :
    BaseQuickAdapter<IntegralTaskPageVO, BaseViewHolder>(R.layout.item_my_points_get, data) {

    /**
     * Member level, expected to be 1 to 4. Any other value falls back to level 1 styling in every
     * color and drawable lookup.
     */
    var currentMemberLevelCode: Int = 1

    // 处理 growthDetails 显示
    fun initGrowthView(
        list: List<GrowthDetail>?,
        growthTv: TextView,
        integralItem: String
    ) {
        // colorId colors only the numeric value spans. colorDetail is the base text color for the
        // rest of each line.
        val colorId = getLevelColor()
        val colorDetail = getDetailColor()

        growthTv.setTextColor(colorDetail)

        list?.let { details ->
            if (details.isNotEmpty()) {
                val ssb = SpannableStringBuilder()
                details.forEachIndexed { index, detail ->
                    val valueText = detail.stringGrowth
                    val description = detail.stringDes
                    // Sign-in rows drop the label prefix and put no space before the description.
                    // Other rows get the label and a space. Example: value "5" and description "x"
                    // give "成长值 5 x" normally and "5x" for a sign-in row.
                    var prefix = "成长值 "
                    var suffix = description
                    if (integralItem.contains("每日签到")) {
                        prefix = ""
                    }
                    if (!integralItem.contains("每日签到")) {
                        suffix = " " + description
                    }

                    // The newline goes before every entry after the first, so the text never ends
                    // with a newline.
                    if (index > 0) ssb.append("\n")

                    ssb.append(prefix)
                    // start and end bracket only the value. With the 4-character prefix and value
                    // "10", start is 4 and end is 6, so only "10" is colored and enlarged.
                    val start = ssb.length
                    ssb.append(valueText)
                    val end = ssb.length
                    ssb.append(suffix)

                    // The spans are set after the suffix is appended, and the exclusive flags keep
                    // any text added later at either edge outside the span.
                    ssb.setSpan(
                        ForegroundColorSpan(colorId),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // This resolves to whole pixels, which is the unit AbsoluteSizeSpan takes by
                    // default. It is looked up again for every detail.
                    val textSize = context.resources.getDimensionPixelSize(R.dimen.sp_16)
                    ssb.setSpan(
                        AbsoluteSizeSpan(textSize),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                growthTv.text = ssb
            } else {
                growthTv.text = ""
            }
        } ?: run {
            // A null or empty list clears the text. The growth view is never hidden.
            growthTv.text = ""
        }
    }

    /**
     * Invoked only when the points line is tapped in the "1007" case set up in initPointsView.
     */
    var onMileageDetailClickListener: (() -> Unit)? = null

    /**
     * Receives the row's task, but only when the task is not completed.
     */
    var onTaskDoClickListener: ((IntegralTaskPageVO) -> Unit)? = null

    /**
     * Returns true at the first cached vehicle whose hasNetwork equals "1". A null vehicle list or
     * inner list gives false.
     */
    private fun haveNetCar(): Boolean {
        LocalVehicleListManager.getVehicleList()?.list?.forEach {
            if ("1" == it.hasNetwork) {
                return true
            }
        }
        return false
    }

    // 处理 pointDetails 显示
    fun initPointsView(
        list: List<PointDetail>?,
        pointTv: TextView,
        integralItemId: String
    ) {
        val colorId = getLevelColor()
        val colorDetail = getDetailColor()

        pointTv.setTextColor(colorDetail)

        list?.let { details ->
            if (details.isNotEmpty()) {
                val ssb = SpannableStringBuilder()
                details.forEachIndexed { index, detail ->
                    val valueText = detail.stringPoint
                    // Unlike the growth text, the description here always gets a leading space.
                    val description = " " + detail.stringDes

                    if (index > 0) ssb.append("\n")

                    ssb.append("积分 ")
                    val start = ssb.length
                    ssb.append(valueText)
                    val end = ssb.length
                    ssb.append(description)

                    ssb.setSpan(
                        ForegroundColorSpan(colorId),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    val textSize = context.resources.getDimensionPixelSize(R.dimen.sp_16)
                    ssb.setSpan(
                        AbsoluteSizeSpan(textSize),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The extra link text and the tap handler appear only for item id "1007" when
                // haveNetCar holds. Both branches set the listener and clickable state explicitly,
                // so a recycled view does not keep the previous row's handler.
                if ("1007" == integralItemId && haveNetCar()) {
                    // The link text continues on the same line as the last detail, because no
                    // newline is appended first.
                    val start = ssb.length
                    ssb.append(" 查看明细 >")
                    val end = ssb.length
                    ssb.setSpan(
                        ForegroundColorSpan(colorId),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The link text uses a smaller dimension than the value spans.
                    val textSize = context.resources.getDimensionPixelSize(R.dimen.sp_12)
                    ssb.setSpan(
                        AbsoluteSizeSpan(textSize),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    pointTv.setOnClickListener {
                        onMileageDetailClickListener?.invoke()
                    }
                    pointTv.isClickable = true
                } else {
                    pointTv.setOnClickListener(null)
                    pointTv.isClickable = false
                }
                pointTv.text = ssb

                // 显示 pointDetails 的 TextView
                pointTv.visibility = View.VISIBLE
            } else {
                // 如果列表为空，隐藏对应的 TextView
                pointTv.visibility = View.GONE
            }
        } ?: run {
            // A null list hides the view and also clears its text and tap handling. An empty list
            // only hides it.
            pointTv.visibility = View.GONE
            pointTv.text = ""
            pointTv.setOnClickListener(null)
            pointTv.isClickable = false
        }
    }

    // 获取任务内容颜色
    private fun getContentColor(): Int {
        // Levels 1 to 3 share one color here, and only level 4 differs. The same pattern holds for
        // the detail and title colors.
        return when (currentMemberLevelCode) {
            1, 2, 3 -> 0xFF64656F.toInt()
            4 -> 0x99FFFFFF.toInt()
            else -> 0xFF64656F.toInt()
        }
    }

    // 获取详情颜色
    private fun getDetailColor(): Int {
        return when (currentMemberLevelCode) {
            1, 2, 3 -> 0xFF989EA4.toInt()
            4 -> 0x66FFFFFF.toInt()
            else -> 0xFF989EA4.toInt()
        }
    }

    // 获取等级颜色
    private fun getLevelColor(): Int {
        // This is the only lookup with a separate color for each level. It supplies the value
        // highlights and the link text.
        return when (currentMemberLevelCode) {
            1 -> 0xFF3E79D6.toInt()
            2 -> 0xFFB96D41.toInt()
            3 -> 0xFFBC342A.toInt()
            4 -> 0xFFFDCBB4.toInt()
            else -> 0xFF3E79D6.toInt()
        }
    }

    // 获取标题颜色
    private fun getTitleColor(): Int {
        return when (currentMemberLevelCode) {
            1, 2, 3 -> 0xFF252628.toInt()
            4 -> 0xFFFFFFFF.toInt()
            else -> 0xFF252628.toInt()
        }
    }

    // 处理按钮点击
    private fun handleTaskClick(item: IntegralTaskPageVO) {
        // The button is already disabled for completed tasks in convert. This check also blocks
        // the callback if the handler is reached another way.
        if (!item.isCompleted) {
            onTaskDoClickListener?.invoke(item)
        }
    }

    // 设置按钮样式
    private fun setupButtonStyle(button: View, isDone: Boolean) {
        // Both branches cast the view to TextView, so the button in the item layout must be a
        // TextView. Completed tasks get a single earned drawable, with a variant for level 4. Open
        // tasks get one drawable per level.
        if (isDone) {
            // 已获得按钮样式
            button.background = ContextCompat.getDrawable(
                context,
                if (currentMemberLevelCode == 4) {
                    R.drawable.btn_bg_earned4
                } else {
                    R.drawable.btn_bg_earned
                }
            )
            // 设置已获得按钮文字颜色
            (button as TextView).setTextColor(
                if (currentMemberLevelCode == 4) {
                    0x66FFFFFF
                } else {
                    0xFFFFFFFF.toInt()
                }
            )
        } else {
            // 去赚取按钮样式
            val drawableId = when (currentMemberLevelCode) {
                1 -> R.drawable.btn_bg_v1
                2 -> R.drawable.btn_bg_v2
                3 -> R.drawable.btn_bg_v3
                4 -> R.drawable.btn_bg_v4
                else -> R.drawable.btn_bg_v1
            }
            button.background = ContextCompat.getDrawable(context, drawableId)
            // 设置按钮文字颜色
            (button as TextView).setTextColor(
                when (currentMemberLevelCode) {
                    4 -> 0xFF3A2695.toInt()
                    else -> 0xFFFFFFFF.toInt()
                }
            )
        }
    }

    /**
     * Every view state is written on every bind, including the listeners, so recycled holders
     * never show a previous row's text, colors or click behavior.
     */
    override fun convert(holder: BaseViewHolder, item: IntegralTaskPageVO) {
        // 设置标题
        holder.setText(R.id.tv_item_my_points_get_title, item.integralItem)
        holder.setTextColor(R.id.tv_item_my_points_get_title, getTitleColor())

        // 设置内容
        holder.setText(R.id.tv_item_my_points_get_info, item.integralExplain)
        holder.setTextColor(R.id.tv_item_my_points_get_info, getContentColor())

        // 设置积分明细
        val tvPoints = holder.getView<TextView>(R.id.tv_item_my_points_get_points)
        initPointsView(item.pointDetails, tvPoints, item.integralItemId)

        // 设置成长值明细
        val tvGrowth = holder.getView<TextView>(R.id.tv_item_my_points_get_growth)
        initGrowthView(item.growthDetails, tvGrowth, item.integralItem)

        // 设置按钮状态
        holder.getView<View>(R.id.btn_my_points_get).isEnabled = !item.isCompleted

        // 设置按钮文字
        if (item.isCompleted) {
            // The label follows isCompleted, the same flag that disables the button and picks its
            // style.
            holder.setText(
                R.id.btn_my_points_get,
                context.getString(R.string.my_points_get_btn_earned)
            )
        } else {
            holder.setText(
                R.id.btn_my_points_get,
                context.getString(R.string.my_points_get_btn_to_earn)
            )
        }

        // 设置按钮背景
        setupButtonStyle(holder.getView(R.id.btn_my_points_get), item.isCompleted)

        // 点击事件
        holder.getView<View>(R.id.btn_my_points_get).setOnClickListener {
            // Captures the item bound this time. Rebinding the holder replaces this listener with
            // one for the new item.
            handleTaskClick(item)
        }
    }

}
