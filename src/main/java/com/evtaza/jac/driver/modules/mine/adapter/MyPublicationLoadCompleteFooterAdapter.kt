/*
 * A RecyclerView adapter that shows either no row or exactly one row, a centred TextView built in
 * code rather than inflated from a layout. The row count comes from one flag, so callers switch
 * the row on or off with setVisible, which updates the flag and refreshes the adapter.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evtaza.jac.driver.R
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * Footer showing a single "all loaded" line while visible.
 */
@NBSInstrumented
class MyPublicationLoadCompleteFooterAdapter :
    RecyclerView.Adapter<MyPublicationLoadCompleteFooterAdapter.FooterHolder>() {

    /**
     * Read by getItemCount; it starts false, so no row exists until setVisible(true) is called.
     */
    private var visible = false

    override fun getItemCount() = if (visible) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FooterHolder {
        val context = parent.context
        val scale = context.resources.displayMetrics.density
        val textView = TextView(context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            text = "已全部加载完毕~"
            textSize = 13f
            setTextColor(ContextCompat.getColor(context, R.color.color_989EA4))
            // Padding is given in dp and converted to pixels. For example, at density 3.0 this
            // gives 36 px on top and 54 px at the bottom, and toInt drops any fraction.
            setPadding(0, (12 * scale).toInt(), 0, (18 * scale).toInt())
        }
        return FooterHolder(textView)
    }

    /**
     * Left empty because the text and styling are fixed when the view is created.
     */
    override fun onBindViewHolder(holder: FooterHolder, position: Int) {
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setVisible(visible: Boolean) {
        // Returning early when the state is unchanged avoids a pointless full refresh.
        if (this.visible == visible) {
            return
        }
        this.visible = visible
        // A full refresh is used because the item count changes between 0 and 1.
        notifyDataSetChanged()
    }

    class FooterHolder(itemView: TextView) : RecyclerView.ViewHolder(itemView)

}
