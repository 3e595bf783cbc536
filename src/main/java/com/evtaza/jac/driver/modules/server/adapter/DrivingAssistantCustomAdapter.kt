/*
 * Lists maintenance entries, one per vehicle, each showing the car number, the maintenance name
 * and value, a label chosen by maintenance type and a colored status badge. submitList replaces
 * the whole contents and redraws every row. Each bind attaches a click listener that passes that
 * row's item to the callback registered with setOnItemClickListener.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemDrivingAssistantCustomBinding
import com.evtaza.jac.driver.network.response.DrivingAssistantCustomItem
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class DrivingAssistantCustomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list; submitList copies the entries into it, so later changes to the
     * caller's list do not show up here.
     */
    private val data = mutableListOf<DrivingAssistantCustomItem>()

    private var onItemClickListener: ((DrivingAssistantCustomItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (DrivingAssistantCustomItem) -> Unit) {
        onItemClickListener = listener
    }

    @SuppressLint("NotifyDataSetChanged")
    fun submitList(list: List<DrivingAssistantCustomItem>) {
        // Clearing before adding replaces the contents completely, and an empty input leaves the
        // list empty.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemDrivingAssistantCustomBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        NBSActionInstrumentation.setRowTagForList(holder, position)
        onBindViewHolder(holder as ViewHolder, position)
    }

    fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.bind(item)
        // The listener is set again on every bind and holds that row's item, so a recycled view
        // reports the item it now shows. The callback is read at click time, so a callback
        // registered later still takes effect.
        holder.itemView.setOnClickListener { view ->
            NBSActionInstrumentation.onClickEventEnter(view)
            onItemClickListener?.invoke(item)
            NBSActionInstrumentation.onClickEventExit()
        }
    }

    override fun getItemCount(): Int = data.size

    class ViewHolder(private val binding: ItemDrivingAssistantCustomBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("SetTextI18n")
        fun bind(item: DrivingAssistantCustomItem) {
            val context = binding.root.context
            // Null fields fall back to placeholders, and a missing maintenance name shows the
            // generic "保养".
            binding.tvCarNumber.text = item.carNumber ?: "--"
            binding.tvMaintainName.text = item.maintainName ?: "保养"
            binding.tvMaintainValue.text = item.maintainDescribe ?: "--"

            // Type "2" shows the next-maintenance-time label; any other value, including null,
            // shows the mileage-in-km label.
            if (item.maintainType == "2") {
                binding.tvMaintainLabel.text = "下次保养时间"
            } else {
                binding.tvMaintainLabel.text = "下次保养里程（km）"
            }

            // Status "1" means not yet due and "2" means completed; any other value, including
            // null, is shown as needing maintenance.
            val (statusText, statusColor, statusBg) = when (item.maintainStatus) {
                "1" -> Triple("未到保养", R.color.color_f08847, R.drawable.bg_status_not_due)
                "2" -> Triple("已完成保养", R.color.color_989EA4, R.drawable.bg_status_completed)
                else -> Triple("需要保养", R.color.font_color_red, R.drawable.bg_status_need_maintenance)
            }
            binding.tvStatus.text = statusText
            binding.tvStatus.setTextColor(ContextCompat.getColor(context, statusColor))
            binding.tvStatus.setBackgroundResource(statusBg)
        }
    }
}
