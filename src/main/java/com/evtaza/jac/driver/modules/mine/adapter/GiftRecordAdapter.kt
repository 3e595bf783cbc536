/*
 * Shows gift-giving records in a RecyclerView through view binding. setData is the only way to
 * fill it: it replaces the whole list and redraws every row. Each row shows the recipient account,
 * the creation time and the gift count.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evtaza.jac.driver.databinding.ItemGiftRecordBinding
import com.evtaza.jac.driver.network.response.GiveKSItem
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class GiftRecordAdapter : RecyclerView.Adapter<GiftRecordAdapter.ViewHolder>() {

    private val data = mutableListOf<GiveKSItem>()

    /**
     * The adapter copies the entries into its own list, so later changes to the caller's list
     * appear only after another setData call.
     */
    fun setData(list: List<GiveKSItem>) {
        // Clearing first means an empty input empties the list on screen.
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemGiftRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 0 becomes record number 1.
        holder.bind(data[position], position + 1) // 传入序号
    }

    override fun getItemCount(): Int = data.size

    inner class ViewHolder(private val binding: ItemGiftRecordBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: GiveKSItem,recordNum: Int) {
            binding.apply {
                // 接收人
                tvRecipient.text = item.receiveAccount
                // 赠送时间
                tvGiftTime.text = item.createTime
                // 赠送数量
                tvGiftCount.text = item.num.toString()
            }
        }
    }
}
