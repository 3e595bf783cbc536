/*
 * Renders growth records in a RecyclerView, one row per entry with its type, a signed value and
 * the date it was obtained. The adapter keeps the given list without copying it and has no method
 * to replace it.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.mine.viewmodel.GrowthViewModel
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class GrowthAdapter(private val growthList: List<GrowthViewModel.GrowthItem>) : RecyclerView.Adapter<GrowthAdapter.GrowthViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GrowthViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_growth, parent, false)
        return GrowthViewHolder(view)
    }

    override fun onBindViewHolder(holder: GrowthViewHolder, position: Int) {
        val growthItem = growthList[position]
        // 设置数据
        holder.type.text = growthItem.type
        // The plus sign is always prepended, so value 5 shows "+5".
        holder.value.text = "+${growthItem.value}"
        holder.obtainDate.text = growthItem.obtainDate
    }

    override fun getItemCount(): Int = growthList.size

    /**
     * The three TextViews are looked up once when the holder is created and then reused on every
     * bind.
     */
    class GrowthViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val type: TextView = itemView.findViewById(R.id.tv_growth_type)
        val value: TextView = itemView.findViewById(R.id.tv_growth_value)
        val obtainDate: TextView = itemView.findViewById(R.id.tv_growth_obtain_date)
    }
}
