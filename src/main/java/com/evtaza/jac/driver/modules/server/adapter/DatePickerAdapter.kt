/*
 * Shows a horizontal row of date cells, each with a day number and a weekday label, and keeps the
 * index of one selected cell. A caller usually builds the items with generate7Days and passes them
 * to setDateList, which selects the first enabled item and redraws everything. A tap on a cell
 * goes through the holder's click listener to setSelectedPosition, which redraws only the old and
 * new rows, and then to the registered date-click callback. updateDateEnabled swaps one item for a
 * copy with a new isEnabled value, and bind draws each cell as disabled, selected or normal.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.util.Calendar
import java.util.Date

/**
 * 日期选择适配器
 *
 * 用于展示近7天的日期和选中状态
 */
@NBSInstrumented
class DatePickerAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var _dateList = listOf<DateItem>()
    /**
     * A value of -1 means nothing is selected; every read of this value checks that it is in range
     * before indexing the list.
     */
    private var _selectedPosition = -1

    val dateList: List<DateItem> get() = _dateList
    val selectedPosition: Int get() = _selectedPosition

    /**
     * Null when the list is empty or nothing is selected, for example right after clearSelection.
     */
    val selectedDate: DateItem?
        get() = if (_dateList.isNotEmpty() && _selectedPosition >= 0 && _selectedPosition < _dateList.size)
            _dateList[_selectedPosition] else null



    fun clearSelection() {
        val old = _selectedPosition
        _selectedPosition = -1
        // Only the row that was selected before is redrawn, because no other row takes the
        // highlight.
        if (old >= 0) notifyItemChanged(old)
    }

    /**
     * Set through setOnDateClickListener and called only after a click on an enabled item has
     * already moved the selection.
     */
    private var onDateClickListener: ((position: Int, item: DateItem) -> Unit)? = null

    /**
     * 日期项数据类
     *
     * @property dateKey 日期键名（格式：yyyy-MM-dd）
     * @property date 日期
     * @property dayOfMonth 日（1-31）
     * @property weekDay 星期（"今天"、"周二"等）
     * @property isToday 是否是今天
     * @property isEnabled 是否可点击
     */
    data class DateItem(
        val dateKey: String,
        val date: Date,
        val dayOfMonth: Int,
        val weekDay: String,
        val isToday: Boolean,
        val isEnabled: Boolean
    )

    companion object {
        /**
         * Indexed by Calendar.DAY_OF_WEEK minus one, because Calendar numbers Sunday as 1 and
         * Saturday as 7.
         */
        private val WEEK_DAYS = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")

        private fun buildDateKey(cal: Calendar): String {
            // Calendar months start at 0, so month index 0 is written as "01", and single-digit
            // days are zero-padded to two digits.
            return String.format("%04d-%02d-%02d",
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH))
        }

        /**
         * 生成近7天的日期列表（从今天开始向后7天）
         *
         * 其中第一天（今天）为 isToday=true，所有日期均可点击
         */
        fun generate7Days(): List<DateItem> {
            val list = mutableListOf<DateItem>()
            // One Calendar is moved forward in place, so item i is always i days after the current
            // moment and keeps the current time of day in its date.
            val calendar = Calendar.getInstance()
            val today = calendar.time

            // 从今天开始向后7天
            for (i in 0..6) {
                val dateKey = buildDateKey(calendar)
                val date = calendar.time
                val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                val weekDay = WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                val isToday = (i == 0)
                // 全部可点击
                val isEnabled = true

                // 只有今天显示"今天"，其他显示星期
                val displayWeekDay = if (isToday) "今天" else weekDay
                list.add(DateItem(dateKey, date, dayOfMonth, displayWeekDay, isToday, isEnabled))
                // Adding to DAY_OF_MONTH carries over at month and year ends, so day 31 of a month
                // is followed by day 1 of the next month.
                calendar.add(Calendar.DAY_OF_MONTH, 1)
            }

            return list
        }

        /**
         * 根据日期获取月份文字
         */
        fun getMonthText(date: Date): String {
            val calendar = Calendar.getInstance().apply {
                time = date
            }
            // Calendar.MONTH starts at 0, so month index 11 gives "12月".
            val month = calendar.get(Calendar.MONTH) + 1
            return "${month}月"
        }
    }

    /**
     * 更新某个 dateKey 对应项的 isEnabled 状态
     */
    fun updateDateEnabled(dateKey: String, enabled: Boolean): Int {
        // Only the first item with a matching key is changed; an unknown key returns -1 and
        // redraws nothing.
        val index = _dateList.indexOfFirst { it.dateKey == dateKey }
        if (index < 0) return -1
        val old = _dateList[index]
        // When the value is already the same, the index is returned without a redraw.
        if (old.isEnabled == enabled) return index
        // The list is replaced with a changed copy rather than edited in place. The selected index
        // is not touched, so a selected item that becomes disabled stays selected.
        val newList = _dateList.toMutableList()
        newList[index] = old.copy(isEnabled = enabled)
        _dateList = newList
        notifyItemChanged(index)
        return index
    }

    fun setDateList(list: List<DateItem>) {
        this._dateList = list
        // 默认选中第一个可用日期
        _selectedPosition = list.indexOfFirst { it.isEnabled }.let { if (it >= 0) it else -1 }
        // The whole list is redrawn because both the items and the selection may have changed.
        notifyDataSetChanged()
    }

    fun setOnDateClickListener(listener: (position: Int, item: DateItem) -> Unit) {
        this.onDateClickListener = listener
    }

    fun setSelectedPosition(position: Int) {
        // 检查是否可点击
        if (position < 0 || position >= _dateList.size || !_dateList[position].isEnabled)
            return
        val oldPosition = _selectedPosition
        this._selectedPosition = position
        // Redrawing the old row removes its highlight; when the old and new positions are the
        // same, that row is simply redrawn twice.
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition)
        }
        notifyItemChanged(_selectedPosition)
    }

    fun setSelectedByDateKey(dateKey: String) {
        val pos = dateList.indexOfFirst { it.dateKey == dateKey }
        setSelectedPosition(pos)
    }

    /**
     * 日期项 ViewHolder
     */
    @NBSInstrumented
    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val layoutDate: LinearLayout = itemView.findViewById(R.id.layout_date_item)
        private val tvDate: TextView = itemView.findViewById(R.id.tv_date)
        private val tvWeek: TextView = itemView.findViewById(R.id.tv_week)

        init {
            itemView.setOnClickListener { view ->
                NBSActionInstrumentation.onClickEventEnter(view)
                // The position is read at click time and is NO_POSITION while an adapter change is
                // still waiting for layout.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The list is read when the click happens, so a change made by
                    // updateDateEnabled is already seen here.
                    val item = dateList[position]
                    if (item.isEnabled) {
                        // 只有可点击的项才能选中
                        setSelectedPosition(position)
                        onDateClickListener?.invoke(position, item)
                    }
                }
                NBSActionInstrumentation.onClickEventExit()
            }
        }

        fun bind(item: DateItem, isSelected: Boolean) {
            tvDate.text = item.dayOfMonth.toString()
            tvWeek.text = item.weekDay

            // 禁用状态样式
            if (!item.isEnabled) {
                tvDate.setBackgroundResource(R.drawable.shape_date_item_disabled)
                tvDate.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_0d252628))
                tvWeek.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_0d252628))
                itemView.isClickable = false
                return
            }

            // 选中状态
            if (isSelected) {
                tvDate.setBackgroundResource(R.drawable.shape_date_item_selected)
                tvDate.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_252628))
                tvWeek.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_252628))
                itemView.isClickable = true
                return
            }

            // 正常状态
            tvDate.setBackgroundResource(R.drawable.shape_date_item_normal)
            tvDate.setTextColor(ContextCompat.getColor(itemView.context, R.color.color_252628))
            // Unselected enabled cells show the weekday in light gray, while selected cells use
            // the darker color.
            tvWeek.setTextColor(Color.LTGRAY)
            itemView.isClickable = true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DateViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_date_picker, parent, false)
        return DateViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        // The cast holds because onCreateViewHolder only ever creates DateViewHolder.
        onBindViewHolder(holder as DateViewHolder, position)
    }

    fun onBindViewHolder(holder: DateViewHolder, position: Int) {
        val item = _dateList[position]
        // The selected flag is worked out on each bind, so notifyItemChanged on a position is
        // enough to update its highlight.
        holder.bind(item, position == _selectedPosition)
    }

    override fun getItemCount(): Int = _dateList.size
}
