/*
 * Supplies one static footer row that the caller switches on or off: getItemCount returns 1 when
 * visible and 0 otherwise, and onBindViewHolder has nothing to fill because the inflated layout
 * carries no per-item data.
 */
package com.evtaza.jac.driver.modules.information.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.databinding.ItemUserProfileLoadCompleteBinding

class UserProfileLoadCompleteFooterAdapter : RecyclerView.Adapter<UserProfileLoadCompleteFooterAdapter.FooterHolder>() {

    private var visible = false

    @SuppressLint("NotifyDataSetChanged")
    fun setVisible(visible: Boolean) {
        // Repeated calls with the same value return early, so no redundant full refresh is posted.
        if (this.visible == visible) return
        this.visible = visible
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterHolder {
        val binding = ItemUserProfileLoadCompleteBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FooterHolder(binding)
    }

    override fun onBindViewHolder(holder: FooterHolder, position: Int) = Unit

    override fun getItemCount(): Int = if (visible) 1 else 0

    inner class FooterHolder(
        binding: ItemUserProfileLoadCompleteBinding,
    ) : RecyclerView.ViewHolder(binding.root)
}
