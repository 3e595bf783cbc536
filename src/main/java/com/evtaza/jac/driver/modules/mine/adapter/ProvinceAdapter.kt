/*
 * Shows a fixed list of province names, one row each, and passes the tapped name to the supplied
 * callback. The list is read directly by position and size, so it must not change without the
 * adapter being notified.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.evtaza.jac.driver.databinding.ItemProvinceBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
@StabilityInferred(parameters = 0)
class ProvinceAdapter(
    private val provinces: List<String>,
    private val onProvinceClick: (String) -> Unit
) : RecyclerView.Adapter<ProvinceAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemProvinceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(provinces[position])
    }

    override fun getItemCount(): Int = provinces.size

    @NBSInstrumented
    inner class ViewHolder(private val binding: ItemProvinceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The listener is set again on every bind, so a recycled row always reports the province
         * it currently shows.
         */
        fun bind(province: String) {
            binding.tvProvince.text = province
            binding.root.setOnClickListener {
                onProvinceClick(province)
            }
        }
    }
}
