/*
 * Shows a dialog anchored to the bottom of the screen where the user picks a day on a
 * MaterialCalendarView and an hour and minute on a 24-hour TimePicker, then passes the combined
 * Date to a listener. The init block inflates and wires every view, so setTitle, setMinDate and
 * setOnDateTimeSetListener can be called before show(). The lower bound is enforced twice: the
 * calendar blocks earlier days, and the confirm handler rejects an earlier time on the allowed
 * day.
 */
package com.evtaza.jac.driver.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.TimePicker

import cn.wandersnail.commons.util.ToastUtils

import com.evtaza.jac.driver.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView

import java.util.Calendar
import java.util.Date

/**
 * 日历+时间选择器自定义弹窗
 */
class CalendarTimePickerDialog(private val context: Context) {
    private val dialog: Dialog
    private val dialogView: View
    private val tvTitle: TextView
    private val calendarView: MaterialCalendarView
    private val timePicker: TimePicker
    private val tvCancel: TextView
    private val tvConfirm: TextView

    // 最小时间限制（接货时间）
    private var minDate: Date? = null
    // 确认回调
    private var onDateTimeSetListener: ((Date) -> Unit)? = null

    /**
     * With a null parent, the layout root's own layout params are ignored, so the window settings
     * below decide the dialog's size.
     */
    init {
        dialog = Dialog(context, R.style.CustomDateDialog)
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_calendar_time_picker, null)
        tvTitle = dialogView.findViewById(R.id.tv_title)
        calendarView = dialogView.findViewById(R.id.calendarView)
        timePicker = dialogView.findViewById(R.id.timePicker)
        tvCancel = dialogView.findViewById(R.id.tv_cancel)
        tvConfirm = dialogView.findViewById(R.id.tv_confirm)

        dialog.setContentView(dialogView)
        val window = dialog.window
        // Full width, height that wraps the content, and bottom gravity together make the dialog
        // behave as a bottom sheet.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.BottomDialogAnimation)

        // 初始化时间选择器为24小时制
        timePicker.setIs24HourView(true)

        // 默认日期为今天（作为最小日期）
        val today = CalendarDay.today()
        // Until setMinDate is called, days before today cannot be picked. Today is also
        // preselected, so confirm works without a tap on the calendar.
        calendarView.state().edit()
            .setMinimumDate(today)
            .commit()
        calendarView.setSelectedDate(today)

        // 取消按钮
        tvCancel.setOnClickListener { dismiss() }

        // 确定按钮
        tvConfirm.setOnClickListener {
            // Null when no day is selected; confirm then stops with a toast and leaves the dialog
            // open.
            val selectedDate = calendarView.selectedDate
            if (selectedDate == null) {
                ToastUtils.showShort("请选择日期")
                return@setOnClickListener
            }

            // 获取时间
            val hour = timePicker.hour
            val minute = timePicker.minute

            // 构建日期时间
            val calendar = Calendar.getInstance().apply {
                set(Calendar.YEAR, selectedDate.year)
                set(Calendar.MONTH, selectedDate.month)
                set(Calendar.DAY_OF_MONTH, selectedDate.day)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            // Calendar.getInstance() starts from the current instant, but every field down to
            // milliseconds is overwritten, so the result depends only on the picked day and time.
            val selectedTime = calendar.time

            // 校验所选时间不早于接货时间
            val minDate = minDate
            // The property is copied to a local so it can be smart-cast. Example: with minDate at
            // 14:30:20 on the picked day, choosing 14:30 gives 14:30:00, which is before it and is
            // rejected, while 14:31 passes.
            if (minDate != null && selectedTime.before(minDate)) {
                ToastUtils.showShort("时间不能早于接货时间")
                return@setOnClickListener
            }

            // 回调并关闭弹窗
            onDateTimeSetListener?.invoke(selectedTime)
            // Reached only when every check passes; each early return above keeps the dialog open
            // so the user can correct the choice.
            dismiss()
        }
    }

    /**
     * 显示弹窗
     */
    fun show() {
        dialog.show()
    }

    /**
     * 关闭弹窗
     */
    fun dismiss() {
        // The isShowing guard lets the cancel and confirm handlers call this safely when the
        // dialog is already closed.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    /**
     * 设置最小时间（接货时间）
     */
    fun setMinDate(date: Date) {
        // The full instant is kept for the confirm check, while the calendar below receives only
        // its year, month and day.
        this.minDate = date

        // 将Date转换为CalendarDay（约束）
        val calendar = Calendar.getInstance().apply {
            time = date
        }
        val minCalendarDay = CalendarDay.from(
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // 设置日历库的最小可选日期
        calendarView.state().edit()
            .setMinimumDate(minCalendarDay)
            .commit()

        // 确保已选日期不早于最小日期
        val selectedDate = calendarView.selectedDate
        // The selection only moves forward. Example: if today is selected and minDate is three
        // days ahead, the selection jumps to that day; a selection later than minDate is kept.
        if (selectedDate != null && selectedDate.isBefore(minCalendarDay)) {
            calendarView.setSelectedDate(minCalendarDay)
        }
    }

    /**
     * 设置确认回调
     */
    fun setOnDateTimeSetListener(listener: (Date) -> Unit) {
        this.onDateTimeSetListener = listener
    }
    /**
     * 设置标题
     */
    fun setTitle(title:String) {
        this.tvTitle.text=title
    }
}
