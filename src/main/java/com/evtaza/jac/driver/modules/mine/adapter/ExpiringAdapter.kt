/*
 * Lists expiring growth value entries, one row per item, showing the amount, the date it was
 * obtained and the date it expires. The list is fixed at construction and no method replaces it,
 * so showing changed data needs a new adapter instance.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.mine.viewmodel.GrowthViewModel

class ExpiringAdapter(private val growthList: List<GrowthViewModel.GrowthItem>) :
  RecyclerView.Adapter<ExpiringAdapter.ExpiringViewHolder>() {

  override fun getItemCount(): Int {
    return growthList.size
  }

  override fun onBindViewHolder(holder: ExpiringViewHolder, position: Int) {
    val growthItem = growthList[position]
    // The string template turns the value into a CharSequence, which is what the text property
    // takes.
    holder.value.text = "${growthItem.value}"
    holder.obtainDate.text = "${growthItem.obtainDate} 获得"
    holder.expireDate.text = "${growthItem.expireDate}后过期"
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExpiringViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.item_expiring, parent, false)
    return ExpiringViewHolder(view)
  }

  /**
   * Looks up the three text views once per holder, so each bind only assigns text.
   */
  class ExpiringViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val value: TextView = itemView.findViewById(R.id.tv_growth_value)
    val obtainDate: TextView = itemView.findViewById(R.id.tv_growth_obtain_date)
    val expireDate: TextView = itemView.findViewById(R.id.tv_growth_expire_date)
  }
}
