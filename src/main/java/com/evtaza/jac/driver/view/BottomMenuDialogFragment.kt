/*
 * Shows a bottom sheet titled for brand choice, listing the brands passed through arguments with a
 * simple adapter; tapping a row passes the item to the registered listener and dismisses the
 * sheet.
 */
package com.evtaza.jac.driver.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.FragmentBottomMenuBinding
import com.evtaza.jac.driver.network.response.BrandDictResponse
import com.evtaza.jac.driver.network.response.BrandDictResponseItem
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * 底部品牌列表：点选一项即回调并关闭。
 */
class BottomMenuDialogFragment : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_BRANDS = "brands"

        @JvmStatic
        fun newInstance(brands: BrandDictResponse): BottomMenuDialogFragment =
            BottomMenuDialogFragment().apply {
                // The brands travel in the arguments Bundle as Serializable, so they are available
                // again when the fragment is recreated.
                arguments = Bundle().apply { putSerializable(ARG_BRANDS, brands) }
            }
    }

    /**
     * The listener lives only in this field and not in the arguments; without one, a tap just
     * dismisses the sheet.
     */
    private var onItemClickListener: ((BrandDictResponseItem) -> Unit)? = null

    fun setOnItemClickListener(listener: (BrandDictResponseItem) -> Unit) {
        onItemClickListener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBottomMenuBinding.inflate(inflater, container, false)
        binding.tvTitle.text = "选择品牌"
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val brands = (arguments?.getSerializable(ARG_BRANDS) as? List<BrandDictResponseItem>).orEmpty()
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(
                    LayoutInflater.from(parent.context).inflate(R.layout.item_brand_series, parent, false)
                ) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                val item = brands[position]
                (holder.itemView as TextView).text = item.name
                holder.itemView.setOnClickListener {
                    // The listener runs before dismiss, so it sees the sheet still attached.
                    onItemClickListener?.invoke(item)
                    dismiss()
                }
            }

            override fun getItemCount(): Int = brands.size
        }
        return binding.root
    }
}
