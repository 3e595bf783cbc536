/*
 * Bottom sheet listing the model entries passed to newInstance; tapping a row reports that entry
 * to the registered callback and closes the sheet. The entries and the callback are plain fields
 * set before showing, and the view copies the entries once when it is created.
 */
package com.evtaza.jac.driver.view.datepicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.FragmentBottomMenuBinding
import com.evtaza.jac.driver.network.response.ModelInfo
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 底部车系列表：点选一项即回调并关闭。
 * The list lives in the instance only; a dialog recreated by the system without it closes itself.
 */
class ModelBottomMenuDialogFragment : BottomSheetDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(models: List<ModelInfo>): ModelBottomMenuDialogFragment =
            ModelBottomMenuDialogFragment().apply { this.models = models }
    }

    private var models: List<ModelInfo>? = null
    /**
     * Optional; a tap without a callback still closes the sheet.
     */
    private var onItemClickListener: ((ModelInfo) -> Unit)? = null

    fun setOnItemClickListener(listener: (ModelInfo) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
        if (models == null) dismissAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBottomMenuBinding.inflate(inflater, container, false)
        binding.tvTitle.text = "选择车系"
        // A snapshot of the list taken at view creation; orEmpty gives an empty list, and so no
        // rows, when models is null.
        val list = models.orEmpty()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_brand_series, parent, false)
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = list[position]
                (holder.itemView as TextView).text = item.modelName
                // Each bind replaces the click listener, so a recycled row reports the item bound
                // to it now.
                holder.itemView.setOnClickListener {
                    onItemClickListener?.invoke(item)
                    dismiss()
                }
            }

            override fun getItemCount(): Int = list.size
        }
        return binding.root
    }
}
