/*
 * Shows OTA upgrade records in a RecyclerView, with one item_upgrade_record row per record holding
 * its car number, time and result text. The result text is green when it contains the success
 * word, red when it contains the failure word and grey otherwise. updateData replaces the whole
 * list and redraws every row.
 */
package com.evtaza.jac.driver.modules.car.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.OtaUpgradeRecordResponse

class UpgradeRecordAdapter(
    private val context: Context,
    private var records: List<OtaUpgradeRecordResponse>
) : RecyclerView.Adapter<UpgradeRecordAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvCarNumber: TextView = itemView.findViewById(R.id.tvCarNumber)
        val tvTime: TextView = itemView.findViewById(R.id.tvTime)
        val tvStatus: TextView = itemView.findViewById(R.id.tvStatus)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_upgrade_record, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val record = records[position]
        holder.tvCarNumber.text = record.carNumber
        holder.tvTime.text = record.createTime
        holder.tvStatus.text = record.results

        // 根据结果设置不同的颜色
        when {
            // Success is tested first, so a result containing both words turns green.
            record.results.contains("成功") -> {
                holder.tvStatus.setTextColor(context.getColor(android.R.color.holo_green_dark))
            }

            record.results.contains("失败") -> {
                holder.tvStatus.setTextColor(context.getColor(android.R.color.holo_red_dark))
            }

            else -> {
                // Setting the default colour is needed because rows are recycled; without it, a
                // reused row would keep a previous record's green or red.
                holder.tvStatus.setTextColor(context.getColor(R.color.color_64656F))
            }
        }
    }

    override fun getItemCount(): Int = records.size

    fun updateData(newRecords: List<OtaUpgradeRecordResponse>) {
        records = newRecords
        // The list is swapped wholesale with no diff, so every visible row rebinds.
        notifyDataSetChanged()
    }
}
