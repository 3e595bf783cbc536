/*
 * Shows time slots as a single-choice picker. The shared state is timeList and selectedPosition.
 * setTimeList replaces the list and clears the selection. A tap on an enabled slot goes through
 * setSelectedPosition, which redraws the old and new rows; a tap on a disabled slot goes only to
 * the disabled-click callback. convertFromTimeSlots builds the TimeItem list from each slot's
 * enable flag.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.TimeSlotsItem

class TimePickerAdapter : RecyclerView.Adapter<TimePickerAdapter.TimeViewHolder>() {
    private var timeList: List<TimeItem> = emptyList()
    /**
     * NO_POSITION (-1) means nothing is selected, and every check here treats any negative value
     * as none.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    companion object{
        fun convertFromTimeSlots(timeSlots: List<TimeSlotsItem>): List<TimeItem> {
            return timeSlots.map { timeSlot ->
                TimeItem(timeSlot, timeSlot.enable)
            }
        }
    }

    /**
     * Both listeners are optional; when one is null, a tap still updates the selection but reports
     * nothing.
     */
    private var onTimeClickListener: ((Int, TimeItem) -> Unit)? = null
    private var onDisabledClickListener: ((Int, TimeItem) -> Unit)? = null

    data class TimeItem(
        val timeSlotsItem: TimeSlotsItem,
        val isEnabled: Boolean
    )

    @Suppress("unused")
    fun setOnTimeClickListener(listener: (Int, TimeItem) -> Unit) {
        this.onTimeClickListener = listener
    }

    @Suppress("unused")
    fun setOnDisabledClickListener(listener: (Int, TimeItem) -> Unit) {
        this.onDisabledClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTimeList(times: List<TimeItem>) {
        timeList = times
        // The selection is reset because the old index could point to a different slot in the new
        // list, or lie past its end.
        selectedPosition = RecyclerView.NO_POSITION
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        // Out-of-range or disabled positions are ignored and the current selection is kept; for
        // example, with 5 items, position 5 is rejected.
        if (position >= 0 && position < timeList.size && timeList[position].isEnabled) {
            val oldPosition = selectedPosition
            selectedPosition = position
            // The old row is redrawn only if there was one; choosing the same position again
            // notifies that row twice.
            if (oldPosition >= 0) {
                notifyItemChanged(oldPosition)
            }
            notifyItemChanged(selectedPosition)
        }
    }

    fun clearSelection() {
        val oldPosition = selectedPosition
        selectedPosition = RecyclerView.NO_POSITION
        if (oldPosition >= 0) {
            notifyItemChanged(oldPosition)
        }
    }

    /**
     * Returns null when nothing is selected or the index is outside the current list.
     */
    fun getSelectedTime(): TimeItem? {
        val position = selectedPosition
        val size = timeList.size
        return if (position >= 0 && position < size) {
            timeList[position]
        } else null
    }

    fun getSelectedPosition(): Int = selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_time_picker, parent, false)
        return TimeViewHolder(view)
    }

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        holder.bind(timeList[position], position == selectedPosition)
    }
    override fun getItemCount(): Int = timeList.size

    inner class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val tvTime: TextView = itemView.findViewById(R.id.tv_time)

        init {
            itemView.setOnClickListener {
                // bindingAdapterPosition is read at tap time because this holder may since have
                // been rebound to another row; it is NO_POSITION while the row is being removed or
                // laid out again.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val item = timeList[position]
                    if (item.isEnabled) {
                        // The selection is updated before the listener runs, so getSelectedTime
                        // inside the callback already returns this item.
                        setSelectedPosition(position)
                        onTimeClickListener?.invoke(position, item)
                    } else {
                        onDisabledClickListener?.invoke(position, item)
                    }
                }
            }
        }

        fun bind(item: TimeItem, isSelected: Boolean) {
            tvTime.text = item.timeSlotsItem.time
            // Disabled is checked first, so a disabled slot never gets the selected style. Its
            // view can still be tapped, and the click handler sends such taps to the disabled
            // callback.
            if (!item.isEnabled) {
                tvTime.setBackgroundResource(R.drawable.shape_time_item_disabled)
                tvTime.setTextColor(Color.LTGRAY)
            } else if (isSelected) {
                tvTime.setBackgroundResource(R.drawable.shape_time_item_selected)
                tvTime.setTextColor(Color.parseColor("#252628"))
                itemView.isClickable = true
            } else {
                tvTime.setBackgroundResource(R.drawable.shape_time_item_normal)
                tvTime.setTextColor(Color.parseColor("#252628"))
                itemView.isClickable = true
            }
        }
    }
}
