/*
 * Binds task rows into cards showing a title, an explanation, styled points and growth lines, and
 * an action button. Each bind runs initPointsView and initGrowthView to build spannable text. They
 * highlight each numeric value in red at 16sp, and the points line can gain a tappable detail
 * link. The host sets the two callback properties and isSingleTask before rows bind. Vehicle state
 * from LocalVehicleListManager is read at bind time to choose between running the task callback
 * and showing a toast, and it is read again inside handleTaskClick.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.manager.LocalVehicleListManager
import com.evtaza.jac.driver.network.response.GrowthDetail
import com.evtaza.jac.driver.network.response.IntegralTaskPageVO
import com.evtaza.jac.driver.network.response.PointDetail
import com.evtaza.jac.driver.utils.ToastUtil
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
@StabilityInferred(parameters = 0)
class PointsOnlyAdapter(list: MutableList<IntegralTaskPageVO>? = null) :
    BaseQuickAdapter<IntegralTaskPageVO, BaseViewHolder>(
        R.layout.item_my_points_get,
        list
    ) {
    /**
     * Invoked when a points line that carries the appended detail link is tapped; the whole
     * TextView receives the tap, not only the link text.
     */
    var onMileageDetailClickListener: (() -> Unit)? = null
    var onTaskDoClickListener: ((IntegralTaskPageVO) -> Unit)? = null
    /**
     * Read only at bind time to choose the label of an unfinished task's button, so changing it
     * needs a rebind to show.
     */
    var isSingleTask: Boolean = false
    /**
     * 处理任务点击事件
     */
    private fun handleTaskClick(task: IntegralTaskPageVO) {
        // 1. 已完成的任务不能再次点击
        if (task.isCompleted) {
            return
        }
        // 2. 检查是否禁用"发布"任务
        if (isPublishDisabledByNoVehicle(task)) {
            return
        }
        // 3. 获取任务ID并调用回调
        task.integralItemId
        onTaskDoClickListener?.invoke(task)
    }

    /**
     * 检查"发布"任务是否因无车辆而禁用
     * 当任务ID为"4"或"1002"且车辆列表为空时禁用
     */
    private fun isPublishDisabledByNoVehicle(task: IntegralTaskPageVO): Boolean {
        return isPublishTask(task.integralItemId) && LocalVehicleListManager.isVehicleListEmpty()
    }
    private fun isPublishTask(integralItemId: String?): Boolean {
        return integralItemId == "4" || integralItemId == "1002"
    }
    /**
     * Returns true as soon as any cached vehicle has hasNetwork equal to "1". A null list, at
     * either level, or a list with no such vehicle yields false.
     */
    private fun haveNetCar(): Boolean {
        LocalVehicleListManager.getVehicleList()?.list?.forEach {
            if ("1" == it.hasNetwork) {
                return true
            }
        }
        return false
    }
    /**
     * A null list or one whose entries are all blank clears the text, so a recycled view never
     * keeps the previous row's growth line.
     */
    fun initGrowthView(list: List<GrowthDetail>?, growthTv: TextView) {

        list?.let {
            // 过滤掉空数据的成长值对象
            val validGrowthData = it.filter { growth ->
                growth.stringGrowth.isNotEmpty() || growth.stringDes.isNotEmpty()
            }

            // 如果没有有效数据，直接返回
            if (validGrowthData.isEmpty()) {
                growthTv.text = ""
                return
            }

            val builder = SpannableStringBuilder()

            // 构建成长值文本
            validGrowthData.forEachIndexed { index, growthDetail ->
                val value = growthDetail.stringGrowth
                val desc = " ${growthDetail.stringDes}"

                // 添加换行分隔符（第一个除外）
                if (index > 0) {
                    builder.append("\n")
                }

                val prefix = "成长值 "
                builder.append(prefix)
                // Offsets are taken after the prefix so that only the value is styled. For
                // example, for the first entry with value "10", the prefix is 4 characters, giving
                // the span 4..6.
                val valueStart = builder.length
                builder.append(value)
                val valueEnd = builder.length
                builder.append(desc)

                // 设置数字部分的颜色
                val color = ContextCompat.getColor(context, R.color.color_FFCC000C)

                // 设置数字部分为16sp
                builder.setSpan(
                    ForegroundColorSpan(color),
                    valueStart,
                    valueEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // The EXCLUSIVE_EXCLUSIVE flag keeps the description appended next from inheriting
                // the colour and size of the value.
                builder.setSpan(
                    AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp_16)),
                    valueStart,
                    valueEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

            }
            growthTv.text = builder
        } ?: run {
            growthTv.text = ""
        }
    }

    /**
     * The null and empty cases also drop any click listener, because a recycled view may still
     * hold the detail handler from another row.
     */
    fun initPointsView(list: List<PointDetail>?, pointTv: TextView, integralItemId: String) {
        if (list == null) {
            pointTv.text = ""
            pointTv.setOnClickListener(null)
            pointTv.isClickable = false
            return
        }
        if (list.isEmpty()) {
            pointTv.text = ""
            pointTv.setOnClickListener(null)
            pointTv.isClickable = false
            return
        }

        val builder = SpannableStringBuilder()

        // 构建积分文本
        list.forEachIndexed { index, pointDetail ->
            val value = pointDetail.stringPoint
            val desc = " ${pointDetail.stringDes}"

            // 添加换行分隔符（第一个除外）
            if (index > 0) {
                builder.append("\n")
            }

            val prefix = "积分 "
            builder.append(prefix)
            // For example, for a first entry with value "5" and description "a", the prefix "积分 "
            // ends at 3, so the value spans 3..4 and the line is 6 characters long.
            val valueStart = builder.length
            builder.append(value)
            val valueEnd = builder.length
            builder.append(desc)

            // 设置数字部分的颜色
            val color = ContextCompat.getColor(context, R.color.color_FFCC000C)

            // 设置数字部分为16sp
            builder.setSpan(
                ForegroundColorSpan(color),
                valueStart,
                valueEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp_16)),
                valueStart,
                valueEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

        }

        // 如果integralItemId是"1007"且有联网车辆，添加查看明细
        if ("1007" == integralItemId && haveNetCar()) {
            // 在末尾添加查看明细文本
            val detailStart = builder.length
            // The link is appended after the last entry on the same line, styled at 12sp instead
            // of the 16sp used for values.
            val detailText = " 查看明细 >"
            builder.append(detailText)
            val detailEnd = builder.length

            // 明细文本的样式
            val detailColor = ContextCompat.getColor(context, R.color.color_FFCC000C)
            builder.setSpan(
                ForegroundColorSpan(detailColor),
                detailStart,
                detailEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.sp_12)),
                detailStart,
                detailEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // 添加点击事件
            pointTv.setOnClickListener {
                onMileageDetailClickListener?.invoke()
            }
            pointTv.isClickable = true
        } else {
            // Clearing the listener here keeps rows that do not qualify from reusing a recycled
            // view's detail handler.
            pointTv.setOnClickListener(null)
            pointTv.isClickable = false
        }

        pointTv.text = builder
    }

    /**
     * Fills one card. The points and growth lines are rebuilt on every bind, and the click outcome
     * is fixed from the vehicle check made here.
     */
    override fun convert(holder: BaseViewHolder, item: IntegralTaskPageVO) {
        // 设置标题
        holder.setText(R.id.tv_item_my_points_get_title, item.integralItem)

        // 设置描述信息
        holder.setText(R.id.tv_item_my_points_get_info, item.integralExplain)

        // 处理积分显示
        val pointTextView = holder.getView<TextView>(R.id.tv_item_my_points_get_points)
        initPointsView(item.pointDetails, pointTextView, item.integralItemId)

        // 处理成长值显示
        val growthTextView = holder.getView<TextView>(R.id.tv_item_my_points_get_growth)
        initGrowthView(item.growthDetails, growthTextView)

        // 设置按钮状态
        val imageView = holder.getView<View>(R.id.btn_my_points_get)
        // A completed task gets a disabled button; the same flag also picks the earned label
        // below.
        imageView.isEnabled = !item.isCompleted

        // 检查是否需要禁用（针对"发布"任务且无车辆）
        val isDisabledByNoVehicle = isPublishDisabledByNoVehicle(item)
        // Captured at bind time, so a vehicle bound later changes this row's behaviour only after
        // it is rebound.
        val button = !isDisabledByNoVehicle

        // 设置按钮文字
        val buttonText = when {
            // 第一条：完成状态
            item.isCompleted  -> context.getString(R.string.my_points_get_btn_earned)

            // 第二条：未完成状态，按是否单任务选择文字
            else -> {
                val buttonTextRes = if (isSingleTask) {
                    R.string.my_points_get_btn_to_be_earned
                } else {
                    R.string.my_points_get_btn_to_earn
                }
                context.getString(buttonTextRes)
            }
        }
        holder.setText(R.id.btn_my_points_get, buttonText)


        // 设置按钮点击事件
        holder.getView<View>(R.id.btn_my_points_get).setOnClickListener {
            // A vehicle-dependent task with no vehicles shows a toast asking the user to bind a
            // vehicle first, instead of calling the task callback.
            if (button) {
                handleTaskClick(item)
            } else {
                ToastUtil.showShort("请先绑定车辆")
            }
        }
    }
}
