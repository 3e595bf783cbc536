/*
 * Single-selection list of appointment cars, with the selection keyed by carId rather than
 * position. Row clicks go to the registered listener with the item and its bound position; the
 * adapter never selects anything by itself. Calling toggleSelection, setSelectedCar or
 * clearSelection updates selectedCarId and refreshes only the affected rows. convert then draws
 * the check mark and background from the current id.
 */
package com.evtaza.jac.driver.modules.server.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.jac.driver.R
import com.evtaza.jac.driver.databinding.ItemCarSelectBinding
import com.evtaza.jac.driver.network.response.AppointmentCarItem
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class CarSelectAdapter :
    BaseQuickAdapter<AppointmentCarItem, BaseViewHolder>(R.layout.item_car_select) {

    private var onCarClickListener: ((AppointmentCarItem, Int) -> Unit)? = null
    /**
     * Null means nothing is selected. An id with no matching row is still kept, but no row is
     * highlighted and getSelectedCar returns null.
     */
    private var selectedCarId: String? = null

    fun clearSelection() {
        val oldSelection = selectedCarId
        selectedCarId = null

        // Only the previously selected row is refreshed. If the old id is absent from data,
        // nothing is notified.
        data.indexOfFirst { it.carId == oldSelection }.let { oldIndex ->
            if (oldIndex != -1) {
                notifyItemChanged(oldIndex)
            }
        }
    }

    fun getSelectedCar(): AppointmentCarItem? {
        return data.find { it.carId == selectedCarId }
    }


    fun getSelectedCarId(): String? {
        return selectedCarId
    }


    fun setOnCarClickListener(listener: (car: AppointmentCarItem, position: Int) -> Unit) {
        onCarClickListener = listener
    }


    fun setSelectedCar(carId: String?, notifyChange: Boolean = true) {
        val oldSelectedId = selectedCarId
        selectedCarId = carId

        // With notifyChange false, the id changes but no row redraws until it is next bound.
        if (notifyChange) {
            val oldIndex = data.indexOfFirst { it.carId == oldSelectedId }
            val newIndex = data.indexOfFirst { it.carId == carId }


            if (oldIndex != -1) {
                notifyItemChanged(oldIndex)
            }


            // Prevents notifying the same row twice when reselecting. For example, an old index of
            // 2 and a new index of 2 produce one notification.
            if (newIndex != -1 && newIndex != oldIndex) {
                notifyItemChanged(newIndex)
            }
        }
    }


    fun toggleSelection(carId: String?): String? {
        // Passing the current id deselects it. This includes toggleSelection(null) while nothing
        // is selected, which returns null.
        return if (selectedCarId == carId) {
            clearSelection()
            null
        } else {
            setSelectedCar(carId, true)
            carId
        }
    }

    override fun convert(holder: BaseViewHolder, item: AppointmentCarItem) {
        val binding = ItemCarSelectBinding.bind(holder.itemView)
        // The position is captured at bind time, so after insertions or removals without a rebind
        // the listener can receive a stale position.
        val position = holder.bindingAdapterPosition
        val isSelected = item.carId == selectedCarId

        binding.tvCarNumber.text = (item.carNumber ?: "").toString()
        binding.tvCarVin.text = "VIN码：${item.carVin}"


        if (isSelected) {
            binding.ivSelected.visibility = View.VISIBLE
            binding.layoutRoot.setBackgroundResource(R.drawable.bg_car_item_selected)
        } else {
            binding.ivSelected.visibility = View.GONE
            binding.layoutRoot.setBackgroundResource(R.drawable.bg_car_item_normal)
        }


        holder.itemView.setOnClickListener {
            onCarClickListener?.invoke(item, position)
        }
    }

    /**
     * Inflates through view binding instead of the layout id given to the constructor, and convert
     * rebinds that same view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val binding =
            ItemCarSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BaseViewHolder(binding.root)
    }
}
