/*
 * Shows a fixed list of box-type options as a single-choice list, highlighting the row whose id
 * matches the stored selection with a red bold label and a check mark. Tapping a row only passes
 * the item to onItemClick and does not change the highlight itself. The caller must call
 * setSelectedId for the highlight to move, and that call rebinds every row.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.network.response.BoxTypeItem
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class BoxTypeAdapter(
    private val items: List<BoxTypeItem>,
    private val onItemClick: (BoxTypeItem) -> Unit
) : RecyclerView.Adapter<BoxTypeAdapter.ViewHolder>() {

    /**
     * Stored as a string and compared with item.id.toString(). A null value matches no row, so
     * every row shows the default state.
     */
    private var selectedId: String? = null

    override fun getItemCount(): Int = items.size

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedId(id: String?) {
        selectedId = id
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]

        // A null name becomes empty text, so a recycled row never keeps the previous row's label.
        holder.textView.text = item.name ?: ""

        // 选中态 / 非选中态
        if (item.id.toString() == selectedId) {
            // 选中态：红色文字 + 加粗 + 显示勾
            holder.textView.setTextColor(Color.parseColor("#CC000C"))
            holder.textView.setTypeface(Typeface.DEFAULT_BOLD)
            holder.ivCheck.visibility = View.VISIBLE
        } else {
            // 默认态：深灰文字 + 不加粗 + 隐藏勾
            holder.textView.setTextColor(Color.parseColor("#252628"))
            holder.textView.setTypeface(Typeface.DEFAULT)
            // Both branches set the colour, typeface and check visibility because recycled holders
            // keep whatever an earlier row set. Dropping any of these assignments would leak the
            // highlight onto other rows.
            holder.ivCheck.visibility = View.GONE
        }

        // The listener captures the item bound at this moment and is replaced on every rebind.
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.popup_type_filter_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tvAll)
        val ivCheck: ImageView = view.findViewById(R.id.ivCheck)
    }
}
