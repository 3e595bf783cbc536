/*
 * Vertical container that shows string tool items in one flexbox row. It owns its
 * ToolsControlAdapter, which is created with the view. Each item click, carrying the item string
 * and its view holder, is relayed from the adapter to onToolItemClickListener. setToolData
 * replaces the whole list and redraws it.
 */
package com.evtaza.jac.driver.modules.car.fragment.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.databinding.VechileToolViewBinding
import com.evtaza.jac.driver.modules.car.adapter.ToolsControlAdapter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class VechileToolView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: VechileToolViewBinding
    private val adapter = ToolsControlAdapter()

    // 点击事件回调
    var onToolItemClickListener: ((String, BaseViewHolder) -> Unit)? = null

    init {
        orientation = VERTICAL

        binding = VechileToolViewBinding.inflate(LayoutInflater.from(context), this, true)

        // The lambda looks up onToolItemClickListener at click time, so a listener assigned after
        // construction still receives clicks.
        adapter.onToolItemClickListener = { item, holder ->
            onToolItemClickListener?.invoke(item, holder)
        }

        val layoutManager = FlexboxLayoutManager(context).apply {
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.STRETCH
            // NOWRAP keeps every item on a single line, and FLEX_START packs the items from the
            // row's start.
            flexWrap = FlexWrap.NOWRAP
        }
        binding.rlTools.layoutManager = layoutManager
        binding.rlTools.adapter = adapter
    }

    /**
     * Copies the data into a new mutable list for the adapter, or passes null when no list is
     * given, then refreshes every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setToolData(dataList: List<String>?) {
        adapter.setNewData(dataList?.toMutableList())
        adapter.notifyDataSetChanged()
    }

}
