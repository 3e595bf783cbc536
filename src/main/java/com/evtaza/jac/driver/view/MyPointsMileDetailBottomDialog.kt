/*
 * Shows a bottom dialog that lists mileage-points detail records in a vertical RecyclerView, with
 * a time label and a close icon. A chained Builder collects the list, the close callback and the
 * cancel flags, and build copies them into a new dialog. initView wires up the list and then fills
 * it from the stored data. updateData replaces the rows on a dialog that is already built.
 */
package com.evtaza.jac.driver.view

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.base.view.BaseBottomDialog
import com.evtaza.jac.driver.modules.mine.adapter.MyPointsMileAdapter
import com.evtaza.jac.driver.network.response.MileagePointsDetailsVO
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
@StabilityInferred(parameters = 0)
class MyPointsMileDetailBottomDialog(context: Context) :
    BaseBottomDialog(context) {

    private lateinit var tvTime: TextView
    private var close: ImageView? = null
    private var data: List<MileagePointsDetailsVO>? = null
    private var onNegativeClick: (() -> Unit)? = null
    private lateinit var rvList: RecyclerView

    // 懒加载适配器
    private val adapter by lazy { MyPointsMileAdapter() }

    /**
     * 返回布局资源ID
     */
    override fun getLayoutResId(): Int = R.layout.dialog_bottom_my_points_mile

    /**
     * 初始化视图组件
     */
    override fun initView() {
        tvTime = findViewById(R.id.tv_dialog_bottom_my_points_mile_time)
        close = findViewById(R.id.iv_dialog_bottom_my_points_mile_close)
        rvList = findViewById(R.id.rv_dialog_bottom_my_points_mile)
        rvList.layoutManager = LinearLayoutManager(context)
        // The lazy adapter is created on first use, here or in updateData, and the same instance
        // is reused after that.
        rvList.adapter = adapter
        // 启用 RecyclerView 的嵌套滚动
        rvList.isNestedScrollingEnabled = true
        // Data binding comes after the view lookups because it writes to tvTime and to the
        // adapter.
        initViewData()
    }

    /**
     * 初始化视图数据
     */
    private fun initViewData() {

        // Null data leaves the label and the list untouched. An empty list has no first item, so
        // only the adapter is set. Otherwise the label shows the first record's currentDate after
        // the time prefix, and the whole list goes to the adapter.
        data?.let {
            it.firstOrNull()?.let { first -> tvTime.text = "时间：${first.currentDate}" }
            adapter.setList(it)
        }
        // The close icon runs the stored callback and then dismisses, between the instrumentation
        // enter and exit calls.
        close?.setOnClickListener { view: View? ->
            NBSActionInstrumentation.onClickEventEnter(view)
            onNegativeClick?.invoke()
            dismiss()
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    /**
     * 更新数据
     */
    fun updateData(list: List<MileagePointsDetailsVO>?) {
        // Swaps in new records after build, and notifyDataSetChanged makes the RecyclerView rebind
        // its rows. The time label is not changed here.
        adapter.setList(list)
        adapter.notifyDataSetChanged()
    }

    /**
     * 链式构建器
     */
    class Builder(private val context: Context) {
        private var data: List<MileagePointsDetailsVO>? = null
        private var onNegativeClick: (() -> Unit)? = null
        private var cancelable: Boolean = true
        private var canceledOnTouchOutside: Boolean = true

        /**
         * 设置数据
         */
        fun setData(data: List<MileagePointsDetailsVO>? = null): Builder {
            this.data = data
            return this
        }

        /**
         * 设置负面按钮及点击事件
         */
        fun setNegativeButton(text: String, onNegativeClick: (() -> Unit)? = null): Builder {
            // Only the callback is stored, and it runs when the close icon is tapped.
            this.onNegativeClick = onNegativeClick
            return this
        }
        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        /**
         * 构建 Dialog（不立即显示）
         */
        fun build(): MyPointsMileDetailBottomDialog {
            // Each build makes a new dialog, so one builder can produce several dialogs with the
            // same data.
            val dialog = MyPointsMileDetailBottomDialog(context)
            dialog.data = data
            dialog.onNegativeClick = onNegativeClick
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            return dialog
        }

        /**
         * 构建并立即显示 Dialog
         */
        fun show(): MyPointsMileDetailBottomDialog {
            val dialog = build()
            dialog.show()
            return dialog
        }
    }
}
