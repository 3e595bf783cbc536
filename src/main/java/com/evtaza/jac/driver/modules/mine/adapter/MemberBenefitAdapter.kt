/*
 * Lists member benefits as rows with a name and an icon, styled by one VIP level shared by the
 * whole list. Tapping a row opens a detail dialog for that benefit. setData stores the level and
 * the list together before a full redraw, so every row is bound with the level that came with its
 * list.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.modules.mine.view.MemberBenefitDetailDialog
import com.evtaza.jac.driver.network.api.MemberBenefit

/**
 * 权益列表适配器
 */
class MemberBenefitAdapter : RecyclerView.Adapter<MemberBenefitAdapter.ViewHolder>() {

    private var benefits: List<MemberBenefit> = emptyList()
    /**
     * Starts at 0, so rows bound before setData get no icon background and the grey text colour.
     */
    private var vipLevel: Int = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newBenefits: List<MemberBenefit>, vipLevel: Int) {
        this.vipLevel = vipLevel
        benefits = newBenefits
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_member_benefit, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(benefits[position])
    }

    override fun getItemCount() = benefits.size

    /**
     * Declared inner so bind can read the adapter's vipLevel.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivBenefitIcon: ImageView = itemView.findViewById(R.id.ivBenefitIcon)
        private val tvBenefitName: TextView = itemView.findViewById(R.id.tvBenefitName)

        fun bind(benefit: MemberBenefit) {
            tvBenefitName.text = benefit.benefitName
            // Only level 4 gets the lighter text colour; every other value, including 0, uses the
            // grey one.
            tvBenefitName.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (vipLevel == 4) R.color.color_FDCBB4 else R.color.color_64656F
                )
            )
            // Levels 1 to 4 each pick their own background. Any other value clears it with
            // resource 0, so a recycled view does not keep a background from an earlier bind.
            when (vipLevel) {
                1 -> ivBenefitIcon.setBackgroundResource(R.drawable.bg_icon_benefit1)
                2 -> ivBenefitIcon.setBackgroundResource(R.drawable.bg_icon_benefit2)
                3 -> ivBenefitIcon.setBackgroundResource(R.drawable.bg_icon_benefit3)
                4 -> ivBenefitIcon.setBackgroundResource(R.drawable.bg_icon_benefit4)
                else -> ivBenefitIcon.setBackgroundResource(0)
            }
            // The image is drawn over that background. The default head image shows while loading
            // and again if the load fails.
            Glide.with(itemView.context)
                .load(benefit.iconUrl)
                .placeholder(R.drawable.icon_default_head)
                .error(R.drawable.icon_default_head)
                .into(ivBenefitIcon)
            
            // The listener is set on every bind, so a recycled row opens the dialog for the
            // benefit it currently shows.
            itemView.setOnClickListener {
                // 显示详情弹窗
                val context = it.context
                MemberBenefitDetailDialog(context, benefit).show()
            }
        }
    }
}
