/*
 * Lists evaluation entries from a list that setList replaces wholesale, then rebinds every row.
 * Each row shows the user name, the numeric rate as both stars and text, the date, and an avatar
 * loaded by Glide.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemEvaluateBinding
import com.evtaza.jac.driver.network.response.Evaluate

class EvaluateAdapter :
    RecyclerView.Adapter<EvaluateAdapter.ViewHolder>() {

    private val dataList = mutableListOf<Evaluate>()

    fun setList(list: List<Evaluate>) {
        // The list is copied rather than kept, so the caller's later changes are not seen.
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = dataList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemEvaluateBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    inner class ViewHolder(
        private val binding: ItemEvaluateBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Evaluate) {
            binding.run {
                tvUserName.text = item.userName
                // The same rate drives the rating bar as a float and the text label, which has a
                // suffix appended.
                ratingBar.rating = item.rate.toFloat()
                tvRating.text = "${item.rate}分"
                tvDate.text = item.date
                // Glide shows the default head image while loading and again if the load fails,
                // and circleCrop renders the avatar round.
                Glide.with(binding.root.context)
                    .load(item.headUrl)
                    .placeholder(R.mipmap.icon_head_pic)
                    .error(R.mipmap.icon_head_pic)
                    .circleCrop()
                    .into(ivUserAvatar)
            }
        }
    }
}
