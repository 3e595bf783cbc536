/*
 * Shows UrgentCallItem entries by name, each with a call icon. A click on the icon passes that
 * entry's tel to the lambda set through setOnPhoneClickListener. Only the icon responds to clicks,
 * not the whole row.
 */
package com.evtaza.jac.driver.modules.server.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.UrgentCallItem
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class PhoneListAdapter(list: MutableList<UrgentCallItem>? = null) :
    BaseQuickAdapter<UrgentCallItem, BaseViewHolder>(
        R.layout.item_phone_list,
        list
    ) {
    /**
     * This is read when the icon is clicked, so a lambda set after binding still takes effect;
     * while it is null, clicks do nothing.
     */
    private var onPhoneClickListener: ((phoneNum: String ) -> Unit)? = null

    fun setOnPhoneClickListener(listener: (phoneNum: String) -> Unit) {
        this.onPhoneClickListener = listener
    }
    override fun convert(holder: BaseViewHolder, item: UrgentCallItem) {

        holder.setText(R.id.tv_phone_name, item.name)
        val button =  holder.getView<android.widget.ImageView>(R.id.iv_phone_call)
        button.setOnClickListener {
            onPhoneClickListener?.invoke(item.tel)
        }
    }
}
