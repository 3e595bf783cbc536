/*
 * Shows a string array as a single-choice list, with a check mark on the row at selectedIndex. A
 * tap updates the selection and then reports the position to the callback, and only the old and
 * new rows are redrawn.
 */
package com.evtaza.jac.driver.modules.mine.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.evtaza.jac.driver.databinding.ItemSingleChoiceBinding
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
@StabilityInferred(parameters = 0)
class SingleChoiceAdapter(
    private val items: Array<String>,
    private val onItemSelected: (Int) -> Unit
) : RecyclerView.Adapter<SingleChoiceAdapter.ViewHolder>() {

    /**
     * -1 means nothing is selected, so no row shows the check mark until a tap or setSelectedIndex
     * sets one.
     */
    private var selectedIndex = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemSingleChoiceBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Refreshes the old and new rows so that only one mark is visible. For example, moving from 2
     * to 5 notifies rows 2 and 5, and passing -1 clears the mark without notifying any new row.
     */
    fun setSelectedIndex(index: Int) {
        val previousIndex = selectedIndex
        selectedIndex = index
        if (previousIndex != -1) {
            notifyItemChanged(previousIndex)
        }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    @NBSInstrumented
    inner class ViewHolder(private val binding: ItemSingleChoiceBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String, position: Int) {
            binding.tvChoice.text = item
            binding.ivSelected.visibility = if (position == selectedIndex) View.VISIBLE else View.GONE
            // The mark moves before the callback runs, so the callback sees the list already
            // updated.
            binding.root.setOnClickListener {
                setSelectedIndex(position)
                onItemSelected(position)
            }
        }
    }
}
