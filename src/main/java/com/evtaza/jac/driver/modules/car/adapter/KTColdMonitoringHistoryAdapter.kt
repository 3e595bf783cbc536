/*
 * RecyclerView adapter for history rows, each with a time label and a line chart that can be
 * expanded or collapsed. The expanded state lives in showFlag on each item object, not in the
 * adapter. Tapping the toggle flips that flag and rebinds only that row, and the row reads the
 * flag again on rebind. Because the flag is on the submitted objects, the state carries over when
 * the same objects are submitted again.
 */
package com.evtaza.jac.driver.modules.car.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.AdapterColdMonitoringHistoryBinding
import com.evtaza.jac.driver.modules.car.data.CodeLineChartUtil
import com.evtaza.jac.driver.modules.car.data.KTColdHistoryUiItem
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class KTColdMonitoringHistoryAdapter : RecyclerView.Adapter<KTColdMonitoringHistoryAdapter.ViewHolder>() {

    private val items = mutableListOf<KTColdHistoryUiItem>()

    fun submitList(list: List<KTColdHistoryUiItem>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val b = AdapterColdMonitoringHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(b)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    inner class ViewHolder(private val binding: AdapterColdMonitoringHistoryBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: KTColdHistoryUiItem) {

            binding.time.text = item.time

            // 绘制图表
            if(item.lineList.isNotEmpty()){
                // The chart is drawn whenever there is data, even while collapsed; visibility
                // alone decides whether it is shown.
                CodeLineChartUtil().drawLineChartWithValues(binding.chart, item.lineList, binding.root.context, false, true)
            }
            // Shown only when expanded and non-empty, so an expanded row with an empty lineList
            // still hides the chart.
            binding.chart.visibility = if(item.showFlag && item.lineList.isNotEmpty()) View.VISIBLE else View.GONE

            // 展开/收起状态与点击切换
            binding.showState.setImageResource(if (item.showFlag) R.drawable.hide else R.drawable.show)
            // The listener is replaced on each bind, so it always acts on the item now bound to
            // this holder.
            binding.showState.setOnClickListener {
                item.showFlag = !item.showFlag
                notifyItemChanged(bindingAdapterPosition)
            }

        }
    }
}
